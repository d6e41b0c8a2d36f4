/*
 * Backs the news detail screen by mapping seven slots and handing them to the base class. The root
 * homeRL is in slot 0; a toolbar, an image, heading and date labels, a WebView and a share button
 * follow. The base class's fields receive them in its own parameter order. setVariable routes
 * variable id 7 to setViewModel, which keeps the NewsViewModel. invalidateAll, hasPendingBindings
 * and executeBindings share mDirtyFlags under the lock on this, as in the other bindings, but this
 * one marks bit 1 (0x2) rather than bit 0.
 */
package com.ia.general.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ia.general.R;

public class NewsDetailFragmentBindingImpl extends NewsDetailFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root homeRL, which has no entry; the views with ids follow.
        sViewsWithIds.put(R.id.toolBarView, 1);
        sViewsWithIds.put(R.id.newsImgView, 2);
        sViewsWithIds.put(R.id.labelNewsHeadingTV, 3);
        sViewsWithIds.put(R.id.labelDateTV, 4);
        sViewsWithIds.put(R.id.webView, 5);
        sViewsWithIds.put(R.id.shareNewsBtn, 6);
    }

    public NewsDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots = the root plus the 6 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private NewsDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in as 0, 4, 3, 2, 6, 1, 5 to match the base parameter order; each cast throws
        // ClassCastException if the layout holds a different view type under that id.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.ia.share.module.views.SfuiTextLightView) bindings[4]
            , (com.ia.share.module.views.SfuiTextMediumView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
            , (com.ia.share.module.uikits.AppToolBarView) bindings[1]
            , (android.webkit.WebView) bindings[5]
            );
        // The layout tag only served to find the root; setRootTag ties it to this binding.
        this.homeRL.setTag(null);
        // Linking the root to this binding lets a later bind on the same view find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is 0x2, not the 0x1 used by the other bindings, yet any nonzero value
                // still makes hasPendingBindings return true until a pass clears it.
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
        // 7 is the id of the viewModel variable; unknown ids return false.
        if (7 == variableId) {
            // The cast accepts null but throws ClassCastException for an object that is not a
            // NewsViewModel.
            setViewModel((com.ia.general.ui.media.viewmodel.NewsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ia.general.ui.media.viewmodel.NewsViewModel ViewModel) {
        // Only the field is assigned here; mDirtyFlags is left as it is.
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
            // Clearing under the lock ends the pending state that invalidateAll set.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
