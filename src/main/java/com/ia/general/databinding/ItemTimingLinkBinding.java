/*
 * Exposes seven views of item_timing_link as final fields: the root, a link container with its
 * logo, and a contact container with its icon, title and description. Every inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_timing_link, and DataBindingUtil.getDefaultComponent() stands in when no component
 * is passed. ItemTimingLinkBindingImpl fills the fields from a seven-slot array.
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
 * Base type for the item_timing_link layout: one contact row, shown either as a link logo or as
 * icon, title and description. It declares no variable, only the views the code reads.
 */
public abstract class ItemTimingLinkBinding extends ViewDataBinding {
  /**
   * contactView comes from slot 3 and holds iconsImg (slot 4), titleTV (slot 5) and description
   * (slot 6) in the layout.
   */
  @NonNull
  public final LinearLayout contactView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView iconsImg;

  /**
   * itemView is the row root, slot 0, and holds both linkView and contactView.
   */
  @NonNull
  public final LinearLayout itemView;

  /**
   * linkView comes from slot 1 and holds logoImg from slot 2.
   */
  @NonNull
  public final LinearLayout linkView;

  @NonNull
  public final ImageView logoImg;

  @NonNull
  public final TextView titleTV;

  /**
   * The views arrive in alphabetical field order; the subclass passes them from their slots.
   */
  protected ItemTimingLinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contactView, TextView description, ImageView iconsImg, LinearLayout itemView,
      LinearLayout linkView, ImageView logoImg, TextView titleTV) {
    // ItemTimingLinkBindingImpl passes 0 because no field is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.contactView = contactView;
    this.description = description;
    this.iconsImg = iconsImg;
    this.itemView = itemView;
    this.linkView = linkView;
    this.logoImg = logoImg;
    this.titleTV = titleTV;
  }

  @NonNull
  public static ItemTimingLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent gives the root its layout parameters, and attachToRoot decides whether the root
    // is also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTimingLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTimingLinkBinding>inflateInternal(inflater, R.layout.item_timing_link, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTimingLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTimingLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the row comes back detached from any container.
    return ViewDataBinding.<ItemTimingLinkBinding>inflateInternal(inflater, R.layout.item_timing_link, null, false, component);
  }

  /**
   * view must be the root of item_timing_link.
   */
  public static ItemTimingLinkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTimingLinkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library mapping R.layout.item_timing_link to this binding type.
    return (ItemTimingLinkBinding)bind(component, view, R.layout.item_timing_link);
  }
}
