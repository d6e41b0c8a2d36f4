package com.ia.general.data.client

import com.ia.share.module.data.services.ApiService

/**
 * Retrofit client of the app's content servers, one per base URL. Built on the share module's
 * Retrofit and OkHttp setup, so its server setting applies here too.
 */
class RestClient {

    fun getKPIClient(baseUrl: String): ApiService? {
        if (baseUrl.isEmpty()) return null
        return com.ia.share.module.data.network.RestClient.retrofit(baseUrl).create(ApiService::class.java)
    }
}
