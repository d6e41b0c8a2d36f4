/*
 * Gives typed access to the service detail layout, m_services_detail_fragment, through twelve view
 * fields plus slots for an event handler and a business service view model. Callers get an
 * instance from inflate, which builds the view tree from the layout, or from bind, which wraps a
 * tree that already exists. In both cases the data binding library constructs the concrete
 * subclass that fills the view fields. The two variables are set later through the abstract
 * setters and read back through the getters.
 */
package com.ia.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ia.general.R;
import com.ia.general.ui.mservices.event.ServiceDetailHandler;
import com.ia.general.ui.mservices.viewmodel.BusinessServiceViewModel;
import com.ia.general.ui.views.CustomRatingBar;
import com.ia.share.module.uikits.AppToolBarView;
import com.ia.share.module.views.CircleImageView;
import com.ia.share.module.views.MontserratRegularButton;
import com.ia.share.module.views.SfuiBoldTextView;
import com.ia.share.module.views.SfuiTextRegularView;

/**
 * Abstract so that the layout-specific subclass can supply variable storage and binding logic,
 * while callers read the views directly as public final fields.
 */
public abstract class MServicesDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MontserratRegularButton applyFilterBtn;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final CircleImageView cardImgView;

  @NonNull
  public final RelativeLayout homeRL;

  @NonNull
  public final SfuiBoldTextView labelRequestCompletedCount;

  @NonNull
  public final SfuiTextRegularView labelRequestCompletedTV;

  @NonNull
  public final SfuiBoldTextView labelServiceCategory;

  @NonNull
  public final SfuiBoldTextView labelTotalRequestCount;

  @NonNull
  public final SfuiTextRegularView labelTotalRequestTV;

  @NonNull
  public final CustomRatingBar ratingBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppToolBarView toolBarView;

  /**
   * Holds the handler for this screen's events; it is null until setEventHandler runs, and
   * getEventHandler returns it as is.
   */
  @Bindable
  protected ServiceDetailHandler mEventHandler;

  @Bindable
  protected BusinessServiceViewModel mBusinessServiceViewModel;

  /**
   * Receives views already located in the inflated tree; _localFieldCount tells ViewDataBinding
   * how many observable fields to track.
   */
  protected MServicesDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MontserratRegularButton applyFilterBtn, LinearLayout bottomView, CircleImageView cardImgView,
      RelativeLayout homeRL, SfuiBoldTextView labelRequestCompletedCount,
      SfuiTextRegularView labelRequestCompletedTV, SfuiBoldTextView labelServiceCategory,
      SfuiBoldTextView labelTotalRequestCount, SfuiTextRegularView labelTotalRequestTV,
      CustomRatingBar ratingBar, RecyclerView recyclerView, AppToolBarView toolBarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyFilterBtn = applyFilterBtn;
    this.bottomView = bottomView;
    this.cardImgView = cardImgView;
    this.homeRL = homeRL;
    this.labelRequestCompletedCount = labelRequestCompletedCount;
    this.labelRequestCompletedTV = labelRequestCompletedTV;
    this.labelServiceCategory = labelServiceCategory;
    this.labelTotalRequestCount = labelTotalRequestCount;
    this.labelTotalRequestTV = labelTotalRequestTV;
    this.ratingBar = ratingBar;
    this.recyclerView = recyclerView;
    this.toolBarView = toolBarView;
  }

  /**
   * The subclass implements this by storing the handler in mEventHandler.
   */
  public abstract void setEventHandler(@Nullable ServiceDetailHandler eventHandler);

  @Nullable
  public ServiceDetailHandler getEventHandler() {
    return mEventHandler;
  }

  public abstract void setBusinessServiceViewModel(
      @Nullable BusinessServiceViewModel businessServiceViewModel);

  @Nullable
  public BusinessServiceViewModel getBusinessServiceViewModel() {
    return mBusinessServiceViewModel;
  }

  /**
   * Uses the default binding component; when attachToRoot is true the new tree is added to root,
   * and otherwise root only supplies layout parameters.
   */
  @NonNull
  public static MServicesDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MServicesDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MServicesDetailFragmentBinding>inflateInternal(inflater, R.layout.m_services_detail_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a container.
   */
  @NonNull
  public static MServicesDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MServicesDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MServicesDetailFragmentBinding>inflateInternal(inflater, R.layout.m_services_detail_fragment, null, false, component);
  }

  /**
   * Wraps a view tree already built from m_services_detail_fragment instead of inflating a new
   * one.
   */
  public static MServicesDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MServicesDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from this layout, which makes the returned binding this
    // type.
    return (MServicesDetailFragmentBinding)bind(component, view, R.layout.m_services_detail_fragment);
  }
}
