/*
 * Wraps KPI service calls in Retrofit's asynchronous enqueue and returns a fresh MutableLiveData
 * before each call finishes. The FAQ and feedback calls use the injected kpiService and report
 * progress to the given BaseViewModel: ON_API_CALL_START before enqueueing, then ON_API_CALL_STOP
 * on each response path or ON_API_REQUEST_FAILURE on failure. Page content builds its client from
 * a URL via RestClient and reports outcomes only through LiveDataObj values. Failure paths turn
 * the Throwable into a message through checkInterNetIssue.
 */
package com.ia.share.module.controller

import androidx.lifecycle.MutableLiveData
import com.ia.share.module.base.BaseViewModel
import com.ia.share.module.data.enums.ViewModelEventsEnum
import com.ia.share.module.data.model.kpi.FAQ
import com.ia.share.module.data.model.kpi.PageContentModel
import com.ia.share.module.data.network.RestClient
import com.ia.share.module.data.network.response.BasicResponseTemplate
import com.ia.share.module.data.network.response.ListResponse
import com.ia.share.module.data.services.KPIService
import com.org.leo.data.network.LiveDataObj
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * kpiService may be null at construction, but getFAQDetails and submitFeedBack dereference it with
 * !!, so it must be set before either is called or they throw NullPointerException.
 */
class KpiController(var kpiService: KPIService?) {

    /**
     * Observers get a value only when the call succeeds with a body whose data is non-null; every
     * other outcome reaches the view model alone, so callers should watch both.
     */
    fun getFAQDetails(fAQType: String, viewModel: BaseViewModel): MutableLiveData<FAQ> {
        val liveData = MutableLiveData<FAQ>()
        viewModel.notifyObserver(ViewModelEventsEnum.ON_API_CALL_START, "")
        val call = kpiService!!.getFAQDetails(fAQType)
        call.enqueue(object : Callback<BasicResponseTemplate<FAQ?>> {
            override fun onResponse(call: Call<BasicResponseTemplate<FAQ?>>, response: Response<BasicResponseTemplate<FAQ?>>) {
                if (response.isSuccessful) {
                    // A successful status with no body sends the stop event with the HTTP status
                    // message and returns early without posting.
                    val model = response.body() ?: return viewModel.notifyObserver(ViewModelEventsEnum.ON_API_CALL_STOP, response.message())
                    model.data?.apply {
                        liveData.postValue(this)
                        viewModel.notifyObserver(ViewModelEventsEnum.ON_API_CALL_STOP, "")
                    } ?: kotlin.run {
                        // Body present but data null: the server's own message goes with the stop
                        // event instead of the HTTP one.
                        viewModel.notifyObserver(ViewModelEventsEnum.ON_API_CALL_STOP, model.message)
                    }
                } else {
                    viewModel.notifyObserver(ViewModelEventsEnum.ON_API_CALL_STOP, response.message())
                }
            }

            override fun onFailure(call: Call<BasicResponseTemplate<FAQ?>>, t: Throwable) {
                viewModel.notifyObserver(ViewModelEventsEnum.ON_API_REQUEST_FAILURE, checkInterNetIssue(t))
            }
        })
        return liveData
    }

    /**
     * Fields reach the service in the order subject, fullName, email, mobile, strMessage; unlike
     * the FAQ call, any non-null body posts its data, whatever that value is.
     */
    fun submitFeedBack(subject:String,fullName:String,email:String,mobile:String,strMessage:String, viewModel: BaseViewModel): MutableLiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()
        viewModel.notifyObserver(ViewModelEventsEnum.ON_API_CALL_START, "")
        val call = kpiService!!.submitFeedBack(subject, fullName, email, mobile, strMessage)
        call.enqueue(object : Callback<BasicResponseTemplate<Boolean>> {
            override fun onResponse(call: Call<BasicResponseTemplate<Boolean>>, response: Response<BasicResponseTemplate<Boolean>>) {
                if (response.isSuccessful) {
                    val model = response.body()
                    model?.let {
                        liveData.postValue(it.data)
                        viewModel.notifyObserver(ViewModelEventsEnum.ON_API_CALL_STOP, "")

                    } ?: kotlin.run {
                        viewModel.notifyObserver(ViewModelEventsEnum.ON_API_CALL_STOP, response.message())
                    }
                } else {
                    viewModel.notifyObserver(ViewModelEventsEnum.ON_API_CALL_STOP, response.message())
                }
            }

            override fun onFailure(call: Call<BasicResponseTemplate<Boolean>>, t: Throwable) {
                viewModel.notifyObserver(ViewModelEventsEnum.ON_API_REQUEST_FAILURE, checkInterNetIssue(t))
            }
        })
        return liveData
    }


    /**
     * Takes no view model: every outcome, success or failure, is posted as a LiveDataObj, so
     * observers receive exactly one value per completed call.
     */
    fun getPageContent(
        url: String,
        cultureInfo: Int,
        pageType: Int
    ): MutableLiveData<LiveDataObj> {
        val pageContentLiveData = MutableLiveData<LiveDataObj>()
        val call = RestClient.getKPIClient(url).getPageContent(cultureInfo, pageType)!!

        call.enqueue(object : Callback<ListResponse<PageContentModel>?> {
            override fun onResponse(
                    call: Call<ListResponse<PageContentModel>?>,
                    response: Response<ListResponse<PageContentModel>?>
            ) {
                if (response.isSuccessful) {
                    val pageContentResponse = response.body() ?: return pageContentLiveData.postValue(LiveDataObj(false, "", null))
                    // Only the first element of a non-empty list is delivered; a list of three
                    // PageContentModel items posts item 0 and drops the rest. A null or empty list
                    // is handled like a missing body.
                    if (pageContentResponse.data.isNullOrEmpty()) {
                        pageContentLiveData.postValue(LiveDataObj(false, "", null))
                    } else {
                        pageContentLiveData.postValue(
                                LiveDataObj(
                                        true,
                                        "",
                                        pageContentResponse.data?.get(0)
                                )
                        )
                    }
                } else {
                    pageContentLiveData.postValue(LiveDataObj(false, response.message(), null))
                }
            }

            override fun onFailure(call: Call<ListResponse<PageContentModel>?>, t: Throwable) {
                pageContentLiveData.postValue(
                    LiveDataObj(
                        false,
                        checkInterNetIssue(t),
                        null
                    )
                )
            }
        })
        return pageContentLiveData
    }


    /**
     * IOException is split from all other throwables, which take their message from
     * errorMessage().
     */
    fun checkInterNetIssue(throwable: Throwable): String? {
        return if (throwable is IOException) {
            ""
        } else {
            errorMessage()
        }
    }

    fun errorMessage(): String? {
        return ""
    }
}
