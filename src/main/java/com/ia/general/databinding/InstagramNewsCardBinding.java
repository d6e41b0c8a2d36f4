/*
 * Gives typed access to the two views of the instagram_news_card layout and keeps a NewsViewModel
 * alongside them. Callers get an instance from a static inflate method, which inflates the layout
 * resource, or from bind, which wraps a view tree already inflated from it. Every one of these
 * routes into ViewDataBinding and returns the result typed as this class. A concrete subclass
 * finds the views, passes them to the constructor and supplies setViewModel.
 */
package com.ia.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ia.general.R;
import com.ia.general.ui.media.viewmodel.NewsViewModel;
import com.infinityandroid.roundedimageview.RoundedImageView;

public abstract class InstagramNewsCardBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout cardView;

  @NonNull
  public final RoundedImageView newsImgView;

  @Bindable
  protected NewsViewModel mViewModel;

  /**
   * Keeps the views the subclass found in the inflated tree; _localFieldCount tells
   * ViewDataBinding how many observable slots to reserve.
   */
  protected InstagramNewsCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout cardView, RoundedImageView newsImgView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.newsImgView = newsImgView;
  }

  public abstract void setViewModel(@Nullable NewsViewModel viewModel);

  /**
   * Returns null until a subclass's setViewModel has stored a model.
   */
  @Nullable
  public NewsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static InstagramNewsCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default binding component; with attachToRoot true the new view is added to root,
    // otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InstagramNewsCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InstagramNewsCardBinding>inflateInternal(inflater, R.layout.instagram_news_card, root, attachToRoot, component);
  }

  @NonNull
  public static InstagramNewsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InstagramNewsCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated root is not attached and its layout parameters are not
    // resolved against a parent.
    return ViewDataBinding.<InstagramNewsCardBinding>inflateInternal(inflater, R.layout.instagram_news_card, null, false, component);
  }

  public static InstagramNewsCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InstagramNewsCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from instagram_news_card, and the cast needs
    // the returned binding to be of this type.
    return (InstagramNewsCardBinding)bind(component, view, R.layout.instagram_news_card);
  }
}
