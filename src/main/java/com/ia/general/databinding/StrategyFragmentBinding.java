/*
 * Gives typed access to the WebView in the strategy_fragment layout and holds a HomeViewModel for
 * that screen. Callers create it with inflate or wrap an existing view with bind, and the library
 * returns the subclass registered for the layout. The WebView is fixed at construction, while the
 * view model is stored through setViewModel and read through getViewModel.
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

public abstract class StrategyFragmentBinding extends ViewDataBinding {
  @NonNull
  public final WebView webview;

  /**
   * Remains null until a subclass's setViewModel stores a model.
   */
  @Bindable
  protected HomeViewModel mViewModel;

  /**
   * Receives the WebView the subclass found in the layout and forwards _localFieldCount to the
   * base class.
   */
  protected StrategyFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webview = webview;
  }

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static StrategyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StrategyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false leaves attaching to the caller; root only supplies layout parameters.
    return ViewDataBinding.<StrategyFragmentBinding>inflateInternal(inflater, R.layout.strategy_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static StrategyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StrategyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root view gets no container layout parameters.
    return ViewDataBinding.<StrategyFragmentBinding>inflateInternal(inflater, R.layout.strategy_fragment, null, false, component);
  }

  public static StrategyFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StrategyFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the strategy_fragment id so the library returns the matching subclass for this cast.
    return (StrategyFragmentBinding)bind(component, view, R.layout.strategy_fragment);
  }
}
