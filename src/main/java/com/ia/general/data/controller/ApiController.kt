/*
 * Wraps a set of remote calls as LiveData for the app's screens. Each method builds a Retrofit
 * call through a fresh RestClient, creates a new MutableLiveData, and returns it at once, before
 * any result exists; one result is posted into it when the request ends. Calls to the services
 * base URL go through getListResponse or getResponseObj with an ApiListener, which reports back
 * through onFailure, onSuccess for lists or onSuccessObj for single objects. The social-feed
 * methods enqueue their calls directly and read the Retrofit Response themselves. Nothing is
 * shared between calls, so each caller must observe the instance it got back.
 */
package com.ia.general.data.controller

import androidx.lifecycle.MutableLiveData

import com.ia.general.data.ApiListener
import com.ia.general.data.client.RestClient
import com.ia.general.data.model.BusinessSystemCategoryModel
import com.ia.general.data.model.FbResponseModel
import com.ia.general.data.model.NewsModel
import com.ia.general.data.model.PageContentModel
import com.ia.general.data.model.TweetModel
import com.ia.general.data.model.instagram.InstaResponseModel
import com.org.leo.data.network.LiveDataList
import com.org.leo.data.network.LiveDataObj

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Extends BaseController. The constructor is public, so other instances can be created besides the
 * shared instance.
 */
class ApiController : BaseController() {

    /**
     * The JVM initializes Holder, and so creates INSTANCE, only when INSTANCE is first read, which
     * happens through the lazy instance in the companion object.
     */
    private object Holder {
        val INSTANCE = ApiController()
    }

    /**
     * Posts the service list for serviceCode. Success gives a list of BusinessSystemCategoryModel;
     * failure gives a false flag, the error message and a null list.
     */
    fun getServicesDetail(serviceCode: String): MutableLiveData<LiveDataList> {
        val data = MutableLiveData<LiveDataList>()
        // getKPIClient is handed the base URL on every call, and Retrofit requires a base URL
        // ending in "/". If getKPIClient returns null, the ?. leaves call null, and the !! below
        // throws before any request is sent.
        val call = RestClient().getKPIClient("https://api.example/SPServices/api/SPServices/")?.servicesDetail(serviceCode)
        // The anonymous listener captures data, so the result reaches the LiveData this method
        // returned, even though the method has already finished by then.
        getListResponse(call!!, object : ApiListener {
            override fun onFailure(errorMessage: String) {
                // postValue is used rather than setValue, so the result may be posted from a
                // background thread; LiveData delivers it to observers on the main thread.
                data.postValue(LiveDataList(false, errorMessage, null, 0))
            }

            // The total argument is ignored. Every LiveDataList built in this class carries 0 as
            // its last argument.
            override fun <T> onSuccess(serverMessage: String, total: Int, list: List<T>?) {
                // getListResponse passes a missing list on as an empty one.
                data.postValue(LiveDataList(true, serverMessage, list as List<BusinessSystemCategoryModel>, 0))
            }

            // This method expects a list result, so a single-object callback posts nothing.
            override fun <T> onSuccessObj(serverMessage: String, obj: T) {}
        })

        // Returned before the request completes; it holds no value until the listener posts one.
        return data
    }

    /**
     * Same flow as getServicesDetail, keyed by a numeric system id instead of a service code.
     */
    fun getServicesBySystem(businessSystemId: Int): MutableLiveData<LiveDataList> {
        val data = MutableLiveData<LiveDataList>()
        val call = RestClient().getKPIClient("https://api.example/SPServices/api/SPServices/")?.getServicesBySystem(businessSystemId)
        getListResponse(call!!, object : ApiListener {
            override fun onFailure(errorMessage: String) {
                data.postValue(LiveDataList(false, errorMessage, null, 0))
            }

            override fun <T> onSuccess(serverMessage: String, total: Int, list: List<T>?) {
                // Because of generic type erasure, the cast is not checked element by element at
                // runtime; the elements stay whatever the call produced.
                data.postValue(LiveDataList(true, serverMessage, list as List<BusinessSystemCategoryModel>, 0))
            }

            override fun <T> onSuccessObj(serverMessage: String, obj: T) {}
        })

        return data
    }


