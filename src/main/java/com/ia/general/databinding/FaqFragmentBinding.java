/*
 * Declares the binding type for faq_fragment: final references to the swipe-refresh container and
 * its list, plus a bindable HomeViewModel. The inflate and bind factories pass the layout id to
 * ViewDataBinding, which builds the concrete subclass. That subclass supplies the views through
 * the protected constructor and implements setViewModel.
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
import com.ia.general.ui.home.viewmodel.HomeViewModel;

/**
 * Typed access to the views of faq_fragment (the pull-to-refresh list of questions) and to its
 * viewModel. FaqFragmentBindingImpl implements the setters.
 */
public abstract class FaqFragmentBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected HomeViewModel mViewModel;

  /**
   * The views arrive in alphabetical field order; the subclass passes them from their slots.
   */
  protected FaqFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout pullToRefresh, RecyclerView recyclerView) {
    // The subclass passes 0 for _localFieldCount, so no observable fields are watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.pullToRefresh = pullToRefresh;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    // Returns null until a model has been set.
    return mViewModel;
  }

  @NonNull
  public static FaqFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FaqFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false only supplies layout parameters; with true the new
    // view is also added to root.
    return ViewDataBinding.<FaqFragmentBinding>inflateInternal(inflater, R.layout.faq_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FaqFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FaqFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root stays detached and gets no parent layout
    // parameters.
    return ViewDataBinding.<FaqFragmentBinding>inflateInternal(inflater, R.layout.faq_fragment, null, false, component);
  }

  /**
   * view must be the root of faq_fragment.
   */
  public static FaqFragmentBinding bind(@NonNull View view) {
    // Looks up the concrete binding with the default component instead of a caller-supplied one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FaqFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (FaqFragmentBinding)bind(component, view, R.layout.faq_fragment);
  }
}
