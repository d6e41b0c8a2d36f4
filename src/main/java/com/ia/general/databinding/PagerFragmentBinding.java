/*
 * Gives pager_fragment typed inflate and bind entry points, each ending in
 * ViewDataBinding.inflateInternal or the base bind with the pager_fragment layout id. Overloads
 * without a component fill in the default one. The concrete binding that comes back keeps only the
 * root view.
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
 * Binding for pager_fragment. No code reads a view of it through the binding, so it holds only the
 * root.
 */
public abstract class PagerFragmentBinding extends ViewDataBinding {
  protected PagerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The local field count goes straight to the base class; the concrete subclass passes 0, as it
    // observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil, which is null unless one was set
    // with setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PagerFragmentBinding>inflateInternal(inflater, R.layout.pager_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated root is returned detached, and its
    // layout_ attributes are not turned into LayoutParams.
    return ViewDataBinding.<PagerFragmentBinding>inflateInternal(inflater, R.layout.pager_fragment, null, false, component);
  }

  /**
   * view must be the root of pager_fragment.
   */
  public static PagerFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PagerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the binding for the layout id; the cast holds because that id is
    // pager_fragment.
    return (PagerFragmentBinding)bind(component, view, R.layout.pager_fragment);
  }
}
