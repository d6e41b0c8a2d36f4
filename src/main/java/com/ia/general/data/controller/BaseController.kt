package com.ia.general.data.controller

import com.ia.general.data.ApiListener
import com.ia.general.data.response.ListResponse
import com.ia.general.data.response.ResponseObj

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Runs a request of the content API and hands its envelope to an ApiListener: the data when the
 * server reports success, otherwise the server's message, the HTTP reason or the network error.
 */
open class BaseController {

    fun <T> getListResponse(call: Call<ListResponse<T>>, apiListener: ApiListener) {
        call.enqueue(object : Callback<ListResponse<T>> {
            override fun onResponse(call: Call<ListResponse<T>>, response: Response<ListResponse<T>>) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    if (body.isSuccess) {
                        apiListener.onSuccess(body.message ?: "", body.data?.size ?: 0, body.data.orEmpty())
                    } else {
                        apiListener.onFailure(body.message ?: response.message())
                    }
                } else {
                    apiListener.onFailure(response.message())
                }
            }

            override fun onFailure(call: Call<ListResponse<T>>, t: Throwable) {
                apiListener.onFailure(checkInterNetIssue(t))
            }
        })
    }

    fun <T> getResponseObj(call: Call<ResponseObj<T>>, apiListener: ApiListener) {
        call.enqueue(object : Callback<ResponseObj<T>> {
            override fun onResponse(call: Call<ResponseObj<T>>, response: Response<ResponseObj<T>>) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    val data = body.data
                    if (body.isSuccess && data != null) {
                        apiListener.onSuccessObj(body.message ?: "", data)
                    } else {
                        apiListener.onFailure(body.message ?: response.message())
                    }
                } else {
                    apiListener.onFailure(response.message())
                }
            }

            override fun onFailure(call: Call<ResponseObj<T>>, t: Throwable) {
                apiListener.onFailure(checkInterNetIssue(t))
            }
        })
    }

    /**
     * The message for a request that got no HTTP reply: the network error when the server could
     * not be reached or did not answer in time (an IOException), else the error itself (e.g. a
     * reply that could not be parsed).
     */
    fun checkInterNetIssue(throwable: Throwable): String {
        return throwable.localizedMessage ?: throwable.javaClass.simpleName
    }
}