    /**
     * Posts the list returned for one cultureInfo value, which is forwarded unchanged to the
     * service.
     */
    fun getNewsInfo(cultureInfo: Int): MutableLiveData<LiveDataList> {
        val data = MutableLiveData<LiveDataList>()
        val call = RestClient().getKPIClient("https://api.example/SPServices/api/SPServices/")?.getNewsInfo(cultureInfo)
        getListResponse(call!!, object : ApiListener {
            override fun onFailure(errorMessage: String) {
                data.postValue(LiveDataList(false, errorMessage, null, 0))
            }

            override fun <T> onSuccess(serverMessage: String, total: Int, list: List<T>?) {
                data.postValue(LiveDataList(true, serverMessage, list as List<NewsModel>, 0))
            }

            override fun <T> onSuccessObj(serverMessage: String, obj: T) {}
        })

        return data
    }

    /**
     * Posts the list returned for faqType, typed as NewsModel like the cultureInfo lists in this
     * class.
     */
    fun getFAQDetails(faqType: String): MutableLiveData<LiveDataList> {
        val data = MutableLiveData<LiveDataList>()
        val call = RestClient().getKPIClient("https://api.example/SPServices/api/SPServices/")?.getFAQDetails(faqType)
        getListResponse(call!!, object : ApiListener {
            override fun onFailure(errorMessage: String) {
                data.postValue(LiveDataList(false, errorMessage, null, 0))
            }

            override fun <T> onSuccess(serverMessage: String, total: Int, list: List<T>?) {
                data.postValue(LiveDataList(true, serverMessage, list as List<NewsModel>, 0))
            }

            override fun <T> onSuccessObj(serverMessage: String, obj: T) {}
        })

        return data
    }

    /**
     * Sends the five fields in the given order and posts the single object that the service
     * returns.
     */
    fun submitFeedBack(subject: String, fullName: String, email: String, mobile: String,strMessage: String): MutableLiveData<LiveDataObj> {
        val data = MutableLiveData<LiveDataObj>()
        val call = RestClient().getKPIClient("https://api.example/SPServices/api/SPServices/")?.submitFeedBack(subject,fullName,email,mobile,strMessage)
        // getResponseObj is used here, so the result comes through onSuccessObj rather than
        // onSuccess.
        getResponseObj(call!!, object : ApiListener {
            override fun onFailure(errorMessage: String) {
                data.postValue(LiveDataObj(false, errorMessage, null))
            }

            override fun <T> onSuccess(serverMessage: String, total: Int, list: List<T>?) {}
            // obj is posted as-is under its generic type, so observers have to cast it to the type
            // they expect.
            override fun <T> onSuccessObj(serverMessage: String, obj: T) {
                data.postValue(LiveDataObj(true, serverMessage, obj))
            }

        })

        return data
    }


    /**
     * Same list flow and failure handling as getNewsInfo, using the getLatestPublish endpoint with
     * cultureInfo.
     */
    fun getLatestPublish(cultureInfo: Int): MutableLiveData<LiveDataList> {
        val data = MutableLiveData<LiveDataList>()
        val call = RestClient().getKPIClient("https://api.example/SPServices/api/SPServices/")?.getLatestPublish(cultureInfo)
        getListResponse(call!!, object : ApiListener {
            override fun onFailure(errorMessage: String) {
                data.postValue(LiveDataList(false, errorMessage, null, 0))
            }

            override fun <T> onSuccess(serverMessage: String, total: Int, list: List<T>?) {
                data.postValue(LiveDataList(true, serverMessage, list as List<NewsModel>, 0))
            }

            override fun <T> onSuccessObj(serverMessage: String, obj: T) {}
        })

        return data
    }

    /**
     * Same list flow as getNewsInfo, using the getQuestionnaires endpoint with cultureInfo.
     */
    fun getQuestionnaires(cultureInfo: Int): MutableLiveData<LiveDataList> {
        val data = MutableLiveData<LiveDataList>()
        val call = RestClient().getKPIClient("https://api.example/SPServices/api/SPServices/")?.getQuestionnaires(cultureInfo)
        getListResponse(call!!, object : ApiListener {
            override fun onFailure(errorMessage: String) {
                data.postValue(LiveDataList(false, errorMessage, null, 0))
            }

            override fun <T> onSuccess(serverMessage: String, total: Int, list: List<T>?) {
                data.postValue(LiveDataList(true, serverMessage, list as List<NewsModel>, 0))
            }

            override fun <T> onSuccessObj(serverMessage: String, obj: T) {}
        })

        return data
    }

