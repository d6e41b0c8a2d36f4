/*
 * Holds final references to a card container, its heading text and its image, taken from an
 * fb_news_card view tree. The static factories pass the layout id to ViewDataBinding, which
 * constructs the concrete subclass. That subclass hands the three views to the protected
 * constructor. There are no variable getters or setters here, so the view fields are the whole
 * surface.
 */
package com.ia.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ia.general.R;

/**
 * Base type for the fb_news_card layout: one Facebook post card. It declares no variable, only the
 * views the code reads.
 */
public abstract class FbNewsCardBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout cardView;

  @NonNull
  public final TextView labelHeadingTV;

  @NonNull
  public final ImageView newsImgView;

  /**
   * The views arrive in alphabetical field order; the subclass passes them from their slots.
   */
  protected FbNewsCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout cardView, TextView labelHeadingTV, ImageView newsImgView) {
    // The subclass passes 0 for _localFieldCount because nothing observable is watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.labelHeadingTV = labelHeadingTV;
    this.newsImgView = newsImgView;
  }

  @NonNull
  public static FbNewsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FbNewsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only provides layout parameters for the card's root
    // view.
    return ViewDataBinding.<FbNewsCardBinding>inflateInternal(inflater, R.layout.fb_news_card, root, attachToRoot, component);
  }

  @NonNull
  public static FbNewsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FbNewsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the card root is not attached.
    return ViewDataBinding.<FbNewsCardBinding>inflateInternal(inflater, R.layout.fb_news_card, null, false, component);
  }

  /**
   * view must be the root of fb_news_card.
   */
  public static FbNewsCardBinding bind(@NonNull View view) {
    // Binds an already inflated card using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FbNewsCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (FbNewsCardBinding)bind(component, view, R.layout.fb_news_card);
  }
}
