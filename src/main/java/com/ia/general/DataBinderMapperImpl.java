/*
 * Maps this module's layout resources to their data-binding classes for the androidx data binding
 * runtime. getDataBinder first turns a layout resource id into a dense internal id from 1 to 58
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then picks one of two switch methods in blocks of 50, and
 * that method checks the root view's tag string before constructing the matching binding class.
 * getLayoutId goes the other way, from a tag string back to a resource id, and convertBrIdToString
 * turns a variable id into its name. The constants, both lookup tables and the switch cases must
 * be kept in step by hand when a layout is added or removed.
 */
package com.ia.general;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ia.general.databinding.AboutUsFragmentBindingImpl;
import com.ia.general.databinding.AllMFragmentBindingImpl;
import com.ia.general.databinding.AllServiceCardBindingImpl;
import com.ia.general.databinding.ChairmanMsgFragmentBindingImpl;
import com.ia.general.databinding.ContactAndTimeLinkFragmentBindingImpl;
import com.ia.general.databinding.ContactFragmentBindingImpl;
import com.ia.general.databinding.CustomerCharterFragmentBindingImpl;
import com.ia.general.databinding.DashboardFragmentBindingImpl;
import com.ia.general.databinding.DashboardHomeFragmentBindingImpl;
import com.ia.general.databinding.DilaogConfirmationAppBindingImpl;
import com.ia.general.databinding.DirectorGeneralMsgFragmentBindingImpl;
import com.ia.general.databinding.EcMServicesFragmentBindingImpl;
import com.ia.general.databinding.ElectronicPolicyFragmentBindingImpl;
import com.ia.general.databinding.EventActivityFragmentBindingImpl;
import com.ia.general.databinding.FaqFragmentBindingImpl;
import com.ia.general.databinding.FbNewsCardBindingImpl;
import com.ia.general.databinding.FeMServicesFragmentBindingImpl;
import com.ia.general.databinding.FeedbackFragmentBindingImpl;
import com.ia.general.databinding.FragmentWebViewBindingImpl;
import com.ia.general.databinding.GalleryFragmentBindingImpl;
import com.ia.general.databinding.HomeFragmentBindingImpl;
import com.ia.general.databinding.InstagramNewsCardBindingImpl;
import com.ia.general.databinding.ItemContactViewBindingImpl;
import com.ia.general.databinding.ItemEventActivityViewBindingImpl;
import com.ia.general.databinding.ItemEventActivityViewSwipeBindingImpl;
import com.ia.general.databinding.ItemFaqCellBindingImpl;
import com.ia.general.databinding.ItemHorizontalPlaceHolderViewBindingImpl;
import com.ia.general.databinding.ItemNewsGalleryViewBindingImpl;
import com.ia.general.databinding.ItemNewsVideoViewBindingImpl;
import com.ia.general.databinding.ItemNewsViewBindingImpl;
import com.ia.general.databinding.ItemPublicationViewBindingImpl;
import com.ia.general.databinding.ItemQestionnariesViewBindingImpl;
import com.ia.general.databinding.ItemRelatedLinkViewBindingImpl;
import com.ia.general.databinding.ItemTimingLinkBindingImpl;
import com.ia.general.databinding.ItemTrendingPlaceHolderViewBindingImpl;
import com.ia.general.databinding.ItmeEmptyListBindingImpl;
import com.ia.general.databinding.LatestNewsCardBindingImpl;
import com.ia.general.databinding.LoadingViewBindingImpl;
import com.ia.general.databinding.LrMServicesFragmentBindingImpl;
import com.ia.general.databinding.MServicesDetailFragmentBindingImpl;
import com.ia.general.databinding.MServicesFragmentBindingImpl;
import com.ia.general.databinding.MediaFragmentBindingImpl;
import com.ia.general.databinding.NewsDetailFragmentBindingImpl;
import com.ia.general.databinding.NewsFragmentBindingImpl;
import com.ia.general.databinding.PagerFragmentBindingImpl;
import com.ia.general.databinding.PolicyPagerFragmentBindingImpl;
import com.ia.general.databinding.PrivacyPolicyFragmentBindingImpl;
import com.ia.general.databinding.PublicationFragmentBindingImpl;
import com.ia.general.databinding.QuestionariesFragmentBindingImpl;
import com.ia.general.databinding.ServiceDetailCardBindingImpl;
import com.ia.general.databinding.SocialFeedFragmentBindingImpl;
import com.ia.general.databinding.StrategyFragmentBindingImpl;
import com.ia.general.databinding.TaskFragmentBindingImpl;
import com.ia.general.databinding.TermAndConditionFragmentBindingImpl;
import com.ia.general.databinding.TwitterNewsCardBindingImpl;
import com.ia.general.databinding.VideosFragmentBindingImpl;
import com.ia.general.databinding.ViewChatBotBindingImpl;
import com.ia.general.databinding.WalkThroughFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every public method overrides DataBinderMapper, and every answer comes from static tables, so an
 * instance holds no state of its own and any two instances answer alike.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run densely from 1 to 58, ordered by layout name. Zero is never used, which
   * matters because SparseIntArray.get returns 0 for a missing key, and getDataBinder reads that 0
   * as a layout outside this module. The value also decides which switch method builds the
   * binding, through (id - 1) / 50.
   */
  private static final int LAYOUT_ABOUTUSFRAGMENT = 1;

  private static final int LAYOUT_ALLMFRAGMENT = 2;

  private static final int LAYOUT_ALLSERVICECARD = 3;

  private static final int LAYOUT_CHAIRMANMSGFRAGMENT = 4;

  private static final int LAYOUT_CONTACTANDTIMELINKFRAGMENT = 5;

  private static final int LAYOUT_CONTACTFRAGMENT = 6;

  private static final int LAYOUT_CUSTOMERCHARTERFRAGMENT = 7;

  private static final int LAYOUT_DASHBOARDFRAGMENT = 8;

  private static final int LAYOUT_DASHBOARDHOMEFRAGMENT = 9;

  private static final int LAYOUT_DILAOGCONFIRMATIONAPP = 10;

  private static final int LAYOUT_DIRECTORGENERALMSGFRAGMENT = 11;

  private static final int LAYOUT_ECMSERVICESFRAGMENT = 12;

  private static final int LAYOUT_ELECTRONICPOLICYFRAGMENT = 13;

  private static final int LAYOUT_EVENTACTIVITYFRAGMENT = 14;

  private static final int LAYOUT_FAQFRAGMENT = 15;

  private static final int LAYOUT_FBNEWSCARD = 16;

  private static final int LAYOUT_FEMSERVICESFRAGMENT = 17;

  private static final int LAYOUT_FEEDBACKFRAGMENT = 18;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 19;

  private static final int LAYOUT_GALLERYFRAGMENT = 20;

  private static final int LAYOUT_HOMEFRAGMENT = 21;

  private static final int LAYOUT_INSTAGRAMNEWSCARD = 22;

  private static final int LAYOUT_ITEMCONTACTVIEW = 23;

  private static final int LAYOUT_ITEMEVENTACTIVITYVIEW = 24;

  private static final int LAYOUT_ITEMEVENTACTIVITYVIEWSWIPE = 25;

  private static final int LAYOUT_ITEMFAQCELL = 26;

  private static final int LAYOUT_ITEMHORIZONTALPLACEHOLDERVIEW = 27;

  private static final int LAYOUT_ITEMNEWSGALLERYVIEW = 28;

  private static final int LAYOUT_ITEMNEWSVIDEOVIEW = 29;

  private static final int LAYOUT_ITEMNEWSVIEW = 30;

  private static final int LAYOUT_ITEMPUBLICATIONVIEW = 31;

  private static final int LAYOUT_ITEMQESTIONNARIESVIEW = 32;

  private static final int LAYOUT_ITEMRELATEDLINKVIEW = 33;

  private static final int LAYOUT_ITEMTIMINGLINK = 34;

  private static final int LAYOUT_ITEMTRENDINGPLACEHOLDERVIEW = 35;

  private static final int LAYOUT_ITMEEMPTYLIST = 36;

  private static final int LAYOUT_LATESTNEWSCARD = 37;

  private static final int LAYOUT_LOADINGVIEW = 38;

  private static final int LAYOUT_LRMSERVICESFRAGMENT = 39;

  private static final int LAYOUT_MSERVICESDETAILFRAGMENT = 40;

  private static final int LAYOUT_MSERVICESFRAGMENT = 41;

  private static final int LAYOUT_MEDIAFRAGMENT = 42;

  private static final int LAYOUT_NEWSDETAILFRAGMENT = 43;

  private static final int LAYOUT_NEWSFRAGMENT = 44;

  private static final int LAYOUT_PAGERFRAGMENT = 45;

  private static final int LAYOUT_POLICYPAGERFRAGMENT = 46;

  private static final int LAYOUT_PRIVACYPOLICYFRAGMENT = 47;

  private static final int LAYOUT_PUBLICATIONFRAGMENT = 48;

  private static final int LAYOUT_QUESTIONARIESFRAGMENT = 49;

  /**
   * Id 50 is the last id in the first group, since (50 - 1) / 50 = 0, so its case has to stay in
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_SERVICEDETAILCARD = 50;

  /**
   * Id 51 starts the second group, since (51 - 1) / 50 = 1, so this layout and each later one is
   * built by internalGetViewDataBinding1.
   */
  private static final int LAYOUT_SOCIALFEEDFRAGMENT = 51;

  private static final int LAYOUT_STRATEGYFRAGMENT = 52;

  private static final int LAYOUT_TASKFRAGMENT = 53;

  private static final int LAYOUT_TERMANDCONDITIONFRAGMENT = 54;

  private static final int LAYOUT_TWITTERNEWSCARD = 55;

  private static final int LAYOUT_VIDEOSFRAGMENT = 56;

  private static final int LAYOUT_VIEWCHATBOT = 57;

  /**
   * 58 is both the highest id and the number of layouts, matching the initial capacity of
   * INTERNAL_LAYOUT_ID_LOOKUP and of InnerLayoutIdLookup.sKeys; with (58 - 1) / 50 = 1 it falls in
   * the second group.
   */
  private static final int LAYOUT_WALKTHROUGHFRAGMENT = 58;

  /**
   * Keys are this module's R.layout resource ids and values are the internal ids above. The
   * capacity of 58 only presizes the array. Adding a layout needs a new constant, a put here, a
   * case in the switch method its group selects, and a tag entry in InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(58);

  static {
    // Each put pairs a resource id with its internal id. A layout missing from this block comes
    // back as 0 in getDataBinder, which then returns null even if a switch case for it exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.about_us_fragment, LAYOUT_ABOUTUSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.all_m_fragment, LAYOUT_ALLMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.all_service_card, LAYOUT_ALLSERVICECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.chairman_msg_fragment, LAYOUT_CHAIRMANMSGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.contact_and_time_link_fragment, LAYOUT_CONTACTANDTIMELINKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.contact_fragment, LAYOUT_CONTACTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.customer_charter_fragment, LAYOUT_CUSTOMERCHARTERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.dashboard_fragment, LAYOUT_DASHBOARDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.dashboard_home_fragment, LAYOUT_DASHBOARDHOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.dilaog_confirmation_app, LAYOUT_DILAOGCONFIRMATIONAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.director_general_msg_fragment, LAYOUT_DIRECTORGENERALMSGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.ec_m_services_fragment, LAYOUT_ECMSERVICESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.electronic_policy_fragment, LAYOUT_ELECTRONICPOLICYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.event_activity_fragment, LAYOUT_EVENTACTIVITYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.faq_fragment, LAYOUT_FAQFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.fb_news_card, LAYOUT_FBNEWSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.fe_m_services_fragment, LAYOUT_FEMSERVICESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.feedback_fragment, LAYOUT_FEEDBACKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.fragment_web_view, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.gallery_fragment, LAYOUT_GALLERYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.home_fragment, LAYOUT_HOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.instagram_news_card, LAYOUT_INSTAGRAMNEWSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.item_contact_view, LAYOUT_ITEMCONTACTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.item_event_activity_view, LAYOUT_ITEMEVENTACTIVITYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.item_event_activity_view_swipe, LAYOUT_ITEMEVENTACTIVITYVIEWSWIPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.item_faq_cell, LAYOUT_ITEMFAQCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.item_horizontal_place_holder_view, LAYOUT_ITEMHORIZONTALPLACEHOLDERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.item_news_gallery_view, LAYOUT_ITEMNEWSGALLERYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.item_news_video_view, LAYOUT_ITEMNEWSVIDEOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.item_news_view, LAYOUT_ITEMNEWSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.item_publication_view, LAYOUT_ITEMPUBLICATIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.item_qestionnaries_view, LAYOUT_ITEMQESTIONNARIESVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.item_related_link_view, LAYOUT_ITEMRELATEDLINKVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.item_timing_link, LAYOUT_ITEMTIMINGLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.item_trending_place_holder_view, LAYOUT_ITEMTRENDINGPLACEHOLDERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.itme_empty_list, LAYOUT_ITMEEMPTYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.latest_news_card, LAYOUT_LATESTNEWSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.loading_view, LAYOUT_LOADINGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.lr_m_services_fragment, LAYOUT_LRMSERVICESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.m_services_detail_fragment, LAYOUT_MSERVICESDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.m_services_fragment, LAYOUT_MSERVICESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.media_fragment, LAYOUT_MEDIAFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.news_detail_fragment, LAYOUT_NEWSDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.news_fragment, LAYOUT_NEWSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.pager_fragment, LAYOUT_PAGERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.policy_pager_fragment, LAYOUT_POLICYPAGERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.privacy_policy_fragment, LAYOUT_PRIVACYPOLICYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.publication_fragment, LAYOUT_PUBLICATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.questionaries_fragment, LAYOUT_QUESTIONARIESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.service_detail_card, LAYOUT_SERVICEDETAILCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.social_feed_fragment, LAYOUT_SOCIALFEEDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.strategy_fragment, LAYOUT_STRATEGYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.task_fragment, LAYOUT_TASKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.term_and_condition_fragment, LAYOUT_TERMANDCONDITIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.twitter_news_card, LAYOUT_TWITTERNEWSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.videos_fragment, LAYOUT_VIDEOSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.view_chat_bot, LAYOUT_VIEWCHATBOT);
    // After this last put each constant from 1 to 58 appears once as a value, so no two resource
    // ids lead to the same binding class; putting an existing key again would replace its earlier
    // value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ia.general.R.layout.walk_through_fragment, LAYOUT_WALKTHROUGHFRAGMENT);
  }

  /**
   * Builds the binding for internal ids 1 to 50. getDataBinder has already rejected a null tag, so
   * each case only has to compare the tag with the exact string of the expected layout.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
                                    View view, int internalId, Object tag) {
    // Each case follows one pattern: it accepts only the tag "layout/<name>_0" and builds that
    // layout's binding over the given component and view. Any other tag makes it throw an
    // exception that names the layout and echoes the tag it received.
    switch(internalId) {
      case  LAYOUT_ABOUTUSFRAGMENT: {
        // equals is called on the string constant, not on the tag, so a tag of any type can be
        // compared; a non-String tag, or a String naming another layout, just fails the match.
        if ("layout/about_us_fragment_0".equals(tag)) {
          // The binding is handed the component, which carries any custom binding adapters,
          // together with the root view it binds.
          return new AboutUsFragmentBindingImpl(component, view);
        }
        // A wrong tag raises an exception rather than returning null, so a mismatch between the
        // resource id passed in and the view actually inflated shows at once. For example,
        // R.layout.about_us_fragment with a root tagged "layout/home_fragment_0" maps to 1, goes
        // to this group, fails the match and throws with that tag in the message.
        throw new IllegalArgumentException("The tag for about_us_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ALLMFRAGMENT: {
        if ("layout/all_m_fragment_0".equals(tag)) {
          return new AllMFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for all_m_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ALLSERVICECARD: {
        if ("layout/all_service_card_0".equals(tag)) {
          return new AllServiceCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for all_service_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CHAIRMANMSGFRAGMENT: {
        if ("layout/chairman_msg_fragment_0".equals(tag)) {
          return new ChairmanMsgFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chairman_msg_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTACTANDTIMELINKFRAGMENT: {
        if ("layout/contact_and_time_link_fragment_0".equals(tag)) {
          return new ContactAndTimeLinkFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for contact_and_time_link_fragment is invalid. Received: " + tag);
      }
      // Tags are matched whole, not by prefix, so "layout/contact_and_time_link_fragment_0", which
      // belongs to id 5, never satisfies this case for id 6.
      case  LAYOUT_CONTACTFRAGMENT: {
        if ("layout/contact_fragment_0".equals(tag)) {
          return new ContactFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for contact_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMERCHARTERFRAGMENT: {
        if ("layout/customer_charter_fragment_0".equals(tag)) {
          return new CustomerCharterFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for customer_charter_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DASHBOARDFRAGMENT: {
        if ("layout/dashboard_fragment_0".equals(tag)) {
          return new DashboardFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_fragment is invalid. Received: " + tag);
      }
      // dashboard_home_fragment has its own id, 9, and its own tag; a root tagged
      // "layout/dashboard_fragment_0" passed with this id throws instead of building the id 8
      // binding.
      case  LAYOUT_DASHBOARDHOMEFRAGMENT: {
        if ("layout/dashboard_home_fragment_0".equals(tag)) {
          return new DashboardHomeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_home_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DILAOGCONFIRMATIONAPP: {
        if ("layout/dilaog_confirmation_app_0".equals(tag)) {
          return new DilaogConfirmationAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dilaog_confirmation_app is invalid. Received: " + tag);
      }
      case  LAYOUT_DIRECTORGENERALMSGFRAGMENT: {
        if ("layout/director_general_msg_fragment_0".equals(tag)) {
          return new DirectorGeneralMsgFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for director_general_msg_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ECMSERVICESFRAGMENT: {
        if ("layout/ec_m_services_fragment_0".equals(tag)) {
          return new EcMServicesFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ec_m_services_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ELECTRONICPOLICYFRAGMENT: {
        if ("layout/electronic_policy_fragment_0".equals(tag)) {
          return new ElectronicPolicyFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for electronic_policy_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTACTIVITYFRAGMENT: {
        if ("layout/event_activity_fragment_0".equals(tag)) {
          return new EventActivityFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for event_activity_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FAQFRAGMENT: {
        if ("layout/faq_fragment_0".equals(tag)) {
          return new FaqFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for faq_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FBNEWSCARD: {
        if ("layout/fb_news_card_0".equals(tag)) {
          return new FbNewsCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fb_news_card is invalid. Received: " + tag);
      }
      case  LAYOUT_FEMSERVICESFRAGMENT: {
        if ("layout/fe_m_services_fragment_0".equals(tag)) {
          return new FeMServicesFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fe_m_services_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FEEDBACKFRAGMENT: {
        if ("layout/feedback_fragment_0".equals(tag)) {
          return new FeedbackFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for feedback_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEBVIEW: {
        if ("layout/fragment_web_view_0".equals(tag)) {
          return new FragmentWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_GALLERYFRAGMENT: {
        if ("layout/gallery_fragment_0".equals(tag)) {
          return new GalleryFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gallery_fragment is invalid. Received: " + tag);
      }
      // Worked example: R.layout.home_fragment maps to 21, (21 - 1) / 50 = 0 sends it here, and a
      // root tagged "layout/home_fragment_0" yields a HomeFragmentBindingImpl.
      case  LAYOUT_HOMEFRAGMENT: {
        if ("layout/home_fragment_0".equals(tag)) {
          return new HomeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_INSTAGRAMNEWSCARD: {
        if ("layout/instagram_news_card_0".equals(tag)) {
          return new InstagramNewsCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for instagram_news_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONTACTVIEW: {
        if ("layout/item_contact_view_0".equals(tag)) {
          return new ItemContactViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_contact_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEVENTACTIVITYVIEW: {
        if ("layout/item_event_activity_view_0".equals(tag)) {
          return new ItemEventActivityViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event_activity_view is invalid. Received: " + tag);
      }
      // The swipe layout has its own id, 25, and its own tag, so it gets
      // ItemEventActivityViewSwipeBindingImpl and never the binding built for id 24.
      case  LAYOUT_ITEMEVENTACTIVITYVIEWSWIPE: {
        if ("layout/item_event_activity_view_swipe_0".equals(tag)) {
          return new ItemEventActivityViewSwipeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event_activity_view_swipe is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFAQCELL: {
        if ("layout/item_faq_cell_0".equals(tag)) {
          return new ItemFaqCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_faq_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHORIZONTALPLACEHOLDERVIEW: {
        if ("layout/item_horizontal_place_holder_view_0".equals(tag)) {
          return new ItemHorizontalPlaceHolderViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_horizontal_place_holder_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNEWSGALLERYVIEW: {
        if ("layout/item_news_gallery_view_0".equals(tag)) {
          return new ItemNewsGalleryViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_news_gallery_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNEWSVIDEOVIEW: {
        if ("layout/item_news_video_view_0".equals(tag)) {
          return new ItemNewsVideoViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_news_video_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNEWSVIEW: {
        if ("layout/item_news_view_0".equals(tag)) {
          return new ItemNewsViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_news_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPUBLICATIONVIEW: {
        if ("layout/item_publication_view_0".equals(tag)) {
          return new ItemPublicationViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_publication_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMQESTIONNARIESVIEW: {
        if ("layout/item_qestionnaries_view_0".equals(tag)) {
          return new ItemQestionnariesViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_qestionnaries_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRELATEDLINKVIEW: {
        if ("layout/item_related_link_view_0".equals(tag)) {
          return new ItemRelatedLinkViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_related_link_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTIMINGLINK: {
        if ("layout/item_timing_link_0".equals(tag)) {
          return new ItemTimingLinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_timing_link is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTRENDINGPLACEHOLDERVIEW: {
        if ("layout/item_trending_place_holder_view_0".equals(tag)) {
          return new ItemTrendingPlaceHolderViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trending_place_holder_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITMEEMPTYLIST: {
        if ("layout/itme_empty_list_0".equals(tag)) {
          return new ItmeEmptyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for itme_empty_list is invalid. Received: " + tag);
      }
      case  LAYOUT_LATESTNEWSCARD: {
        if ("layout/latest_news_card_0".equals(tag)) {
          return new LatestNewsCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for latest_news_card is invalid. Received: " + tag);
      }
      // Worked example: R.layout.loading_view maps to 38, and (38 - 1) / 50 = 0 routes it to this
      // method; any tag other than "layout/loading_view_0" throws.
      case  LAYOUT_LOADINGVIEW: {
        if ("layout/loading_view_0".equals(tag)) {
          return new LoadingViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for loading_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LRMSERVICESFRAGMENT: {
        if ("layout/lr_m_services_fragment_0".equals(tag)) {
          return new LrMServicesFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lr_m_services_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MSERVICESDETAILFRAGMENT: {
        if ("layout/m_services_detail_fragment_0".equals(tag)) {
          return new MServicesDetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_services_detail_fragment is invalid. Received: " + tag);
      }
      // m_services_fragment (41) and m_services_detail_fragment (40) differ only inside the tag,
      // and the whole-string match keeps each binding class tied to its own layout.
      case  LAYOUT_MSERVICESFRAGMENT: {
        if ("layout/m_services_fragment_0".equals(tag)) {
          return new MServicesFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for m_services_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MEDIAFRAGMENT: {
        if ("layout/media_fragment_0".equals(tag)) {
          return new MediaFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for media_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWSDETAILFRAGMENT: {
        if ("layout/news_detail_fragment_0".equals(tag)) {
          return new NewsDetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for news_detail_fragment is invalid. Received: " + tag);
      }
      // news_fragment (44) and news_detail_fragment (43) are told apart the same way, by comparing
      // the full tag string.
      case  LAYOUT_NEWSFRAGMENT: {
        if ("layout/news_fragment_0".equals(tag)) {
          return new NewsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for news_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PAGERFRAGMENT: {
        if ("layout/pager_fragment_0".equals(tag)) {
          return new PagerFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pager_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_POLICYPAGERFRAGMENT: {
        if ("layout/policy_pager_fragment_0".equals(tag)) {
          return new PolicyPagerFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for policy_pager_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PRIVACYPOLICYFRAGMENT: {
        if ("layout/privacy_policy_fragment_0".equals(tag)) {
          return new PrivacyPolicyFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for privacy_policy_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PUBLICATIONFRAGMENT: {
        if ("layout/publication_fragment_0".equals(tag)) {
          return new PublicationFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for publication_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTIONARIESFRAGMENT: {
        if ("layout/questionaries_fragment_0".equals(tag)) {
          return new QuestionariesFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for questionaries_fragment is invalid. Received: " + tag);
      }
      // Last case of this method: id 50 is the upper edge of the first group, so any renumbering
      // must keep every id from 1 to 50 in this switch.
      case  LAYOUT_SERVICEDETAILCARD: {
        if ("layout/service_detail_card_0".equals(tag)) {
          return new ServiceDetailCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for service_detail_card is invalid. Received: " + tag);
      }
    }
    // Reached only for an internal id with no case here; getDataBinder passes this null straight
    // back to its caller.
    return null;
  }

  /**
   * Builds the binding for internal ids 51 to 58, using the same whole-tag check and exception
   * rule as internalGetViewDataBinding0.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
                                    View view, int internalId, Object tag) {
    // Only ids 51 to 58 have cases in this switch.
    switch(internalId) {
      case  LAYOUT_SOCIALFEEDFRAGMENT: {
        if ("layout/social_feed_fragment_0".equals(tag)) {
          return new SocialFeedFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_feed_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_STRATEGYFRAGMENT: {
        if ("layout/strategy_fragment_0".equals(tag)) {
          return new StrategyFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for strategy_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TASKFRAGMENT: {
        if ("layout/task_fragment_0".equals(tag)) {
          return new TaskFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for task_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TERMANDCONDITIONFRAGMENT: {
        if ("layout/term_and_condition_fragment_0".equals(tag)) {
          return new TermAndConditionFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for term_and_condition_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TWITTERNEWSCARD: {
        if ("layout/twitter_news_card_0".equals(tag)) {
          return new TwitterNewsCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for twitter_news_card is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOSFRAGMENT: {
        if ("layout/videos_fragment_0".equals(tag)) {
          return new VideosFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for videos_fragment is invalid. Received: " + tag);
      }
      // Worked example: R.layout.view_chat_bot maps to 57, (57 - 1) / 50 = 1 routes it here, and
      // only the tag "layout/view_chat_bot_0" produces a ViewChatBotBindingImpl.
      case  LAYOUT_VIEWCHATBOT: {
        if ("layout/view_chat_bot_0".equals(tag)) {
          return new ViewChatBotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_chat_bot is invalid. Received: " + tag);
      }
      // The highest id, 58; any layout added after it still divides to 1 up to id 100, so its case
      // would belong in this method.
      case  LAYOUT_WALKTHROUGHFRAGMENT: {
        if ("layout/walk_through_fragment_0".equals(tag)) {
          return new WalkThroughFragmentBindingImpl(component, view);
        }
        // For example, a root tagged "layout/home_fragment_0" passed with
        // R.layout.walk_through_fragment throws with that tag in the message.
        throw new IllegalArgumentException("The tag for walk_through_fragment is invalid. Received: " + tag);
      }
    }
    // Ids from 59 to 100 would also be routed here by the division in getDataBinder, and with no
    // case they end as null.
    return null;
  }

  /**
   * Single-root entry point: given a layout resource id and its inflated root view, it returns the
   * matching binding, or null when the id is not one of this module's layouts. It throws when the
   * root has no tag, and the group methods throw when the tag names a different layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id unknown to this module comes back as 0, the default of SparseIntArray.get, which
    // is why the test is > 0 and why no internal id is 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A positive id does not by itself ensure a binding, because the tag check in the group
    // methods can still throw.
    if(localizedLayoutId > 0) {
      // The root's tag is what each case compares with "layout/<name>_0"; reading it once here
      // lets both group methods rely on one null check.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag is reported before any layout-specific check, so this message names no
        // layout.
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split into groups of 50 per lookup method
      switch((localizedLayoutId - 1) / 50) {
        // Worked example: id 1 gives 0 / 50 = 0 and id 50 gives 49 / 50 = 0, so both come here.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Ids 51 to 58 give a quotient of 1; a quotient with no case drops out of the switch to
          // the null below.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Null means this mapper has no binding for the id, for example a layout from another module;
    // a positive id reaches it only if its quotient has no case or a group method returned null.
    return null;
  }

  /**
   * Variant for a binding spread over several root views. For a known layout it only requires that
   * the first view carries a tag, throwing otherwise; each path, including a null or empty array,
   * ends in null, so this mapper builds no binding from a view array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before views[0] is read, which on an empty array would throw
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is checked; the rest of the array is not inspected.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check: it turns a root tag such as "layout/home_fragment_0" back into
   * R.layout.home_fragment through InnerLayoutIdLookup. It returns 0 for null or unknown tags, the
   * same "absent" value that getDataBinder reads from INTERNAL_LAYOUT_ID_LOOKUP.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once; any string missing from the table yields the same 0 below.
    if (tag == null) {
      return 0;
    }
    // The Integer is unboxed only after the null test, since unboxing a missing entry would throw
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup; an id without an entry comes
   * back as null from SparseArray.get. For example, 7 gives "viewModel", 0 gives "_all" and 11
   * gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of the modules this one builds on, with a fresh instance of each per call,
   * so that layouts and variable ids belonging to them can also be resolved.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below; the base-adapters mapper comes first, then
    // the shared module's mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ia.share.module.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding variable ids and their names. Being a nested class, it is initialised only on first
   * use, which here is convertBrIdToString, so layout lookups never build this table.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      // Keys 0 to 10 are dense, with 0 holding "_all"; for example, 3 converts to "item" and 10 to
      // "quickLinkViewModel".
      sKeys.put(0, "_all");
      sKeys.put(1, "imgUrl");
      sKeys.put(2, "handler");
      sKeys.put(3, "item");
      sKeys.put(4, "businessServiceViewModel");
      sKeys.put(5, "author");
      sKeys.put(6, "name");
      sKeys.put(7, "viewModel");
      sKeys.put(8, "eventHandler");
      sKeys.put(9, "newsViewModel");
      sKeys.put(10, "quickLinkViewModel");
    }
  }

  /**
   * Tag-string to resource-id table, used only by getLayoutId. Each key is the exact tag one of
   * the switch cases accepts, so a tag read from a bound root round-trips: getLayoutId gives the
   * resource id, and getDataBinder with that id accepts the same tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Presized for the 58 entries below, one per internal id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(58);

    static {
      // Keys take the form "layout/<resource name>_0", the same literals the two group methods
      // compare. Changing one side alone makes getLayoutId return 0 for the real tag, or makes
      // getDataBinder throw for it.
      sKeys.put("layout/about_us_fragment_0", com.ia.general.R.layout.about_us_fragment);
      sKeys.put("layout/all_m_fragment_0", com.ia.general.R.layout.all_m_fragment);
      sKeys.put("layout/all_service_card_0", com.ia.general.R.layout.all_service_card);
      sKeys.put("layout/chairman_msg_fragment_0", com.ia.general.R.layout.chairman_msg_fragment);
      sKeys.put("layout/contact_and_time_link_fragment_0", com.ia.general.R.layout.contact_and_time_link_fragment);
      sKeys.put("layout/contact_fragment_0", com.ia.general.R.layout.contact_fragment);
      sKeys.put("layout/customer_charter_fragment_0", com.ia.general.R.layout.customer_charter_fragment);
      sKeys.put("layout/dashboard_fragment_0", com.ia.general.R.layout.dashboard_fragment);
      sKeys.put("layout/dashboard_home_fragment_0", com.ia.general.R.layout.dashboard_home_fragment);
      sKeys.put("layout/dilaog_confirmation_app_0", com.ia.general.R.layout.dilaog_confirmation_app);
      sKeys.put("layout/director_general_msg_fragment_0", com.ia.general.R.layout.director_general_msg_fragment);
      sKeys.put("layout/ec_m_services_fragment_0", com.ia.general.R.layout.ec_m_services_fragment);
      sKeys.put("layout/electronic_policy_fragment_0", com.ia.general.R.layout.electronic_policy_fragment);
      sKeys.put("layout/event_activity_fragment_0", com.ia.general.R.layout.event_activity_fragment);
      sKeys.put("layout/faq_fragment_0", com.ia.general.R.layout.faq_fragment);
      sKeys.put("layout/fb_news_card_0", com.ia.general.R.layout.fb_news_card);
      sKeys.put("layout/fe_m_services_fragment_0", com.ia.general.R.layout.fe_m_services_fragment);
      sKeys.put("layout/feedback_fragment_0", com.ia.general.R.layout.feedback_fragment);
      sKeys.put("layout/fragment_web_view_0", com.ia.general.R.layout.fragment_web_view);
      sKeys.put("layout/gallery_fragment_0", com.ia.general.R.layout.gallery_fragment);
      sKeys.put("layout/home_fragment_0", com.ia.general.R.layout.home_fragment);
      sKeys.put("layout/instagram_news_card_0", com.ia.general.R.layout.instagram_news_card);
      sKeys.put("layout/item_contact_view_0", com.ia.general.R.layout.item_contact_view);
      sKeys.put("layout/item_event_activity_view_0", com.ia.general.R.layout.item_event_activity_view);
      sKeys.put("layout/item_event_activity_view_swipe_0", com.ia.general.R.layout.item_event_activity_view_swipe);
      sKeys.put("layout/item_faq_cell_0", com.ia.general.R.layout.item_faq_cell);
      sKeys.put("layout/item_horizontal_place_holder_view_0", com.ia.general.R.layout.item_horizontal_place_holder_view);
      sKeys.put("layout/item_news_gallery_view_0", com.ia.general.R.layout.item_news_gallery_view);
      sKeys.put("layout/item_news_video_view_0", com.ia.general.R.layout.item_news_video_view);
      sKeys.put("layout/item_news_view_0", com.ia.general.R.layout.item_news_view);
      sKeys.put("layout/item_publication_view_0", com.ia.general.R.layout.item_publication_view);
      sKeys.put("layout/item_qestionnaries_view_0", com.ia.general.R.layout.item_qestionnaries_view);
      sKeys.put("layout/item_related_link_view_0", com.ia.general.R.layout.item_related_link_view);
      sKeys.put("layout/item_timing_link_0", com.ia.general.R.layout.item_timing_link);
      sKeys.put("layout/item_trending_place_holder_view_0", com.ia.general.R.layout.item_trending_place_holder_view);
      sKeys.put("layout/itme_empty_list_0", com.ia.general.R.layout.itme_empty_list);
      sKeys.put("layout/latest_news_card_0", com.ia.general.R.layout.latest_news_card);
      sKeys.put("layout/loading_view_0", com.ia.general.R.layout.loading_view);
      sKeys.put("layout/lr_m_services_fragment_0", com.ia.general.R.layout.lr_m_services_fragment);
      sKeys.put("layout/m_services_detail_fragment_0", com.ia.general.R.layout.m_services_detail_fragment);
      sKeys.put("layout/m_services_fragment_0", com.ia.general.R.layout.m_services_fragment);
      sKeys.put("layout/media_fragment_0", com.ia.general.R.layout.media_fragment);
      sKeys.put("layout/news_detail_fragment_0", com.ia.general.R.layout.news_detail_fragment);
      sKeys.put("layout/news_fragment_0", com.ia.general.R.layout.news_fragment);
      sKeys.put("layout/pager_fragment_0", com.ia.general.R.layout.pager_fragment);
      sKeys.put("layout/policy_pager_fragment_0", com.ia.general.R.layout.policy_pager_fragment);
      sKeys.put("layout/privacy_policy_fragment_0", com.ia.general.R.layout.privacy_policy_fragment);
      sKeys.put("layout/publication_fragment_0", com.ia.general.R.layout.publication_fragment);
      sKeys.put("layout/questionaries_fragment_0", com.ia.general.R.layout.questionaries_fragment);
      sKeys.put("layout/service_detail_card_0", com.ia.general.R.layout.service_detail_card);
      // This map has no split into groups; layouts from both switch methods sit side by side, and
      // the order of the puts has no effect on lookups.
      sKeys.put("layout/social_feed_fragment_0", com.ia.general.R.layout.social_feed_fragment);
      sKeys.put("layout/strategy_fragment_0", com.ia.general.R.layout.strategy_fragment);
      sKeys.put("layout/task_fragment_0", com.ia.general.R.layout.task_fragment);
      sKeys.put("layout/term_and_condition_fragment_0", com.ia.general.R.layout.term_and_condition_fragment);
      sKeys.put("layout/twitter_news_card_0", com.ia.general.R.layout.twitter_news_card);
      sKeys.put("layout/videos_fragment_0", com.ia.general.R.layout.videos_fragment);
      sKeys.put("layout/view_chat_bot_0", com.ia.general.R.layout.view_chat_bot);
      // Last of the 58 entries; it pairs with the id 58 case in internalGetViewDataBinding1.
      sKeys.put("layout/walk_through_fragment_0", com.ia.general.R.layout.walk_through_fragment);
    }
  }
}
