/*
 * Concrete binding for an event row: it maps the six views, passes them to the abstract parent and
 * keeps a dirty-flag word. The constructor tags the root and calls invalidateAll, which sets the
 * single flag bit and requests a rebind. The layout declares no variable, so setVariable stores
 * nothing. executeBindings just clears the flags under the instance lock, leaving every view to be
 * set directly through the parent's fields.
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

public class ItemEventActivityViewBindingImpl extends ItemEventActivityViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to the array slots mapBindings fills; slot 0 is the root LinearLayout, so
        // the array holds 7 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dateView, 1);
        sViewsWithIds.put(R.id.labelDateTV, 2);
        sViewsWithIds.put(R.id.labelTittleTV, 3);
        sViewsWithIds.put(R.id.eventLocationTV, 4);
        sViewsWithIds.put(R.id.addView, 5);
        sViewsWithIds.put(R.id.addCalendarBtn, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemEventActivityViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemEventActivityViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order and not the slot order: addCalendarBtn
        // sits in slot 6 but is passed first, dateView in slot 1 is passed third.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (com.ia.share.module.views.SfuiTextView) bindings[4]
            , (com.ia.general.ui.views.BebasNeueRegularTextView) bindings[2]
            , (com.ia.share.module.views.SfuiTextRegularView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the inflated root, then setRootTag records this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables, 0x1 is the only bit this binding sets, and hasPendingBindings
                // reports true until it is cleared.
                mDirtyFlags = 0x1L;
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
            // Reports true for every id while storing nothing, so the caller cannot learn from the
            // result that the variable was ignored.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count 0 registers no observables, so there is never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and resetting the flags in one locked step keeps it in step with
            // invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