    /**
     * Same list flow as getNewsInfo, using the getGalleryImages endpoint with cultureInfo.
     */
    fun getGalleryImages(cultureInfo: Int): MutableLiveData<LiveDataList> {
        val data = MutableLiveData<LiveDataList>()
        val call = RestClient().getKPIClient("https://api.example/SPServices/api/SPServices/")?.getGalleryImages(cultureInfo)
        getListResponse(call!!, object : ApiListener {
            override fun onFailure(errorMessage: String) {
                data.postValue(LiveDataList(false, errorMessage, null, 0))
            }

            override fun <T> onSuccess(serverMessage: String, total: Int, list: List<T>?) {
                data.postValue(LiveDataList(true, serverMessage, list as List<NewsModel>, 0))
            }

            override fun <T> onSuccessObj(serverMessage: String, obj: T) {}
        })

        return data
    }

    /**
     * Same list flow as getNewsInfo, using the getGalleryVideos endpoint with cultureInfo.
     */
    fun getGalleryVideos(cultureInfo: Int): MutableLiveData<LiveDataList> {
        val data = MutableLiveData<LiveDataList>()
        val call = RestClient().getKPIClient("https://api.example/SPServices/api/SPServices/")?.getGalleryVideos(cultureInfo)
        getListResponse(call!!, object : ApiListener {
            override fun onFailure(errorMessage: String) {
                data.postValue(LiveDataList(false, errorMessage, null, 0))
            }

            override fun <T> onSuccess(serverMessage: String, total: Int, list: List<T>?) {
                data.postValue(LiveDataList(true, serverMessage, list as List<NewsModel>, 0))
            }

            override fun <T> onSuccessObj(serverMessage: String, obj: T) {}
        })

        return data
    }


    /**
     * Same list flow as getNewsInfo, using the getIAEventsInfo endpoint with cultureInfo.
     */
    fun getIAEventsInfo(cultureInfo: Int): MutableLiveData<LiveDataList> {
        val data = MutableLiveData<LiveDataList>()
        val call = RestClient().getKPIClient("https://api.example/SPServices/api/SPServices/")?.getIAEventsInfo(cultureInfo)
        getListResponse(call!!, object : ApiListener {
            override fun onFailure(errorMessage: String) {
                data.postValue(LiveDataList(false, errorMessage, null, 0))
            }

            override fun <T> onSuccess(serverMessage: String, total: Int, list: List<T>?) {
                data.postValue(LiveDataList(true, serverMessage, list as List<NewsModel>, 0))
            }

            override fun <T> onSuccessObj(serverMessage: String, obj: T) {}
        })

        return data
    }


    /**
     * Fetches content for one cultureInfo and pageType pair. The service answers through the list
     * path, but callers receive a single LiveDataObj.
     */
    fun getPageContent(cultureInfo: Int, pageType: Int): MutableLiveData<LiveDataObj> {
        val data = MutableLiveData<LiveDataObj>()
        // Here the !! sits on the client, so a null client throws before the call is even built.
        val call = RestClient().getKPIClient("https://api.example/SPServices/api/SPServices/")!!.getPageContent(cultureInfo, pageType)
        getListResponse(call, object : ApiListener {
            override fun onFailure(errorMessage: String) {
                data.postValue(LiveDataObj(false, errorMessage, null))
            }

            // Only list[0] is posted and any further items are dropped; for example, a list of
            // three entries yields an object holding just the first one.
            override fun <T> onSuccess(serverMessage: String, total: Int, list: List<T>?) {
                // An empty or null list counts as failure, with the server message, so observers
                // never get a true flag with a null object.
                if (list.isNullOrEmpty())
                    data.postValue(LiveDataObj(false, serverMessage, null))
                else
                    data.postValue(LiveDataObj(true, serverMessage, list[0]))
            }

            override fun <T> onSuccessObj(serverMessage: String, obj: T) {}
        })

        return data
    }

    /**
     * Reads a feed from the Graph API v4.0 with the fields chosen by the caller, and posts the
     * response model itself.
     */
    fun getFaceBook(accessToken: String, fields: String): MutableLiveData<LiveDataObj> {
        val liveData = MutableLiveData<LiveDataObj>()
        val call = RestClient().getKPIClient("https://graph.facebook.com/v4.0/")!!.facebookFeed(accessToken, fields)
        // The call is enqueued directly, so Retrofit runs the request asynchronously and calls
        // back later; getListResponse and getResponseObj are not involved here.
        call.enqueue(object : Callback<FbResponseModel> {

            override fun onResponse(call: Call<FbResponseModel>, response: Response<FbResponseModel>) {
                // Both checks are needed: a 2xx reply can still carry a null body, and a non-2xx
                // reply has no parsed body. For example, an HTTP 401 reply posts false with its
                // status message.
                if (response.isSuccessful && response.body() != null) {
                    // response.message() is the HTTP status message, not text taken from the body.
                    liveData.postValue(LiveDataObj(true, response.message(), response.body()))
                } else {
                    liveData.postValue(LiveDataObj(false, response.message(), null))
                }
            }

            override fun onFailure(call: Call<FbResponseModel>, t: Throwable) {
                // Network and conversion errors end up here, and checkInterNetIssue turns the
                // Throwable into the message that observers see.
                liveData.postValue(LiveDataObj(false, checkInterNetIssue(t), null))
            }

        })
        return liveData
    }




