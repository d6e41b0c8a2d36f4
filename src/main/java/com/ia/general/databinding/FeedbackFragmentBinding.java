/*
 * Declares the binding type for feedback_fragment: five AppEditView inputs, a submit Button and a
 * bindable ContactViewModel. The static factories pass the layout id to ViewDataBinding, which
 * builds the concrete subclass. That subclass supplies the six views through the protected
 * constructor and implements setViewModel. Callers inflate or bind, then set the view model and
 * read the input fields directly.
 */
package com.ia.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ia.general.R;
import com.ia.general.ui.contactandsupport.viewmodel.ContactViewModel;
import com.ia.share.module.uikits.AppEditView;

/**
 * Typed access to the views of feedback_fragment (the five feedback fields and the submit button)
 * and to its viewModel. FeedbackFragmentBindingImpl implements the setters.
 */
public abstract class FeedbackFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppEditView emailEditTV;

  @NonNull
  public final AppEditView fullNameEditTV;

  @NonNull
  public final AppEditView messageEditTV;

  @NonNull
  public final AppEditView mobileNoEditTV;

  @NonNull
  public final AppEditView subjectEditTV;

  @NonNull
  public final Button submitBtn;

  @Bindable
  protected ContactViewModel mViewModel;

  /**
   * The views arrive in alphabetical field order; the subclass passes them from their slots.
   */
  protected FeedbackFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppEditView emailEditTV, AppEditView fullNameEditTV, AppEditView messageEditTV,
      AppEditView mobileNoEditTV, AppEditView subjectEditTV, Button submitBtn) {
    // The subclass passes 0 for _localFieldCount, so no observable fields are watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.emailEditTV = emailEditTV;
    this.fullNameEditTV = fullNameEditTV;
    this.messageEditTV = messageEditTV;
    this.mobileNoEditTV = mobileNoEditTV;
    this.subjectEditTV = subjectEditTV;
    this.submitBtn = submitBtn;
  }

  public abstract void setViewModel(@Nullable ContactViewModel viewModel);

  @Nullable
  public ContactViewModel getViewModel() {
    // Returns null until a model has been set.
    return mViewModel;
  }

  @NonNull
  public static FeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only provides layout parameters; with true the form
    // is also added to root.
    return ViewDataBinding.<FeedbackFragmentBinding>inflateInternal(inflater, R.layout.feedback_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the form root stays detached and gets no parent layout
    // parameters.
    return ViewDataBinding.<FeedbackFragmentBinding>inflateInternal(inflater, R.layout.feedback_fragment, null, false, component);
  }

  /**
   * view must be the root of feedback_fragment.
   */
  public static FeedbackFragmentBinding bind(@NonNull View view) {
    // Binds an already inflated form using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedbackFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (FeedbackFragmentBinding)bind(component, view, R.layout.feedback_fragment);
  }
}
