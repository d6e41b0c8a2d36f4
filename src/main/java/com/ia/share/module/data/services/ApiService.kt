/*
 * Retrofit interface in which each method returns an unexecuted Call, which the caller runs with
 * execute or enqueue. Relative paths resolve against the base URL of the Retrofit instance that
 * creates the service. ListResponse and ResponseObj here come from the com.ia.general package, not
 * the share module's own ListResponse. The three feed methods return their own models or a bare
 * list instead of those envelopes.
 */
package com.ia.share.module.data.services

import com.ia.general.data.model.BusinessSystemCategoryModel
import com.ia.general.data.model.ComplaintCountModel
import com.ia.general.data.model.EventModel
import com.ia.general.data.model.FAQModel
import com.ia.general.data.model.FbResponseModel
import com.ia.general.data.model.GalleryModel
import com.ia.general.data.model.NewsModel
import com.ia.general.data.model.PageContentModel
import com.ia.general.data.model.PublicationModel
import com.ia.general.data.model.QuestionnairesModel
import com.ia.general.data.model.RelatedModel
import com.ia.general.data.model.TweetModel
import com.ia.general.data.model.VideoModel
import com.ia.general.data.model.instagram.InstaResponseModel
import com.ia.general.data.response.ListResponse
import com.ia.general.data.response.ResponseObj
import com.ia.general.ui.mservices.model.MServiceData

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The app's content calls (services, media, pages, links, complaints) and the social feeds.
 */
interface ApiService
{
    @GET("GetServicesDetail")
    fun servicesDetail(@Query("serviceCode") serviceCode: String): Call<ListResponse<MServiceData>>

    @GET("GetServicesBySystem")
    fun getServicesBySystem(@Query("businessSystemId") businessSystemId: Int): Call<ListResponse<BusinessSystemCategoryModel>>

    // cultureInfo is sent unchanged as an integer query value. The news, publications,
    // questionnaires, gallery, events and related-links calls all take it the same way.
    @GET("GetNewsInfo")
    fun getNewsInfo(@Query("cultureInfo") cultureInfo: Int): Call<ListResponse<NewsModel>>

    @GET("GetFAQDetails")
    fun getFAQDetails(@Query("FAQType") faqType: String): Call<ListResponse<FAQModel>>

    // Despite being a POST, every field travels in the query string and no body is sent. Retrofit
    // URL-escapes each value because none is marked encoded, so a space in fullName goes out
    // escaped. The reply is a ResponseObj<Boolean>.
    @POST("SPServices/Contactus")
    fun submitFeedBack(
        @Query("Subject") subject: String,
        @Query("FullName") fullName: String,
        @Query("Email") email: String,
        @Query("Mobile") mobile: String,
        @Query("strMessage") strMessage: String): Call<ResponseObj<Boolean>>

    @GET("GetLatestPublish")
    fun getLatestPublish(@Query("cultureInfo") cultureInfo: Int): Call<ListResponse<PublicationModel>>

    @GET("GetQuestionnaires")
    fun getQuestionnaires(@Query("cultureInfo") cultureInfo: Int): Call<ListResponse<QuestionnairesModel>>

    @GET("GetGalleryImages")
    fun getGalleryImages(@Query("cultureInfo") cultureInfo: Int): Call<ListResponse<GalleryModel>>

    @GET("GetGalleryVideos")
    fun getGalleryVideos(@Query("cultureInfo") cultureInfo: Int): Call<ListResponse<VideoModel>>

    @GET("GetIAEventsInfo")
    fun getIAEventsInfo(@Query("cultureInfo") cultureInfo: Int): Call<ListResponse<EventModel>>

    // Query names are sent exactly as written, so the lower-case cultureinfo and pagetype here
    // differ from the cultureInfo key used by the other calls.
    @GET("GetPageContent")
    fun getPageContent(
        @Query("cultureinfo") cultureInfo: Int,
        @Query("pagetype") pageType: Int): Call<ListResponse<PageContentModel>>

    // The reply maps straight to FbResponseModel with no ListResponse envelope. fields is passed
    // through as one query value.
    @GET("me/feed")
    fun facebookFeed(
        @Query("access_token") accessToken: String,
        @Query("fields") fields: String): Call<FbResponseModel>

    @GET("users/self/media/recent")
    fun instaGramFeed(
        @Query("access_token") accessToken: String,
        @Query("count") count: Int): Call<InstaResponseModel>

    // The Authorization header is sent as given, so the caller must pass the complete header
    // value. The reply is a bare JSON array mapped to List<TweetModel>.
    @GET("statuses/user_timeline.json")
    fun twitterFeed(
        @Header("Authorization") authorization: String,
        @Query("screen_name") screenName: String,
        @Query("count") count: Int,
        @Query("tweet_mode") tweetMode: String): Call<List<TweetModel>>

    @GET("GetRelatedLinks")
    fun getRelatedLinks(@Query("cultureInfo") cultureInfo: Int): Call<ListResponse<RelatedModel>>

    // Takes no parameters and expects a single ResponseObj rather than a list.
    @GET("GetComplaintsCount")
    fun getComplaintsCount(): Call<ResponseObj<ComplaintCountModel>>
}
