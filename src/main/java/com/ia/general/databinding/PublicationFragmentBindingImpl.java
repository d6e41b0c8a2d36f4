/*
 * Concrete binding for publication_fragment. The constructor collects the root layout and its
 * three id-tagged children into an array, passes them to the base class and then marks the binding
 * dirty. Dirty state lives in mDirtyFlags, guarded by the instance lock: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reports whether it is non-zero. The layout has
 * no binding expressions, so a binding pass only resets the flags, and setViewModel only stores
 * the model.
 */
package com.ia.general.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ia.insuranceauthority.R;

public class PublicationFragmentBindingImpl extends PublicationFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBarView, 1);
        sViewsWithIds.put(com.ia.general.R.id.pullToRefresh, 2);
        sViewsWithIds.put(com.ia.general.R.id.recyclerView, 3);
    }

    public PublicationFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 covers the root plus the three ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PublicationFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, because nothing here watches an observable. The slots follow the
        // base constructor's parameter order, not array order: slot 0 becomes homeRL, then slot 2,
        // slot 3 and slot 1.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.ia.share.module.uikits.AppToolBarView) bindings[1]
            );
        // Clears the root's tag once mapping is done, then setRootTag records this binding on the
        // root so a later lookup on that view finds it.
        this.homeRL.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with 0x2. That value is non-zero, so
                // hasPendingBindings stays true until the next executeBindings, and requestRebind
                // asks the library to schedule that pass.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than the viewModel one returns false, so a caller can tell that the
        // variable is not part of this layout.
        boolean variableSet = true;
        // 7 is the id of the viewModel variable
        if (7 == variableId) {
            setViewModel((com.ia.general.ui.quicklinks.viewmodel.QuickLinkViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model without touching mDirtyFlags or calling requestRebind, so this call alone
     * triggers no binding pass.
     */
    public void setViewModel(@Nullable com.ia.general.ui.quicklinks.viewmodel.QuickLinkViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags in one locked step. For example, after construction the flags
        // are 0x2; after this block they are 0, and hasPendingBindings returns false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered. The library treats false as
        // no change, so no rebind follows.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
