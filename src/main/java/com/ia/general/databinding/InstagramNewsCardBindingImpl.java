/*
 * Concrete binding for the news card: it finds the card and image views in the inflated tree,
 * hands them to the abstract parent and tracks pending work in a dirty-flag word. The constructor
 * maps the views, tags the root and calls invalidateAll, which schedules a rebind through
 * requestRebind. setVariable sends id 7 to setViewModel, which only stores the model.
 * executeBindings then clears the flags without writing any view property. Every read and write of
 * mDirtyFlags happens under the instance lock.
 */
package com.ia.general.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ia.general.ui.media.viewmodel.NewsViewModel;
import com.ia.insuranceauthority.R;

public class InstagramNewsCardBindingImpl extends InstagramNewsCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root
        // LinearLayout, so the array needs 3 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 1);
        sViewsWithIds.put(com.ia.general.R.id.newsImgView, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public InstagramNewsCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private InstagramNewsCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable is registered, which is why onFieldChange never
        // has a change to handle.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (com.infinityandroid.roundedimageview.RoundedImageView) bindings[2]
            );
        // Clears the tag the inflated root carried, then setRootTag stores this binding on the
        // root so later lookups from the view find it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // After a full invalidation 0x2 is the only set bit, so hasPendingBindings reports
                // true until executeBindings clears it.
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
        // Only id 7 is accepted; the cast throws ClassCastException for a value that is not a
        // NewsViewModel, and any other id returns false with nothing stored.
        if (7 == variableId) {
            setViewModel((NewsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only assigns the field: no dirty bit is set and no rebind is requested, so this call by
     * itself refreshes nothing.
     */
    public void setViewModel(@Nullable NewsViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the flags under the same lock as invalidateAll, so an invalidation
        // that races with this pass is either seen here or left pending for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
