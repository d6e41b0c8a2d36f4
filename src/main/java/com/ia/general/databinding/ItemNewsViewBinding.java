/*
 * Exposes four views of item_news_view as final fields and gives static factories that make a
 * binding either by inflating that layout or by binding a root that is already inflated. Every
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_news_view, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent(). ItemNewsViewBindingImpl fills the fields from its
 * four-slot array.
 */
package com.ia.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ia.general.R;

/**
 * Base type for the item_news_view layout: one news row: image, heading and date. It declares no
 * variable, only the views the code reads.
 */
public abstract class ItemNewsViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  /**
   * itemView is the layout's root LinearLayout, taken from slot 0 by ItemNewsViewBindingImpl, not
   * a child view.
   */
  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final TextView labelDateTV;

  @NonNull
  public final TextView labelNewsHeadingTV;

  /**
   * The views arrive in alphabetical field order; the subclass passes them from their slots.
   */
  protected ItemNewsViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, LinearLayout itemView, TextView labelDateTV,
      TextView labelNewsHeadingTV) {
    // ItemNewsViewBindingImpl passes a local field count of 0 because it observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.itemView = itemView;
    this.labelDateTV = labelDateTV;
    this.labelNewsHeadingTV = labelNewsHeadingTV;
  }

  /**
   * The parent gives the root its layout parameters, and attachToRoot decides whether the root is
   * also added to that parent.
   */
  @NonNull
  public static ItemNewsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The other inflate overloads end here or in the overload below that passes a null parent.
    return ViewDataBinding.<ItemNewsViewBinding>inflateInternal(inflater, R.layout.item_news_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNewsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the row comes back detached from any container.
    return ViewDataBinding.<ItemNewsViewBinding>inflateInternal(inflater, R.layout.item_news_view, null, false, component);
  }

  /**
   * view must be the root of item_news_view.
   */
  public static ItemNewsViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNewsViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library mapping R.layout.item_news_view to this binding type.
    return (ItemNewsViewBinding)bind(component, view, R.layout.item_news_view);
  }
}
