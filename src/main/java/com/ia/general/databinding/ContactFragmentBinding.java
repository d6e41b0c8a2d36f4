/*
 * Offers a typed binding for contact_fragment with a single RecyclerView handle. Its static
 * factories inflate the layout or attach to a root that is already inflated. Every inflate
 * overload ends in inflateInternal and every bind overload in the base bind, both keyed to
 * R.layout.contact_fragment. The shorter overloads fill in DataBindingUtil's default component.
 */
package com.ia.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ia.general.R;

/**
 * Base type for the contact_fragment layout: the list of offices. It declares no variable, only
 * the views the code reads.
 */
public abstract class ContactFragmentBinding extends ViewDataBinding {
  /**
   * Final, and set once from the subclass's slot 1.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The views arrive in alphabetical field order; the subclass passes them from their slots.
   */
  protected ContactFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    // The field count comes from the subclass, which passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * root supplies layout params; the list is added to it only when attachToRoot is true.
   */
  @NonNull
  public static ContactFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component is forwarded unchanged as the binding component.
   */
  @NonNull
  @Deprecated
  public static ContactFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContactFragmentBinding>inflateInternal(inflater, R.layout.contact_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates detached, so the caller must add getRoot() to a parent.
   */
  @NonNull
  public static ContactFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContactFragmentBinding>inflateInternal(inflater, R.layout.contact_fragment, null, false, component);
  }

  /**
   * view must be the root of contact_fragment.
   */
  public static ContactFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind creating the binding registered for this layout id.
    return (ContactFragmentBinding)bind(component, view, R.layout.contact_fragment);
  }
}
