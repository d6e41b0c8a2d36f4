/*
 * Concrete binding for a contact row: it locates the eight views, passes them to the abstract
 * parent and keeps a dirty-flag word for pending rebinds. The constructor maps views through
 * sViewsWithIds, tags the root and calls invalidateAll, which sets the flags and requests a
 * rebind. setVariable routes id 7 to setViewModel, and that setter only stores the model.
 * executeBindings clears the flags under the lock without touching any view, and every access to
 * mDirtyFlags is synchronized on this binding.
 */
package com.ia.general.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ia.general.R;
import com.ia.general.ui.contactandsupport.viewmodel.ContactViewModel;

public class ItemContactViewBindingImpl extends ItemContactViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view id a slot in the array mapBindings fills; slot 0 is the root
        // LinearLayout, so the array needs 9 entries (root plus eight views).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.labelStateTV, 1);
        sViewsWithIds.put(R.id.imgAddressView, 2);
        sViewsWithIds.put(R.id.labelTimeLineOrListTV, 3);
        sViewsWithIds.put(R.id.labelAddressTV, 4);
        sViewsWithIds.put(R.id.imgTellPhoneView, 5);
        sViewsWithIds.put(R.id.labelTellPhoneTV, 6);
        sViewsWithIds.put(R.id.imgFaxView, 7);
        sViewsWithIds.put(R.id.labelFaxTV, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemContactViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array from mapBindings is built before the private constructor runs, so the views
        // exist before the parent constructor receives them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemContactViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are mapped in layout order, but arguments follow the parent's parameter order:
        // labelStateTV sits in slot 1 yet is the sixth view passed, and imgAddressView in slot 2
        // goes first.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (com.ia.share.module.views.SfuiTextLightView) bindings[4]
            , (com.ia.share.module.views.SfuiTextLightView) bindings[8]
            , (com.ia.share.module.views.SfuiTextRegularView) bindings[1]
            , (com.ia.share.module.views.SfuiTextLightView) bindings[6]
            , (com.ia.share.module.views.SfuiTextMediumView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the inflated root, then setRootTag records this binding on the root so
        // it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only bit 0x2 set, so hasPendingBindings reports true until the next
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 7 is handled; the cast throws ClassCastException for a value that is not a
        // ContactViewModel, and any other id returns false and stores nothing.
        if (7 == variableId) {
            setViewModel((ContactViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Assigns the field only; no flag is set and requestRebind is not called.
     */
    public void setViewModel(@Nullable ContactViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and resetting the flags in one locked step means an invalidateAll that races
            // with this pass is either included here or left for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
