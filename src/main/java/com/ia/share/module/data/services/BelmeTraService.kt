/*
 * Logout call in which redirect_uri goes out exactly as passed because encoded is true. Retrofit
 * drops the parameter when it is null, and the reply stays a raw ResponseBody.
 */
package com.ia.share.module.data.services

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface BelmeTraService {
    @GET("trustedx-authserver/digitalid-idp/logout")
    fun logoutUser(@Query(value = "redirect_uri", encoded = true) redirectURL : String?): Call<ResponseBody>

}