    /**
     * Same flow and success rules as getFaceBook, against the Instagram v1 base URL, with count
     * forwarded to the call.
     */
    fun instaGramFeed(accessToken: String, count: Int): MutableLiveData<LiveDataObj> {
        val liveData = MutableLiveData<LiveDataObj>()
        val call = RestClient().getKPIClient("https://api.instagram.com/v1/")!!.instaGramFeed(accessToken, count)
        call.enqueue(object : Callback<InstaResponseModel> {

            override fun onResponse(call: Call<InstaResponseModel>, response: Response<InstaResponseModel>) {
                if (response.isSuccessful && response.body() != null) {
                    liveData.postValue(LiveDataObj(true, response.message(), response.body()))
                } else {
                    liveData.postValue(LiveDataObj(false, response.message(), null))
                }
            }

            override fun onFailure(call: Call<InstaResponseModel>, t: Throwable) {
                liveData.postValue(LiveDataObj(false, checkInterNetIssue(t), null))
            }

        })
        return liveData
    }

    /**
     * The account's latest tweets (Twitter v1.1 user timeline, app-only bearer token), with the
     * same success and failure rules as getFaceBook.
     */
    fun twitterFeed(bearerToken: String, screenName: String, count: Int): MutableLiveData<LiveDataObj> {
        val liveData = MutableLiveData<LiveDataObj>()
        // "Bearer " is prepended here, so callers pass the raw token. The fourth argument is
        // always the string "extended".
        val call = RestClient().getKPIClient("https://api.twitter.com/1.1/")!!.twitterFeed("Bearer $bearerToken", screenName, count, "extended")
        call.enqueue(object : Callback<List<TweetModel>> {

            override fun onResponse(call: Call<List<TweetModel>>, response: Response<List<TweetModel>>) {
                if (response.isSuccessful && response.body() != null) {
                    // The body is parsed straight into a list of TweetModel, and that whole list
                    // becomes the posted object.
                    liveData.postValue(LiveDataObj(true, response.message(), response.body()))
                } else {
                    liveData.postValue(LiveDataObj(false, response.message(), null))
                }
            }

            override fun onFailure(call: Call<List<TweetModel>>, t: Throwable) {
                liveData.postValue(LiveDataObj(false, checkInterNetIssue(t), null))
            }

        })
        return liveData
    }

    /**
     * Same list flow as getNewsInfo, using the getRelatedLinks endpoint with cultureInfo.
     */
    fun getRelatedLinks(cultureInfo: Int): MutableLiveData<LiveDataList> {
        val data = MutableLiveData<LiveDataList>()
        val call = RestClient().getKPIClient("https://api.example/SPServices/api/SPServices/")?.getRelatedLinks(cultureInfo)
        getListResponse(call!!, object : ApiListener {
            override fun onFailure(errorMessage: String) {
                data.postValue(LiveDataList(false, errorMessage, null, 0))
            }

            override fun <T> onSuccess(serverMessage: String, total: Int, list: List<T>?) {
                data.postValue(LiveDataList(true, serverMessage, list as List<NewsModel>, 0))
            }

            override fun <T> onSuccessObj(serverMessage: String, obj: T) {}
        })

        return data
    }


    /**
     * Takes no arguments and uses a different base URL from the other service calls; the result
     * comes back as one object through onSuccessObj.
     */
    fun getComplaintsCount(): MutableLiveData<LiveDataObj> {
        val data = MutableLiveData<LiveDataObj>()
        val call = RestClient().getKPIClient("https://api.example/EC/api/")?.getComplaintsCount()
        getResponseObj(call!!, object : ApiListener {
            override fun onFailure(errorMessage: String) {
                data.postValue(LiveDataObj(false, errorMessage, null))
            }

            override fun <T> onSuccess(serverMessage: String, total: Int, list: List<T>?) {}
            override fun <T> onSuccessObj(serverMessage: String, obj: T) {
                data.postValue(LiveDataObj(true, serverMessage, obj))
            }

        })

        return data
    }

    /**
     * instance is created on its first read. The default lazy mode is synchronized, so concurrent
     * first reads all get the same object.
     */
    companion object {
        val instance: ApiController by lazy { Holder.INSTANCE }
    }


}
