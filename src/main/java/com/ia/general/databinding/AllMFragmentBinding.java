/*
 * Gives typed access to the all_m_fragment layout. The inflate and bind overloads without a
 * component use DataBindingUtil.getDefaultComponent() and resolve the layout through
 * ViewDataBinding. The constructor keeps the three mapped views in final fields, and outside code
 * can change the view model only through the abstract setter.
 */
package com.ia.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ia.general.R;
import com.ia.general.ui.mservices.viewmodel.BusinessServiceViewModel;

/**
 * Typed access to the views of all_m_fragment (the search field and the pull-to-refresh list of
 * all services) and to its businessServiceViewModel. AllMFragmentBindingImpl implements the
 * setters.
 */
public abstract class AllMFragmentBinding extends ViewDataBinding {
  /**
   * The three view fields are set once in the constructor and never reassigned, so they stay valid
   * for the whole life of the binding.
   */
  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  /**
   * Null until setBusinessServiceViewModel is called; the getter returns the last stored value.
   */
  @Bindable
  protected BusinessServiceViewModel mBusinessServiceViewModel;

  /**
   * The views arrive in alphabetical field order; the subclass passes them from their slots.
   */
  protected AllMFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout pullToRefresh, RecyclerView recyclerView, SearchView searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pullToRefresh = pullToRefresh;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
  }

  /**
   * This is the only way outside code sets the view model, because the field itself is protected.
   */
  public abstract void setBusinessServiceViewModel(@Nullable BusinessServiceViewModel businessServiceViewModel);

  @Nullable
  public BusinessServiceViewModel getBusinessServiceViewModel() {
    return mBusinessServiceViewModel;
  }

  @NonNull
  public static AllMFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component; attaching follows LayoutInflater's rules for root and
    // attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AllMFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AllMFragmentBinding>inflateInternal(inflater, R.layout.all_m_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AllMFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AllMFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false build the view detached, so the caller must add it to a
    // parent.
    return ViewDataBinding.<AllMFragmentBinding>inflateInternal(inflater, R.layout.all_m_fragment, null, false, component);
  }

  /**
   * view must be the root of all_m_fragment.
   */
  public static AllMFragmentBinding bind(@NonNull View view) {
    // Uses the default component, as the one-argument inflate does.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AllMFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks the layout id up through the data binder mapper, and the cast
    // assumes that lookup returns an AllMFragmentBinding.
    return (AllMFragmentBinding)bind(component, view, R.layout.all_m_fragment);
  }
}
