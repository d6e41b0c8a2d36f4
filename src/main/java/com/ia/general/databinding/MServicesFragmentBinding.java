/*
 * Gives typed access to the services screen layout, m_services_fragment: a root LinearLayout, a
 * TabLayout, a toolbar and a ViewPager. It also has slots for a home view model and a business
 * service view model. inflate builds the views from the layout and bind wraps an existing tree. In
 * both cases the data binding library constructs the concrete subclass that fills the four view
 * fields, and the two view models are set later through the abstract setters.
 */
package com.ia.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ia.general.R;
import com.ia.general.ui.home.viewmodel.HomeViewModel;
import com.ia.general.ui.mservices.viewmodel.BusinessServiceViewModel;
import com.ia.share.module.uikits.AppToolBarView;

public abstract class MServicesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout homeRL;

  @NonNull
  public final TabLayout navigationTabs;

  @NonNull
  public final AppToolBarView toolBarView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Holds the home screen view model; it is null until setViewModel stores one.
   */
  @Bindable
  protected HomeViewModel mViewModel;

  @Bindable
  protected BusinessServiceViewModel mBusinessServiceViewModel;

  /**
   * Called from the subclass with the views already located; each field is assigned once here.
   */
  protected MServicesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout homeRL, TabLayout navigationTabs, AppToolBarView toolBarView, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeRL = homeRL;
    this.navigationTabs = navigationTabs;
    this.toolBarView = toolBarView;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setBusinessServiceViewModel(
      @Nullable BusinessServiceViewModel businessServiceViewModel);

  @Nullable
  public BusinessServiceViewModel getBusinessServiceViewModel() {
    return mBusinessServiceViewModel;
  }

  /**
   * When attachToRoot is true the new tree is added to root; when false, root is used only for
   * layout parameters.
   */
  @NonNull
  public static MServicesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MServicesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MServicesFragmentBinding>inflateInternal(inflater, R.layout.m_services_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root view
   * itself.
   */
  @NonNull
  public static MServicesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MServicesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MServicesFragmentBinding>inflateInternal(inflater, R.layout.m_services_fragment, null, false, component);
  }

  /**
   * Use this for a view already inflated from m_services_fragment; the cast in the two-argument
   * form assumes that layout.
   */
  public static MServicesFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MServicesFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (MServicesFragmentBinding)bind(component, view, R.layout.m_services_fragment);
  }
}
