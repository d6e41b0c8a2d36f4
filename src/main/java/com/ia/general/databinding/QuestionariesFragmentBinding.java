/*
 * Wraps the questionaries_fragment layout: a root LinearLayout, a pull-to-refresh container, a
 * RecyclerView and a toolbar view, plus a QuickLinkViewModel slot. Instances come from the static
 * inflate and bind methods, and the library resolves them to the concrete subclass registered for
 * the layout id. The views are fixed at construction; the view model can be replaced at any time
 * through setViewModel and read through getViewModel.
 */
package com.ia.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ia.general.R;
import com.ia.general.ui.quicklinks.viewmodel.QuickLinkViewModel;
import com.ia.share.module.uikits.AppToolBarView;

public abstract class QuestionariesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout homeRL;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppToolBarView toolBarView;

  /**
   * Null until setViewModel runs in the subclass; getViewModel returns it unchanged.
   */
  @Bindable
  protected QuickLinkViewModel mViewModel;

  /**
   * Takes the views in the order the subclass pulls them from its mapping array, and forwards
   * _localFieldCount to the base class for sizing its observed-field tracking.
   */
  protected QuestionariesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout homeRL, SwipeRefreshLayout pullToRefresh, RecyclerView recyclerView,
      AppToolBarView toolBarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeRL = homeRL;
    this.pullToRefresh = pullToRefresh;
    this.recyclerView = recyclerView;
    this.toolBarView = toolBarView;
  }

  public abstract void setViewModel(@Nullable QuickLinkViewModel viewModel);

  @Nullable
  public QuickLinkViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static QuestionariesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the library's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionariesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only for layout parameters, and adding the returned
    // root view is left to the caller.
    return ViewDataBinding.<QuestionariesFragmentBinding>inflateInternal(inflater, R.layout.questionaries_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static QuestionariesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionariesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with neither parent nor attach, so the view receives no container layout
    // parameters.
    return ViewDataBinding.<QuestionariesFragmentBinding>inflateInternal(inflater, R.layout.questionaries_fragment, null, false, component);
  }

  public static QuestionariesFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestionariesFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the questionaries_fragment id to the library so it builds the matching subclass; the
    // cast relies on that match.
    return (QuestionariesFragmentBinding)bind(component, view, R.layout.questionaries_fragment);
  }
}
