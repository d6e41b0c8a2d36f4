/*
 * Gives typed access to the media screen layout, media_fragment. It has the same four views as the
 * services screen (a root LinearLayout, a TabLayout, a toolbar and a ViewPager) but only one
 * variable slot, a HomeViewModel. inflate creates the tree from the layout and bind wraps an
 * existing one, and each returns the concrete subclass with the view fields filled.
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
import com.ia.share.module.uikits.AppToolBarView;

public abstract class MediaFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout homeRL;

  @NonNull
  public final TabLayout navigationTabs;

  @NonNull
  public final AppToolBarView toolBarView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Null until setViewModel stores a model; getViewModel returns whatever was set last.
   */
  @Bindable
  protected HomeViewModel mViewModel;

  /**
   * The views arrive already found in the tree and stay fixed for the life of the binding.
   */
  protected MediaFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  /**
   * When attachToRoot is true the tree is added to root; when false, root supplies layout
   * parameters only.
   */
  @NonNull
  public static MediaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MediaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MediaFragmentBinding>inflateInternal(inflater, R.layout.media_fragment, root, attachToRoot, component);
  }

  /**
   * Returns a detached tree, so getRoot() must be added to a container before it can be shown.
   */
  @NonNull
  public static MediaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MediaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MediaFragmentBinding>inflateInternal(inflater, R.layout.media_fragment, null, false, component);
  }

  public static MediaFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result, so the view must come from media_fragment.
   */
  @Deprecated
  public static MediaFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (MediaFragmentBinding)bind(component, view, R.layout.media_fragment);
  }
}
