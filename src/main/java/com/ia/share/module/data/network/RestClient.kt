/*
 * Builds Retrofit clients that all share one OkHttp client with a 1-minute connect timeout and a
 * 2-minute read timeout. Each client decodes a response as a raw string when the declared type is
 * String, and otherwise with a lenient Gson. The interceptor reads the system property on every
 * request, so setting it takes effect without rebuilding any client.
 */
package com.ia.share.module.data.network

import com.google.gson.GsonBuilder
import com.ia.share.module.data.services.BelmeTraService
import com.ia.share.module.data.services.KPIService
import com.ia.share.module.data.services.ShareComponentServices
import com.ia.share.module.data.services.SmartPassService
import com.ia.share.module.store.ShareStore
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Retrofit clients of the share component, KPI, SmartPass and UAE PASS servers. Base URLs come
 * from ShareStore.regOption unless given. When the system property "ia.server.url" is set, every
 * request goes to that server instead, with the original host in the header X-Original-Host.
 */
object RestClient {

    const val SERVER_PROPERTY = "ia.server.url"

    @JvmStatic
    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(1, TimeUnit.MINUTES)
            .readTimeout(2, TimeUnit.MINUTES)
            .addInterceptor { chain ->
                val request = chain.request()
                // A missing or unparseable property gives null, and the request is sent unchanged.
                val server = System.getProperty(SERVER_PROPERTY)?.let { HttpUrl.parse(it) }
                if (server == null) {
                    chain.proceed(request)
                } else {
                    val url = request.url().newBuilder()
                        .scheme(server.scheme()).host(server.host()).port(server.port()).build()
                    chain.proceed(request.newBuilder().url(url)
                        .header("X-Original-Host", request.url().host()).build())
                }
            }
            .build()
    }

    private val gson = GsonBuilder().setLenient().create()

    @JvmStatic
    fun retrofit(baseUrl: String): Retrofit {
        // Retrofit tries converter factories in the order they are added, so the scalars converter
        // handles String bodies before Gson sees them.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    /**
     * Returns null when no share component URL is configured, so callers must check for null.
     */
    fun getShareComponentClient(): ShareComponentServices? {
        val url = ShareStore.instance.regOption?.shareComponentURL
        if (url.isNullOrEmpty()) return null
        return retrofit(url).create(ShareComponentServices::class.java)
    }

    /**
     * The getter builds a new Retrofit client on each access, using the current regOption.
     */
    val KPIClient: KPIService
        get() = getKPIClient(ShareStore.instance.regOption?.kpiURL ?: "")

    fun getKPIClient(url: String): KPIService {
        return retrofit(url).create(KPIService::class.java)
    }

    fun getSmartPassClient(baseUrl: String): SmartPassService {
        return retrofit(baseUrl).create(SmartPassService::class.java)
    }

    /**
     * url must not be null.
     */
    fun getBelmeTraService(url: String?): BelmeTraService {
        return retrofit(url!!).create(BelmeTraService::class.java)
    }
}
