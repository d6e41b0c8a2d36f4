/*
 * Exposes the views of the service_detail_card layout: a medium-weight label for the service
 * description and three LinearLayout containers. It carries no view model, so callers only get the
 * inflated views and fill them in code. An instance comes from inflate, which builds the layout,
 * or from bind, which wraps an existing view; the library supplies the concrete subclass.
 */
package com.ia.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ia.general.R;
import com.ia.share.module.views.SfuiTextMediumView;

public abstract class ServiceDetailCardBinding extends ViewDataBinding {
  @NonNull
  public final SfuiTextMediumView labelServiceDescriptionTV;

  @NonNull
  public final LinearLayout serviceChildView;

  @NonNull
  public final LinearLayout serviceDataView;

  @NonNull
  public final LinearLayout serviceDescriptionView;

  /**
   * Receives the four views already located by the subclass; _localFieldCount is forwarded for the
   * base class's observed-field tracking.
   */
  protected ServiceDetailCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SfuiTextMediumView labelServiceDescriptionTV, LinearLayout serviceChildView,
      LinearLayout serviceDataView, LinearLayout serviceDescriptionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelServiceDescriptionTV = labelServiceDescriptionTV;
    this.serviceChildView = serviceChildView;
    this.serviceDataView = serviceDataView;
    this.serviceDescriptionView = serviceDescriptionView;
  }

  @NonNull
  public static ServiceDetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, for callers without a custom one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceDetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false means root only provides layout parameters, and the caller adds the view.
    return ViewDataBinding.<ServiceDetailCardBinding>inflateInternal(inflater, R.layout.service_detail_card, root, attachToRoot, component);
  }

  @NonNull
  public static ServiceDetailCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceDetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the card's root view gets no container layout parameters.
    return ViewDataBinding.<ServiceDetailCardBinding>inflateInternal(inflater, R.layout.service_detail_card, null, false, component);
  }

  public static ServiceDetailCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServiceDetailCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the service_detail_card id so the library returns the matching subclass, which the
    // cast depends on.
    return (ServiceDetailCardBinding)bind(component, view, R.layout.service_detail_card);
  }
}
