/*
 * Gives typed access to one latest-news card, built from the latest_news_card layout. It exposes
 * three public final view fields, which the constructor fills in the order it receives them. The
 * static inflate and bind overloads all end in inflateInternal or the general bind with
 * R.layout.latest_news_card. The overloads without a component first fetch DataBindingUtil's
 * default one.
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
 * Base type for the latest_news_card layout: one latest-news card. It declares no variable, only
 * the views the code reads.
 */
public abstract class LatestNewsCardBinding extends ViewDataBinding {
  /**
   * A RelativeLayout despite its name; the concrete binding fills it from mapped slot 1.
   */
  @NonNull
  public final RelativeLayout cardView;

  /**
   * Filled from mapped slot 3.
   */
  @NonNull
  public final TextView labelNewsHeadingTV;

  /**
   * Filled from mapped slot 2.
   */
  @NonNull
  public final ImageView newsImgView;

  /**
   * The views arrive in alphabetical field order; the subclass passes them from their slots.
   */
  protected LatestNewsCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout cardView, TextView labelNewsHeadingTV, ImageView newsImgView) {
    // The superclass is set up first, then each view is stored, so the fields are assigned once
    // and never change afterward.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.labelNewsHeadingTV = labelNewsHeadingTV;
    this.newsImgView = newsImgView;
  }

  @NonNull
  public static LatestNewsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LatestNewsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the card is sized by root's layout params but not added, which suits
    // adapters that attach it themselves.
    return ViewDataBinding.<LatestNewsCardBinding>inflateInternal(inflater, R.layout.latest_news_card, root, attachToRoot, component);
  }

  @NonNull
  public static LatestNewsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LatestNewsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent means no parent layout params, so the card's root attributes that need a parent
    // are not applied.
    return ViewDataBinding.<LatestNewsCardBinding>inflateInternal(inflater, R.layout.latest_news_card, null, false, component);
  }

  /**
   * view must be the root of latest_news_card.
   */
  public static LatestNewsCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LatestNewsCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when view was inflated from latest_news_card.
    return (LatestNewsCardBinding)bind(component, view, R.layout.latest_news_card);
  }
}
