/*
 * Gives typed access to the news detail layout, news_detail_fragment. Under a root LinearLayout it
 * holds a toolbar, a heading label, a date label, an image, a WebView and a floating share button,
 * with one slot for a NewsViewModel. Callers get an instance from inflate, which builds the tree,
 * or from bind, which wraps an existing one. The data binding library constructs the concrete
 * subclass that fills the seven view fields, and the view model is set through the abstract setter
 * and read back with getViewModel.
 */
package com.ia.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ia.general.R;
import com.ia.general.ui.media.viewmodel.NewsViewModel;
import com.ia.share.module.uikits.AppToolBarView;
import com.ia.share.module.views.SfuiTextLightView;
import com.ia.share.module.views.SfuiTextMediumView;

public abstract class NewsDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout homeRL;

  @NonNull
  public final SfuiTextLightView labelDateTV;

  @NonNull
  public final SfuiTextMediumView labelNewsHeadingTV;

  @NonNull
  public final ImageView newsImgView;

  @NonNull
  public final FloatingActionButton shareNewsBtn;

  @NonNull
  public final AppToolBarView toolBarView;

  @NonNull
  public final WebView webView;

  /**
   * Null until the subclass setter stores a model.
   */
  @Bindable
  protected NewsViewModel mViewModel;

  /**
   * Each view is assigned once here and cannot change for the life of the binding.
   */
  protected NewsDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout homeRL, SfuiTextLightView labelDateTV, SfuiTextMediumView labelNewsHeadingTV,
      ImageView newsImgView, FloatingActionButton shareNewsBtn, AppToolBarView toolBarView,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeRL = homeRL;
    this.labelDateTV = labelDateTV;
    this.labelNewsHeadingTV = labelNewsHeadingTV;
    this.newsImgView = newsImgView;
    this.shareNewsBtn = shareNewsBtn;
    this.toolBarView = toolBarView;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable NewsViewModel viewModel);

  @Nullable
  public NewsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is true the tree is added to root; when false, root is used only for layout
   * parameters, and a null root gives none.
   */
  @NonNull
  public static NewsDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewsDetailFragmentBinding>inflateInternal(inflater, R.layout.news_detail_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must add the returned root to a container.
   */
  @NonNull
  public static NewsDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewsDetailFragmentBinding>inflateInternal(inflater, R.layout.news_detail_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from news_detail_fragment rather than building a new tree.
   */
  public static NewsDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from news_detail_fragment.
    return (NewsDetailFragmentBinding)bind(component, view, R.layout.news_detail_fragment);
  }
}
