/*
 * Gives typed, final access to the title TextView, the thumbnail ImageView and the play-button
 * ImageView of item_news_video_view. A subclass passes the views into the protected constructor,
 * which stores them once ViewDataBinding is set up. The inflate and bind factories hand
 * R.layout.item_news_video_view to ViewDataBinding. Overloads without a component fill in
 * DataBindingUtil's default.
 */
package com.ia.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ia.general.R;

/**
 * Base type for the item_news_video_view layout: one video: its thumbnail, play button and title.
 * It declares no variable, only the views the code reads.
 */
public abstract class ItemNewsVideoViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelVideoHeadingTV;

  @NonNull
  public final ImageView newsImgView;

  @NonNull
  public final ImageView playBtn;

  /**
   * The views arrive in alphabetical field order; the subclass passes them from their slots.
   */
  protected ItemNewsVideoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelVideoHeadingTV, ImageView newsImgView, ImageView playBtn) {
    // The superclass is initialized first, so the view fields are still null while its constructor
    // runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.labelVideoHeadingTV = labelVideoHeadingTV;
    this.newsImgView = newsImgView;
    this.playBtn = playBtn;
  }

  @NonNull
  public static ItemNewsVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot chooses whether the inflated root is added to root or only sized by root's
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewsVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNewsVideoViewBinding>inflateInternal(inflater, R.layout.item_news_video_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNewsVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewsVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout_ attributes are not applied.
    return ViewDataBinding.<ItemNewsVideoViewBinding>inflateInternal(inflater, R.layout.item_news_video_view, null, false, component);
  }

  /**
   * view must be the root of item_news_video_view.
   */
  public static ItemNewsVideoViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNewsVideoViewBinding bind(@NonNull View view, @Nullable Object component) {
    // bind returns an untyped binding, and the cast fails if the binding found is not of this
    // type.
    return (ItemNewsVideoViewBinding)bind(component, view, R.layout.item_news_video_view);
  }
}
