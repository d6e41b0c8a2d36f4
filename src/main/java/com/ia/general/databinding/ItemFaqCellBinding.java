/*
 * Gives typed access to the question and answer text views of the item_faq_cell layout and keeps a
 * HomeViewModel with them. Instances come from the static inflate methods, which inflate the
 * layout resource, or from bind, which wraps a tree already inflated from it. Each delegates to
 * ViewDataBinding and casts the result to this class. A subclass passes the two views to the
 * constructor and implements setViewModel.
 */
package com.ia.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ia.general.R;
import com.ia.general.ui.home.viewmodel.HomeViewModel;
import com.ia.share.module.views.SfuiTextView;

public abstract class ItemFaqCellBinding extends ViewDataBinding {
  @NonNull
  public final SfuiTextView answerTV;

  @NonNull
  public final SfuiTextView questionTV;

  /**
   * Null until setViewModel has run; getViewModel returns this same reference.
   */
  @Bindable
  protected HomeViewModel mViewModel;

  /**
   * Answer comes before question in the parameter list, so a subclass must pass them in that
   * order.
   */
  protected ItemFaqCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SfuiTextView answerTV, SfuiTextView questionTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerTV = answerTV;
    this.questionTV = questionTV;
  }

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemFaqCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot decides whether the cell is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFaqCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFaqCellBinding>inflateInternal(inflater, R.layout.item_faq_cell, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFaqCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFaqCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the cell is neither attached nor given parent layout parameters.
    return ViewDataBinding.<ItemFaqCellBinding>inflateInternal(inflater, R.layout.item_faq_cell, null, false, component);
  }

  public static ItemFaqCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFaqCellBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_faq_cell tree, and the cast needs bind to return this
    // type.
    return (ItemFaqCellBinding)bind(component, view, R.layout.item_faq_cell);
  }
}
