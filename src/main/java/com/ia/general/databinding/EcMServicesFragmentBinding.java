/*
 * Gives typed access to ec_m_services_fragment's SwipeRefreshLayout and RecyclerView, and holds
 * its businessServiceViewModel variable. The inflate and bind overloads fill in DataBindingUtil's
 * default component and forward to ViewDataBinding, which returns the binding as this type. The
 * view fields are fixed at construction, while the model is stored later through the abstract
 * setter.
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
import com.ia.general.ui.mservices.viewmodel.BusinessServiceViewModel;

/**
 * Typed access to the views of ec_m_services_fragment (the pull-to-refresh grid of services of one
 * category) and to its businessServiceViewModel. EcMServicesFragmentBindingImpl implements the
 * setters.
 */
public abstract class EcMServicesFragmentBinding extends ViewDataBinding {
  /**
   * Comes from slot 1 of the mapped views and, being final, stays that view for the binding's
   * life.
   */
  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  /**
   * Comes from slot 2 and is final like pullToRefresh.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Null until setBusinessServiceViewModel is called; the getter returns the last stored value.
   */
  @Bindable
  protected BusinessServiceViewModel mBusinessServiceViewModel;

  /**
   * The views arrive in alphabetical field order; the subclass passes them from their slots.
   */
  protected EcMServicesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout pullToRefresh, RecyclerView recyclerView) {
    // _localFieldCount comes from the subclass, which passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.pullToRefresh = pullToRefresh;
    this.recyclerView = recyclerView;
  }

  /**
   * EcMServicesFragmentBindingImpl implements this by storing the argument in
   * mBusinessServiceViewModel and doing nothing else.
   */
  public abstract void setBusinessServiceViewModel(@Nullable BusinessServiceViewModel businessServiceViewModel);

  @Nullable
  public BusinessServiceViewModel getBusinessServiceViewModel() {
    return mBusinessServiceViewModel;
  }

  @NonNull
  public static EcMServicesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EcMServicesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.ec_m_services_fragment and adds it to root when attachToRoot is true;
    // inflation sets no model.
    return ViewDataBinding.<EcMServicesFragmentBinding>inflateInternal(inflater, R.layout.ec_m_services_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static EcMServicesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EcMServicesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the root is inflated detached.
    return ViewDataBinding.<EcMServicesFragmentBinding>inflateInternal(inflater, R.layout.ec_m_services_fragment, null, false, component);
  }

  /**
   * view must be the root of ec_m_services_fragment.
   */
  public static EcMServicesFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EcMServicesFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps the views already under view. The subclass casts slots 1 and 2 to SwipeRefreshLayout
    // and RecyclerView, so those ids must hold those types.
    return (EcMServicesFragmentBinding)bind(component, view, R.layout.ec_m_services_fragment);
  }
}
