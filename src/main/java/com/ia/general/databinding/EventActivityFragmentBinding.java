/*
 * Declares the binding type for the event_activity_fragment layout: final references to the tool
 * bar, the swipe-refresh container and the list, plus a bindable QuickLinkViewModel. The static
 * inflate and bind factories pass the layout id to ViewDataBinding, which builds the concrete
 * subclass. That subclass hands the views to the protected constructor and implements
 * setViewModel. Callers inflate or bind first, then set the view model on the result.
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
import com.ia.general.ui.quicklinks.viewmodel.QuickLinkViewModel;
import com.ia.share.module.uikits.AppToolBarView;

/**
 * Typed access to the views of event_activity_fragment (the tool bar and the pull-to-refresh list
 * of events or related links) and to its viewModel. EventActivityFragmentBindingImpl implements
 * the setters.
 */
public abstract class EventActivityFragmentBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppToolBarView toolBarView;

  @Bindable
  protected QuickLinkViewModel mViewModel;

  /**
   * The views arrive in alphabetical field order; the subclass passes them from their slots.
   */
  protected EventActivityFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout pullToRefresh, RecyclerView recyclerView, AppToolBarView toolBarView) {
    // _localFieldCount is the number of observable fields the binding watches; the concrete
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.pullToRefresh = pullToRefresh;
    this.recyclerView = recyclerView;
    this.toolBarView = toolBarView;
  }

  public abstract void setViewModel(@Nullable QuickLinkViewModel viewModel);

  @Nullable
  public QuickLinkViewModel getViewModel() {
    // Returns null until setViewModel has been called with a non-null model.
    return mViewModel;
  }

  @NonNull
  public static EventActivityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component held by DataBindingUtil, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventActivityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, LayoutInflater uses root only for the layout
    // parameters of the new view; with true it also adds the view to root.
    return ViewDataBinding.<EventActivityFragmentBinding>inflateInternal(inflater, R.layout.event_activity_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static EventActivityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventActivityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is not attached and gets no parent layout
    // parameters.
    return ViewDataBinding.<EventActivityFragmentBinding>inflateInternal(inflater, R.layout.event_activity_fragment, null, false, component);
  }

  /**
   * view must be the root of event_activity_fragment.
   */
  public static EventActivityFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EventActivityFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (EventActivityFragmentBinding)bind(component, view, R.layout.event_activity_fragment);
  }
}
