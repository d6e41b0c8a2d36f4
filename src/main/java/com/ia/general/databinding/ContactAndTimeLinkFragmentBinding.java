/*
 * Defines the typed binding for contact_and_time_link_fragment: one RecyclerView handle plus a
 * HomeViewModel variable. Its static factories inflate the layout or attach to a root that is
 * already inflated. The variable lives in the @Bindable field mViewModel, is written through the
 * abstract setViewModel and is read back by getViewModel. The inflate overloads funnel into
 * inflateInternal and the bind overloads into the base bind, keyed to the layout id. Those without
 * a component use DataBindingUtil's default one.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ia.general.R;
import com.ia.general.ui.home.viewmodel.HomeViewModel;

/**
 * Typed access to the views of contact_and_time_link_fragment (the list of contact timings and
 * links) and to its viewModel. ContactAndTimeLinkFragmentBindingImpl implements the setters.
 */
public abstract class ContactAndTimeLinkFragmentBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the subclass's slot 1.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Protected so the subclass setter can write it; it stays null until setViewModel or setVariable
   * stores a value.
   */
  @Bindable
  protected HomeViewModel mViewModel;

  /**
   * The views arrive in alphabetical field order; the subclass passes them from their slots.
   */
  protected ContactAndTimeLinkFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * The subclass's version only stores the model in mViewModel.
   */
  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    // Returns the last stored model, or null if none was set.
    return mViewModel;
  }

  /**
   * root supplies layout params; the view joins it only when attachToRoot is true.
   */
  @NonNull
  public static ContactAndTimeLinkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component is passed unchanged to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ContactAndTimeLinkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContactAndTimeLinkFragmentBinding>inflateInternal(inflater, R.layout.contact_and_time_link_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach getRoot().
   */
  @NonNull
  public static ContactAndTimeLinkFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactAndTimeLinkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContactAndTimeLinkFragmentBinding>inflateInternal(inflater, R.layout.contact_and_time_link_fragment, null, false, component);
  }

  /**
   * view must be the root of contact_and_time_link_fragment.
   */
  public static ContactAndTimeLinkFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactAndTimeLinkFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind building the binding that matches this layout id.
    return (ContactAndTimeLinkFragmentBinding)bind(component, view, R.layout.contact_and_time_link_fragment);
  }
}
