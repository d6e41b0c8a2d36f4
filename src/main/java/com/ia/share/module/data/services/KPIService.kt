/*
 * Retrofit calls for page content, FAQ details and contact-us feedback, each returning an
 * unexecuted Call. They parse into this module's ListResponse or BasicResponseTemplate, whereas
 * the same-named methods in ApiService use the com.ia.general response types.
 */
package com.ia.share.module.data.services

import com.ia.share.module.data.model.kpi.FAQ
import com.ia.share.module.data.model.kpi.PageContentModel
import com.ia.share.module.data.network.response.BasicResponseTemplate
import com.ia.share.module.data.network.response.ListResponse

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface KPIService {
    @GET("GetPageContent")
    fun getPageContent(
        @Query("cultureinfo") cultureInfo: Int,
        @Query("pagetype") pageType : Int): retrofit2.Call<ListResponse<PageContentModel>>

    /**
     * Unlike ApiService's GetFAQDetails, this path carries the SPServices/ prefix. It expects a
     * single nullable FAQ inside BasicResponseTemplate rather than a list.
     */
    @GET("SPServices/GetFAQDetails")
    fun getFAQDetails(@Query("FAQType") FAQType: String): retrofit2.Call<BasicResponseTemplate<FAQ?>>

    @POST("SPServices/Contactus")
    fun submitFeedBack(
        @Query("Subject") subject : String,
        @Query("FullName") fullName : String,
        @Query("Email") email : String,
        @Query("Mobile") mobile : String,
        @Query("strMessage") strMessage : String): retrofit2.Call<BasicResponseTemplate<Boolean>>

}
