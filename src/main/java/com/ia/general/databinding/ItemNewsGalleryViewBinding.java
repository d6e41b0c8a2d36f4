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

/**
 * Base type for the item_news_gallery_view layout: one gallery image with its title. It declares
 * no variable, only the views the code reads.
 */
public abstract class ItemNewsGalleryViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView galleryTittleTV;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout rootView;

  /**
   * The views arrive in alphabetical field order; the subclass passes them from their slots.
   */
  protected ItemNewsGalleryViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView galleryTittleTV, ImageView imageView, RelativeLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.galleryTittleTV = galleryTittleTV;
    this.imageView = imageView;
    this.rootView = rootView;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ItemNewsGalleryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewsGalleryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNewsGalleryViewBinding>inflateInternal(inflater, R.layout.item_news_gallery_view, root, attachToRoot, component);
  }

  /**
   * Without a parent, the root RelativeLayout's layout_ attributes are not applied.
   */
  @NonNull
  public static ItemNewsGalleryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewsGalleryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemNewsGalleryViewBinding>inflateInternal(inflater, R.layout.item_news_gallery_view, null, false, component);
  }

  /**
   * view must be the root of item_news_gallery_view.
   */
  public static ItemNewsGalleryViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNewsGalleryViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemNewsGalleryViewBinding)bind(component, view, R.layout.item_news_gallery_view);
  }
}
