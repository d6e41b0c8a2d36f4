/*
 * Gives typed access to the news list screen built from news_fragment: a label, a
 * SwipeRefreshLayout and its RecyclerView, plus a NewsViewModel slot. The constructor stores the
 * three views once. Reading the model goes through getViewModel, while writing it is left to the
 * abstract setViewModel. The static inflate and bind overloads all reach inflateInternal or the
 * general bind with R.layout.news_fragment. The forms without a component fetch DataBindingUtil's
 * default first.
 */
package com.ia.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
 * Typed access to the views of news_fragment (the pull-to-refresh news list) and to its viewModel.
 * NewsFragmentBindingImpl implements the setters.
 */
public abstract class NewsFragmentBinding extends ViewDataBinding {
  /**
   * Set once by the constructor and never reassigned, as are the other two view fields.
   */
  @NonNull
  public final TextView labelTimeLineOrListTV;

  /**
   * The pull-to-refresh container wrapping the list.
   */
  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected NewsViewModel mViewModel;

  /**
   * The views arrive in alphabetical field order; the subclass passes them from their slots.
   */
  protected NewsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelTimeLineOrListTV, SwipeRefreshLayout pullToRefresh, RecyclerView recyclerView) {
    // The superclass is set up before the views are stored, because a Java constructor must call
    // super first.
    super(_bindingComponent, _root, _localFieldCount);
    this.labelTimeLineOrListTV = labelTimeLineOrListTV;
    this.pullToRefresh = pullToRefresh;
    this.recyclerView = recyclerView;
  }

  /**
   * Subclasses decide whether setting a model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable NewsViewModel viewModel);

  @Nullable
  public NewsViewModel getViewModel() {
    // Returns the stored model, or null if none has been set.
    return mViewModel;
  }

  @NonNull
  public static NewsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the list is sized by root's layout params but not added, as
    // fragments need when returning their view.
    return ViewDataBinding.<NewsFragmentBinding>inflateInternal(inflater, R.layout.news_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static NewsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so parent-dependent layout params are not applied.
    return ViewDataBinding.<NewsFragmentBinding>inflateInternal(inflater, R.layout.news_fragment, null, false, component);
  }

  /**
   * view must be the root of news_fragment.
   */
  public static NewsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding result, which holds only for a view inflated
    // from news_fragment.
    return (NewsFragmentBinding)bind(component, view, R.layout.news_fragment);
  }
}
