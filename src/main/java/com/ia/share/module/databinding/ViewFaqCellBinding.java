/*
 * Base binding for view_faq_cell that holds its two text views. Every inflate and bind overload
 * funnels into ViewDataBinding.inflateInternal or bind with this layout id, using
 * DataBindingUtil's default component when none is given.
 */
package com.ia.share.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ia.share.module.R;

/**
 * Base type for the view_faq_cell layout: one question and its answer. It declares no variable,
 * only the views the code reads.
 */
public abstract class ViewFaqCellBinding extends ViewDataBinding {
  @NonNull
  public final TextView answerTV;

  @NonNull
  public final TextView questionTV;

  /**
   * The views arrive in alphabetical field order; the subclass passes them from their slots.
   */
  protected ViewFaqCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView answerTV, TextView questionTV) {
    // _localFieldCount is the number of observed fields; ViewFaqCellBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.answerTV = answerTV;
    this.questionTV = questionTV;
  }

  @NonNull
  public static ViewFaqCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFaqCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.view_faq_cell into root, attaching it only when
    // attachToRoot is true, and returns the binding created for it.
    return ViewDataBinding.<ViewFaqCellBinding>inflateInternal(inflater, R.layout.view_faq_cell, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the returned root to a view
   * hierarchy itself.
   */
  @NonNull
  public static ViewFaqCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFaqCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewFaqCellBinding>inflateInternal(inflater, R.layout.view_faq_cell, null, false, component);
  }

  /**
   * view must be the root of view_faq_cell.
   */
  public static ViewFaqCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFaqCellBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for view belongs to this layout, which holds when view is
    // its root.
    return (ViewFaqCellBinding)bind(component, view, R.layout.view_faq_cell);
  }
}
