/*
 * Binds the social_feed_fragment layout and holds a NewsViewModel for it. It exposes no view
 * fields, so callers work through the root view the binding returns and through the view model.
 * Instances come from the static inflate and bind methods, which let the library supply the
 * subclass; the model is stored with setViewModel and read with getViewModel.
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

import com.ia.general.R;
import com.ia.general.ui.media.viewmodel.NewsViewModel;

public abstract class SocialFeedFragmentBinding extends ViewDataBinding {
  /**
   * Null until a subclass's setViewModel assigns it.
   */
  @Bindable
  protected NewsViewModel mViewModel;

  /**
   * Takes no views, only the component, root and observed-field count that the base class needs.
   */
  protected SocialFeedFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable NewsViewModel viewModel);

  @Nullable
  public NewsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SocialFeedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialFeedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root provides only layout parameters, and adding the view is up to
    // the caller.
    return ViewDataBinding.<SocialFeedFragmentBinding>inflateInternal(inflater, R.layout.social_feed_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SocialFeedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialFeedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the layout with no parent and no attach.
    return ViewDataBinding.<SocialFeedFragmentBinding>inflateInternal(inflater, R.layout.social_feed_fragment, null, false, component);
  }

  public static SocialFeedFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SocialFeedFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the matching subclass, which makes the cast valid.
    return (SocialFeedFragmentBinding)bind(component, view, R.layout.social_feed_fragment);
  }
}
