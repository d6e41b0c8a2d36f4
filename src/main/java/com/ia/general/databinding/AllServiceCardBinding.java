/*
 * Declares typed, final handles for the four views of one service card, plus static factories that
 * build the binding. They either inflate the layout or attach to a root that is already inflated.
 * Every inflate overload ends in inflateInternal and every bind overload in the base bind, each
 * keyed to R.layout.all_service_card. The overloads without a component fill in DataBindingUtil's
 * default one, and the subclass supplies the views from its slot array.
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
import com.ia.general.ui.views.CustomRatingBar;

/**
 * Base type for the all_service_card layout: one service card: its icon, title and rating. It
 * declares no variable, only the views the code reads.
 */
public abstract class AllServiceCardBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and never reassigned; it points into the inflated tree.
   */
  @NonNull
  public final ImageView cardImgView;

  @NonNull
  public final RelativeLayout cardView;

  @NonNull
  public final TextView labelServiceCategory;

  /**
   * The subclass casts slot 4 to this project type, so the ratingBar view in the layout must be a
   * CustomRatingBar or construction throws ClassCastException.
   */
  @NonNull
  public final CustomRatingBar ratingBar;

  /**
   * The views arrive in alphabetical field order; the subclass passes them from their slots.
   */
  protected AllServiceCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cardImgView, RelativeLayout cardView, TextView labelServiceCategory,
      CustomRatingBar ratingBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardImgView = cardImgView;
    this.cardView = cardView;
    this.labelServiceCategory = labelServiceCategory;
    this.ratingBar = ratingBar;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the card is not added to it.
   */
  @NonNull
  public static AllServiceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component is forwarded unchanged to inflateInternal as the binding component.
   */
  @NonNull
  @Deprecated
  public static AllServiceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AllServiceCardBinding>inflateInternal(inflater, R.layout.all_service_card, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add getRoot() to a view tree.
   */
  @NonNull
  public static AllServiceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AllServiceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AllServiceCardBinding>inflateInternal(inflater, R.layout.all_service_card, null, false, component);
  }

  /**
   * view must be the root of all_service_card.
   */
  public static AllServiceCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AllServiceCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind building the binding type that matches this layout id.
    return (AllServiceCardBinding)bind(component, view, R.layout.all_service_card);
  }
}
