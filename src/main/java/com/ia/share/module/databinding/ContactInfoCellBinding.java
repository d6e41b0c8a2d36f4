/*
 * Declares the typed handle for contact_info_cell that exposes six views, four TextViews and two
 * ImageViews, as final non-null fields. The constructor takes the views in alphabetical order and
 * assigns each to its field once, so callers read them directly without findViewById. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.contact_info_cell, and
 * the bind overloads end in ViewDataBinding.bind. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The share module's DataBinderMapperImpl checks the root
 * tag "layout/contact_info_cell_0" and returns ContactInfoCellBindingImpl.
 */
package com.ia.share.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ia.share.module.R;

/**
 * Base type for the contact_info_cell layout: one office: branch name, map, address, phone and
 * fax. It declares no variable, only the views the code reads.
 */
public abstract class ContactInfoCellBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressLabelTextView;

  @NonNull
  public final TextView branchNameTV;

  @NonNull
  public final TextView faxLabelTextView;

  @NonNull
  public final ImageView mapViewImg;

  @NonNull
  public final TextView phoneLabelTextView;

  @NonNull
  public final ImageView pinIcon;

  /**
   * The views arrive in alphabetical field order; the subclass passes them from their slots.
   */
  protected ContactInfoCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addressLabelTextView, TextView branchNameTV, TextView faxLabelTextView,
      ImageView mapViewImg, TextView phoneLabelTextView, ImageView pinIcon) {
    // The fields are final, so each view reference is fixed for the life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressLabelTextView = addressLabelTextView;
    this.branchNameTV = branchNameTV;
    this.faxLabelTextView = faxLabelTextView;
    this.mapViewImg = mapViewImg;
    this.phoneLabelTextView = phoneLabelTextView;
    this.pinIcon = pinIcon;
  }

  @NonNull
  public static ContactInfoCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters, which fits list cells whose
    // adapter attaches them later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactInfoCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic argument types the result as this class.
    return ViewDataBinding.<ContactInfoCellBinding>inflateInternal(inflater, R.layout.contact_info_cell, root, attachToRoot, component);
  }

  @NonNull
  public static ContactInfoCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactInfoCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: with no parent, the root's layout_ attributes are dropped.
    return ViewDataBinding.<ContactInfoCellBinding>inflateInternal(inflater, R.layout.contact_info_cell, null, false, component);
  }

  /**
   * view must be the root of contact_info_cell.
   */
  public static ContactInfoCellBinding bind(@NonNull View view) {
    // Uses the default component, which may be null when none has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactInfoCellBinding bind(@NonNull View view, @Nullable Object component) {
    // The share module's mapper returns ContactInfoCellBindingImpl only when the view's tag is
    // "layout/contact_info_cell_0". A view with no tag throws RuntimeException, and any other tag
    // throws IllegalArgumentException.
    return (ContactInfoCellBinding)bind(component, view, R.layout.contact_info_cell);
  }
}
