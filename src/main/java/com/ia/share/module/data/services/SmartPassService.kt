/*
 * Retrofit calls whose full address comes from the @Url argument at call time, so the service's
 * base URL matters only for relative values. Each returns a raw ResponseBody that the caller
 * parses itself. Authorization and Content-Type are supplied per call rather than by the client.
 */
package com.ia.share.module.data.services

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface SmartPassService {
    /**
     * The OAuth authorization-code parameters grant_type, code and redirect_uri are marked encoded
     * = true, so they must already be URL-escaped. The POST itself carries no body.
     */
    @POST
    fun getSmartPassAccessToken(
        @Url url: String,
        @Query(value = "grant_type", encoded = true) grantType: String,
        @Query(value = "code", encoded = true) code: String,
        @Query(value = "redirect_uri", encoded = true) redirect_uri: String,
        @Header("Authorization") authorization: String,
        @Header("Content-Type") contentType: String): retrofit2.Call<ResponseBody>

    @GET
    fun getUserInfo(
        @Url url: String,
        @Header("Authorization") authorizationFinalValue: String,
        @Header("Content-Type") contentType: String
    ): Call<ResponseBody>

    /**
     * Sends only the Authorization header, with no Content-Type, unlike the two calls above.
     */
    @GET
    fun endSession(
        @Url url: String,
        @Header("Authorization") authorizationFinalValue: String): Call<ResponseBody>
}
