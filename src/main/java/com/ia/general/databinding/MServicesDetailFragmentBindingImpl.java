/*
 * Binds the service detail layout: it finds each view by id, hands the views to the base
 * constructor, and keeps a dirty-flag word that marks when a rebind is due. setVariable routes
 * each variable by numeric id to one of two setters, which store the object in the base class
 * field. invalidateAll sets a flag and requests a rebind. executeBindings later takes and clears
 * the flags under the same lock, so hasPendingBindings turns false once it has run.
 */
package com.ia.general.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ia.insuranceauthority.R;

public class MServicesDetailFragmentBindingImpl extends MServicesDetailFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is kept for
        // the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolBarView, 1);
        sViewsWithIds.put(R.id.cardImgView, 2);
        sViewsWithIds.put(R.id.labelServiceCategory, 3);
        sViewsWithIds.put(com.ia.general.R.id.ratingBar, 4);
        sViewsWithIds.put(com.ia.general.R.id.labelTotalRequestCount, 5);
        sViewsWithIds.put(com.ia.general.R.id.labelTotalRequestTV, 6);
        sViewsWithIds.put(com.ia.general.R.id.labelRequestCompletedCount, 7);
        sViewsWithIds.put(com.ia.general.R.id.labelRequestCompletedTV, 8);
        sViewsWithIds.put(com.ia.general.R.id.recyclerView, 9);
        sViewsWithIds.put(com.ia.general.R.id.bottomView, 10);
        sViewsWithIds.put(com.ia.general.R.id.applyFilterBtn, 11);
    }

    public MServicesDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses twelve slots: the root at 0 plus eleven id-mapped views at 1 to 11. For example,
        // the applyFilterBtn id maps to slot 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MServicesDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched. Each slot is cast to
        // the type the base constructor expects, so a view of another type throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (com.ia.share.module.views.MontserratRegularButton) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (com.ia.share.module.views.CircleImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.ia.share.module.views.SfuiBoldTextView) bindings[7]
            , (com.ia.share.module.views.SfuiTextRegularView) bindings[8]
            , (com.ia.share.module.views.SfuiBoldTextView) bindings[3]
            , (com.ia.share.module.views.SfuiBoldTextView) bindings[5]
            , (com.ia.share.module.views.SfuiTextRegularView) bindings[6]
            , (com.ia.general.ui.views.CustomRatingBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.ia.share.module.uikits.AppToolBarView) bindings[1]
            );
        // Clears the root's existing tag before setRootTag attaches this binding to the root view.
        this.homeRL.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so it replaces the all-ones starting value of
        // mDirtyFlags with 0x4.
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
        // A numeric id selects the variable. A value of the wrong type throws ClassCastException,
        // and an unknown id returns false without changing anything.
        if (4 == variableId) {
            setBusinessServiceViewModel((com.ia.general.ui.mservices.viewmodel.BusinessServiceViewModel) variable);
        }
        else if (8 == variableId) {
            setEventHandler((com.ia.general.ui.mservices.event.ServiceDetailHandler) variable);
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
    public void setEventHandler(@Nullable com.ia.general.ui.mservices.event.ServiceDetailHandler EventHandler) {
        this.mEventHandler = EventHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are tracked, so the empty switch makes every call return false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock keeps a concurrent invalidateAll from being lost
        // between the two steps.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
