/*
 * Exposes the pull-to-refresh container and the RecyclerView of gallery_fragment as final fields,
 * and holds the NewsViewModel variable. Every inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with R.layout.gallery_fragment. The short forms fill in
 * DataBindingUtil's default component. The concrete subclass supplies the views and the
 * setViewModel implementation.
 */
package com.ia.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ia.general.R;
import com.ia.general.ui.media.viewmodel.NewsViewModel;

/**
 * Typed access to the views of gallery_fragment (the pull-to-refresh grid of gallery images) and
 * to its viewModel. GalleryFragmentBindingImpl implements the setters.
 */
public abstract class GalleryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Written by the subclass's setViewModel, and null until a model is set.
   */
  @Bindable
  protected NewsViewModel mViewModel;

  /**
   * The views arrive in alphabetical field order; the subclass passes them from their slots.
   */
  protected GalleryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout pullToRefresh, RecyclerView recyclerView) {
    // _localFieldCount tells ViewDataBinding how many observable fields to watch; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.pullToRefresh = pullToRefresh;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable NewsViewModel viewModel);

  @Nullable
  public NewsViewModel getViewModel() {
    // Returns the last model set, or null if none has been set yet.
    return mViewModel;
  }

  @NonNull
  public static GalleryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GalleryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GalleryFragmentBinding>inflateInternal(inflater, R.layout.gallery_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static GalleryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GalleryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back detached and its layout_ attributes have no
    // parent to apply to.
    return ViewDataBinding.<GalleryFragmentBinding>inflateInternal(inflater, R.layout.gallery_fragment, null, false, component);
  }

  /**
   * view must be the root of gallery_fragment.
   */
  public static GalleryFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GalleryFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (GalleryFragmentBinding)bind(component, view, R.layout.gallery_fragment);
  }
}
