/*
 * Holds the WebView of term_and_condition_fragment and the HomeViewModel given to it, and offers
 * inflate and bind entry points. Each of those ends in ViewDataBinding.inflateInternal or the base
 * bind with the term_and_condition_fragment layout id. The subclass fills webview through the
 * constructor and implements setViewModel. getViewModel returns whatever setViewModel last stored,
 * or null before any call.
 */
package com.ia.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ia.general.R;
import com.ia.general.ui.home.viewmodel.HomeViewModel;

/**
 * Typed access to the views of term_and_condition_fragment (the WebView that shows the terms and
 * conditions page) and to its viewModel. TermAndConditionFragmentBindingImpl implements the
 * setters.
 */
public abstract class TermAndConditionFragmentBinding extends ViewDataBinding {
  /**
   * Final, and set once from the view the subclass maps to slot 1, the one with id webview.
   */
  @NonNull
  public final WebView webview;

  /**
   * Only the subclass's setViewModel writes this field, and getViewModel reads it back unchanged.
   */
  @Bindable
  protected HomeViewModel mViewModel;

  /**
   * The views arrive in alphabetical field order; the subclass passes them from their slots.
   */
  protected TermAndConditionFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webview = webview;
  }

  /**
   * setVariable in the subclass routes the viewModel id here, so both paths end in the same field.
   */
  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TermAndConditionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless one was set with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TermAndConditionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding registered for its id, cast here
    // to this type.
    return ViewDataBinding.<TermAndConditionFragmentBinding>inflateInternal(inflater, R.layout.term_and_condition_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TermAndConditionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TermAndConditionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root is returned detached, and its layout_
    // attributes are not turned into LayoutParams.
    return ViewDataBinding.<TermAndConditionFragmentBinding>inflateInternal(inflater, R.layout.term_and_condition_fragment, null, false, component);
  }

  /**
   * view must be the root of term_and_condition_fragment.
   */
  public static TermAndConditionFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TermAndConditionFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the binding for the layout id; the cast holds because that id is
    // term_and_condition_fragment.
    return (TermAndConditionFragmentBinding)bind(component, view, R.layout.term_and_condition_fragment);
  }
}
