/*
 * Exposes the image, the heading and the root LinearLayout of item_related_link_view as final
 * fields. Static inflate and bind overloads make the binding, and each ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.item_related_link_view.
 * The forms without a component use DataBindingUtil.getDefaultComponent().
 * ItemRelatedLinkViewBindingImpl fills the fields from a three-slot array: the root in slot 0, the
 * image in slot 1 and the heading in slot 2.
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
 * Base type for the item_related_link_view layout: one related-link row: image and title. It
 * declares no variable, only the views the code reads.
 */
public abstract class ItemRelatedLinkViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  /**
   * itemView is the row root, so it spans the whole item rather than a single child.
   */
  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final TextView labelNewsHeadingTV;

  /**
   * The views arrive in alphabetical field order; the subclass passes them from their slots.
   */
  protected ItemRelatedLinkViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, LinearLayout itemView, TextView labelNewsHeadingTV) {
    // ItemRelatedLinkViewBindingImpl passes 0 because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.itemView = itemView;
    this.labelNewsHeadingTV = labelNewsHeadingTV;
  }

  @NonNull
  public static ItemRelatedLinkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent gives the root its layout parameters, and attachToRoot decides whether the root
    // is also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRelatedLinkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRelatedLinkViewBinding>inflateInternal(inflater, R.layout.item_related_link_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRelatedLinkViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRelatedLinkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the row comes back detached.
    return ViewDataBinding.<ItemRelatedLinkViewBinding>inflateInternal(inflater, R.layout.item_related_link_view, null, false, component);
  }

  /**
   * view must be the root of item_related_link_view.
   */
  public static ItemRelatedLinkViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRelatedLinkViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library mapping R.layout.item_related_link_view to this binding type.
    return (ItemRelatedLinkViewBinding)bind(component, view, R.layout.item_related_link_view);
  }
}
