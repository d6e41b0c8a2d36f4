/*
 * Gives typed access to the four views of the publication_fragment layout and holds the
 * QuickLinkViewModel for that screen. Callers get an instance from inflate, which builds the
 * layout, or from bind, which wraps a view already built from it. Both paths end in the data
 * binding library, which picks the concrete subclass for the layout id. The view fields are set
 * once in the constructor, while the view model is stored later through setViewModel and read back
 * with getViewModel.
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

public abstract class PublicationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout homeRL;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppToolBarView toolBarView;

  /**
   * Stays null until a subclass's setViewModel stores a value; getViewModel hands back whatever is
   * here, null included.
   */
  @Bindable
  protected QuickLinkViewModel mViewModel;

  /**
   * Receives views the subclass has already found in the inflated layout. _localFieldCount goes to
   * the base class, which uses it to size its set of observed fields.
   */
  protected PublicationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static PublicationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the library's default binding component, so this is the overload to use when no
    // custom component is set up.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PublicationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<PublicationFragmentBinding>inflateInternal(inflater, R.layout.publication_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PublicationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PublicationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attach, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<PublicationFragmentBinding>inflateInternal(inflater, R.layout.publication_fragment, null, false, component);
  }

  public static PublicationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PublicationFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library choose the subclass that matches the view, which is what
    // makes this cast hold.
    return (PublicationFragmentBinding)bind(component, view, R.layout.publication_fragment);
  }
}
