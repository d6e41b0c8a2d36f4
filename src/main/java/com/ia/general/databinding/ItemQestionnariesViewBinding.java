/*
 * Exposes the publications root and the labelPublishTV text of item_qestionnaries_view. This uses
 * the same field names as the publication row but a separate layout id. Every inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_qestionnaries_view, and DataBindingUtil.getDefaultComponent() fills in a missing
 * component. ItemQestionnariesViewBindingImpl fills the two fields from a two-slot array.
 */
package com.ia.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ia.general.R;

/**
 * Base type for the item_qestionnaries_view layout: one questionnaire row. It declares no
 * variable, only the views the code reads.
 */
public abstract class ItemQestionnariesViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelPublishTV;

  /**
   * publications is the layout root, slot 0 in ItemQestionnariesViewBindingImpl, not a nested
   * container.
   */
  @NonNull
  public final LinearLayout publications;

  /**
   * The views arrive in alphabetical field order; the subclass passes them from their slots.
   */
  protected ItemQestionnariesViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelPublishTV, LinearLayout publications) {
    // ItemQestionnariesViewBindingImpl passes 0 because no field is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.labelPublishTV = labelPublishTV;
    this.publications = publications;
  }

  @NonNull
  public static ItemQestionnariesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent gives the root its layout parameters, and attachToRoot decides whether the root
    // is also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQestionnariesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemQestionnariesViewBinding>inflateInternal(inflater, R.layout.item_qestionnaries_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQestionnariesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQestionnariesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the row comes back detached from any container.
    return ViewDataBinding.<ItemQestionnariesViewBinding>inflateInternal(inflater, R.layout.item_qestionnaries_view, null, false, component);
  }

  /**
   * view must be the root of item_qestionnaries_view.
   */
  public static ItemQestionnariesViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQestionnariesViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library mapping R.layout.item_qestionnaries_view to this binding
    // type.
    return (ItemQestionnariesViewBinding)bind(component, view, R.layout.item_qestionnaries_view);
  }
}
