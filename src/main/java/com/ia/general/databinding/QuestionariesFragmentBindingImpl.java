/*
 * Concrete binding for questionaries_fragment, with the same layout shape and flag handling as its
 * base type expects. The constructor maps the root and three id-tagged views into slots, hands
 * them to the base class and then calls invalidateAll. A single mDirtyFlags value, read and
 * written under the instance lock, links invalidateAll, hasPendingBindings and executeBindings. No
 * expression reads the view model, so storing one does not change any view.
 */
package com.ia.general.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ia.insuranceauthority.R;

public class QuestionariesFragmentBindingImpl extends QuestionariesFragmentBinding  {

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

    public QuestionariesFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 4 as the array size: one root plus three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private QuestionariesFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields. The base constructor takes slot 0 as homeRL, slot 2 as
        // pullToRefresh, slot 3 as recyclerView and slot 1 as toolBarView.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.ia.share.module.uikits.AppToolBarView) bindings[1]
            );
        // Drops the root's tag after mapping, and setRootTag ties this binding to the root view
        // for later lookups.
        this.homeRL.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with 0x2. Because that is non-zero, a pass
                // is pending until executeBindings runs; requestRebind schedules it.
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
        // Accepts only the viewModel id; every other id leaves variableSet false.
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
     * Only assigns the field. The flags stay as they are and no rebind is requested.
     */
    public void setViewModel(@Nullable com.ia.general.ui.quicklinks.viewmodel.QuickLinkViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and resets the flags under the lock. Starting from 0x2, this leaves 0, after which
        // hasPendingBindings answers false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so reporting false keeps the library from scheduling a
        // rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
