/*
 * Gives the customer_charter_fragment layout a binding type that holds only its root. Its static
 * factories either inflate the layout or attach to a root that is already inflated. Every inflate
 * overload ends in inflateInternal and every bind overload in the base bind, all keyed to
 * R.layout.customer_charter_fragment. The overloads without a component pass DataBindingUtil's
 * default one.
 */
package com.ia.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ia.general.R;

/**
 * Binding for customer_charter_fragment. No code reads a view of it through the binding, so it
 * holds only the root.
 */
public abstract class CustomerCharterFragmentBinding extends ViewDataBinding {
  /**
   * The count is passed straight to the base; the subclass passes 0.
   */
  protected CustomerCharterFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * root supplies layout params; the view is added only when attachToRoot is true.
   */
  @NonNull
  public static CustomerCharterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component is forwarded as-is as the binding component.
   */
  @NonNull
  @Deprecated
  public static CustomerCharterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomerCharterFragmentBinding>inflateInternal(inflater, R.layout.customer_charter_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static CustomerCharterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerCharterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CustomerCharterFragmentBinding>inflateInternal(inflater, R.layout.customer_charter_fragment, null, false, component);
  }

  /**
   * view must be the root of customer_charter_fragment.
   */
  public static CustomerCharterFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomerCharterFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind building the binding type that matches this layout id.
    return (CustomerCharterFragmentBinding)bind(component, view, R.layout.customer_charter_fragment);
  }
}
