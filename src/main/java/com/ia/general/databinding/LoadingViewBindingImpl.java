/*
 * Backs loading_view by mapping a shimmer container and two LinearLayouts into slots 1 to 3 and
 * handing them to the base class. The root LinearLayout takes slot 0. mapBindings fills a
 * four-slot array that the private constructor casts and passes on. The constructor then clears
 * the root tag, links the root and calls invalidateAll. The dirty flag logic matches the other
 * bindings: bit 0 is set, a rebind is requested, and executeBindings clears it under the lock.
 */
package com.ia.general.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ia.general.R;

/**
 * Concrete binding for loading_view. It has no variables and binds no expressions, so a pass just
 * clears the flags.
 */
public class LoadingViewBindingImpl extends LoadingViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the id-less root; the views with ids take the slots after it.
        sViewsWithIds.put(R.id.shimmerViewContainer, 1);
        // verticalView and horizontalView take slots 2 and 3; which one is on screen is left to
        // code outside this binding.
        sViewsWithIds.put(R.id.verticalView, 2);
        sViewsWithIds.put(R.id.horizontalView, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LoadingViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots = the root plus the 3 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LoadingViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base order is horizontalView, shimmerViewContainer, verticalView, so the slots go in
        // as 3, 1, 2. Slots 2 and 3 are both LinearLayout casts, so mixing them up would not fail
        // at runtime but would silently swap the two fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        // Slot 0 is the root, which mapBindings stores even though it has no id entry.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Example: after construction the flags read 0x1 and hasPendingBindings returns
                // true until a pass runs.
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
        // Any variable id is accepted, because this layout declares none to store.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing the flags here is the whole pass, because no expression reads them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
