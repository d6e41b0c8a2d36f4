package com.ia.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ia.general.R;

/**
 * Base type for the dashboard_home_fragment layout: the quick-links dashboard; its root is read
 * aloud by the voice mode. It declares no variable, only the views the code reads.
 */
public abstract class DashboardHomeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout homeRL;

  /**
   * The views arrive in alphabetical field order; the subclass passes them from their slots.
   */
  protected DashboardHomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout homeRL) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeRL = homeRL;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static DashboardHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DashboardHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DashboardHomeFragmentBinding>inflateInternal(inflater, R.layout.dashboard_home_fragment, root, attachToRoot, component);
  }

  /**
   * Without a parent, the root LinearLayout's layout_ attributes are not applied.
   */
  @NonNull
  public static DashboardHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DashboardHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DashboardHomeFragmentBinding>inflateInternal(inflater, R.layout.dashboard_home_fragment, null, false, component);
  }

  /**
   * view must be the root of dashboard_home_fragment.
   */
  public static DashboardHomeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashboardHomeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (DashboardHomeFragmentBinding)bind(component, view, R.layout.dashboard_home_fragment);
  }
}
