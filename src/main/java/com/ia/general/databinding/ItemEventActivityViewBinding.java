/*
 * Gives typed access to the six views of the item_event_activity_view layout: a date block with
 * its label, a title, a location, and an add block with its calendar button. No model variable is
 * declared, so callers fill the views directly through these fields. The static inflate methods
 * inflate the layout resource and the bind methods wrap an already inflated tree. Each delegates
 * to ViewDataBinding and casts the result to this class, and a subclass supplies the located views
 * to the constructor.
 */
package com.ia.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ia.general.R;
import com.ia.general.ui.views.BebasNeueRegularTextView;
import com.ia.share.module.views.SfuiTextRegularView;
import com.ia.share.module.views.SfuiTextView;

public abstract class ItemEventActivityViewBinding extends ViewDataBinding {
  /**
   * Final and non-null once constructed; the subclass passes the view found in the inflated tree.
   */
  @NonNull
  public final ImageButton addCalendarBtn;

  @NonNull
  public final LinearLayout addView;

  @NonNull
  public final LinearLayout dateView;

  @NonNull
  public final SfuiTextView eventLocationTV;

  @NonNull
  public final BebasNeueRegularTextView labelDateTV;

  @NonNull
  public final SfuiTextRegularView labelTittleTV;

  /**
   * Parameter order is fixed, so a subclass must supply each view in this position or the wrong
   * view ends up in a field.
   */
  protected ItemEventActivityViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton addCalendarBtn, LinearLayout addView, LinearLayout dateView,
      SfuiTextView eventLocationTV, BebasNeueRegularTextView labelDateTV,
      SfuiTextRegularView labelTittleTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCalendarBtn = addCalendarBtn;
    this.addView = addView;
    this.dateView = dateView;
    this.eventLocationTV = eventLocationTV;
    this.labelDateTV = labelDateTV;
    this.labelTittleTV = labelTittleTV;
  }

  @NonNull
  public static ItemEventActivityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component; attachToRoot decides whether the inflated view
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEventActivityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by resource id, so this class's fields must match the ids in that layout.
    return ViewDataBinding.<ItemEventActivityViewBinding>inflateInternal(inflater, R.layout.item_event_activity_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEventActivityViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEventActivityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent, so nothing is attached and no parent layout parameters apply.
    return ViewDataBinding.<ItemEventActivityViewBinding>inflateInternal(inflater, R.layout.item_event_activity_view, null, false, component);
  }

  public static ItemEventActivityViewBinding bind(@NonNull View view) {
    // Uses the default component; the view must be the root of an item_event_activity_view tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEventActivityViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast needs bind to return a binding of this type for that layout resource.
    return (ItemEventActivityViewBinding)bind(component, view, R.layout.item_event_activity_view);
  }
}
