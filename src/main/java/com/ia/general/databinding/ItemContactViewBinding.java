/*
 * Gives typed access to the eight views of the item_contact_view layout, three ImageViews and five
 * text labels, and keeps a ContactViewModel with them. The static inflate methods inflate the
 * layout resource and the bind methods wrap a tree already inflated from it. All of them delegate
 * to ViewDataBinding and cast the result to this class. The subclass finds the views, passes them
 * to the constructor in the fixed parameter order shown, and provides setViewModel. getViewModel
 * just returns whatever that setter last stored.
 */
package com.ia.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ia.general.R;
import com.ia.general.ui.contactandsupport.viewmodel.ContactViewModel;
import com.ia.share.module.views.SfuiTextLightView;
import com.ia.share.module.views.SfuiTextMediumView;
import com.ia.share.module.views.SfuiTextRegularView;

public abstract class ItemContactViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgAddressView;

  @NonNull
  public final ImageView imgFaxView;

  @NonNull
  public final ImageView imgTellPhoneView;

  @NonNull
  public final SfuiTextLightView labelAddressTV;

  @NonNull
  public final SfuiTextLightView labelFaxTV;

  @NonNull
  public final SfuiTextRegularView labelStateTV;

  @NonNull
  public final SfuiTextLightView labelTellPhoneTV;

  @NonNull
  public final SfuiTextMediumView labelTimeLineOrListTV;

  /**
   * Null until setViewModel runs; getViewModel hands out this same reference.
   */
  @Bindable
  protected ContactViewModel mViewModel;

  /**
   * Parameter order is fixed: a subclass must pass each view in this position and not in the order
   * its slots were mapped, or a view lands in the wrong field.
   */
  protected ItemContactViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgAddressView, ImageView imgFaxView, ImageView imgTellPhoneView,
      SfuiTextLightView labelAddressTV, SfuiTextLightView labelFaxTV,
      SfuiTextRegularView labelStateTV, SfuiTextLightView labelTellPhoneTV,
      SfuiTextMediumView labelTimeLineOrListTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAddressView = imgAddressView;
    this.imgFaxView = imgFaxView;
    this.imgTellPhoneView = imgTellPhoneView;
    this.labelAddressTV = labelAddressTV;
    this.labelFaxTV = labelFaxTV;
    this.labelStateTV = labelStateTV;
    this.labelTellPhoneTV = labelTellPhoneTV;
    this.labelTimeLineOrListTV = labelTimeLineOrListTV;
  }

  /**
   * Implemented by the subclass, which decides whether storing the model also refreshes the views.
   */
  public abstract void setViewModel(@Nullable ContactViewModel viewModel);

  @Nullable
  public ContactViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemContactViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false, root only supplies layout
    // parameters for the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Looks up the layout by resource id, so the layout file and this class must describe the same
    // views.
    return ViewDataBinding.<ItemContactViewBinding>inflateInternal(inflater, R.layout.item_contact_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemContactViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row is neither attached nor given layout parameters from a
    // parent.
    return ViewDataBinding.<ItemContactViewBinding>inflateInternal(inflater, R.layout.item_contact_view, null, false, component);
  }

  public static ItemContactViewBinding bind(@NonNull View view) {
    // Uses the default component; the view must be the root of an item_contact_view tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemContactViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast needs bind to return a binding of this type for that layout resource.
    return (ItemContactViewBinding)bind(component, view, R.layout.item_contact_view);
  }
}
