/*
 * Exposes the publications root and the labelPublishTV text of item_publication_view, and makes
 * bindings through static inflate and bind overloads. They all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.item_publication_view, and
 * the forms without a component use DataBindingUtil.getDefaultComponent().
 * ItemPublicationViewBindingImpl fills the two fields from its two-slot array.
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
 * Base type for the item_publication_view layout: one publication row. It declares no variable,
 * only the views the code reads.
 */
public abstract class ItemPublicationViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelPublishTV;

  /**
   * publications is the layout root, slot 0 in ItemPublicationViewBindingImpl, so any change to it
   * applies to the whole row.
   */
  @NonNull
  public final LinearLayout publications;

  /**
   * The views arrive in alphabetical field order; the subclass passes them from their slots.
   */
  protected ItemPublicationViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelPublishTV, LinearLayout publications) {
    // ItemPublicationViewBindingImpl passes 0 here because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.labelPublishTV = labelPublishTV;
    this.publications = publications;
  }

  @NonNull
  public static ItemPublicationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent gives the root its layout parameters, and attachToRoot decides whether the root
    // is also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPublicationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPublicationViewBinding>inflateInternal(inflater, R.layout.item_publication_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPublicationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPublicationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the row comes back detached.
    return ViewDataBinding.<ItemPublicationViewBinding>inflateInternal(inflater, R.layout.item_publication_view, null, false, component);
  }

  /**
   * view must be the root of item_publication_view.
   */
  public static ItemPublicationViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPublicationViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library mapping R.layout.item_publication_view to this binding type.
    return (ItemPublicationViewBinding)bind(component, view, R.layout.item_publication_view);
  }
}
