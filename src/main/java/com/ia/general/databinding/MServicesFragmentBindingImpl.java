/*
 * Binds the services screen: it locates the toolbar, tabs and pager by id, passes them to the base
 * constructor, and tracks pending work in a single dirty-flag word. setVariable sends each of the
 * two view models, by numeric id, to a setter that only stores the reference. invalidateAll marks
 * work as pending and requests a rebind. executeBindings takes and clears the flags under the
 * lock, after which hasPendingBindings reports false.
 */
package com.ia.general.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ia.insuranceauthority.R;

public class MServicesFragmentBindingImpl extends MServicesFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 to 3 and the root LinearLayout takes slot 0, which gives the array
        // size of 4 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolBarView, 1);
        sViewsWithIds.put(R.id.navigationTabs, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
    }

    public MServicesFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MServicesFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root, so homeRL is the same view as the root passed in.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (com.ia.share.module.uikits.AppToolBarView) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        this.homeRL.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags, set by the field initializer after the super
        // call, with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Id 4 goes to the business service view model and id 7 to the home view model; any other
        // id returns false.
        if (4 == variableId) {
            setBusinessServiceViewModel((com.ia.general.ui.mservices.viewmodel.BusinessServiceViewModel) variable);
        }
        else if (7 == variableId) {
            setViewModel((com.ia.general.ui.home.viewmodel.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBusinessServiceViewModel(@Nullable com.ia.general.ui.mservices.viewmodel.BusinessServiceViewModel BusinessServiceViewModel) {
        this.mBusinessServiceViewModel = BusinessServiceViewModel;
    }

    @Override
    public void setViewModel(@Nullable com.ia.general.ui.home.viewmodel.HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping under the lock means a flag set by invalidateAll is either seen here or kept
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
