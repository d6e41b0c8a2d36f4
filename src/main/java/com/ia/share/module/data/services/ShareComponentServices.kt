/*
 * Retrofit calls for account actions: feedback, the country list, OTP, passwords, profile, roles,
 * SmartPass linking, login and registration. GET calls pass their inputs as query parameters,
 * while POST calls hand one model to the converter as the request body through @Body. Replies use
 * ShareCompResponse for plain outcomes, or ShareComponentRes and ShareComponentResList when they
 * wrap one item or a list.
 */
package com.ia.share.module.data.services

import com.ia.share.module.data.model.Country
import com.ia.share.module.data.model.Login
import com.ia.share.module.data.model.PostFeedBack
import com.ia.share.module.data.model.ShareCompResponse
import com.ia.share.module.data.model.ShareComponentRes
import com.ia.share.module.data.model.ShareComponentResList
import com.ia.share.module.data.model.UserRole
import com.ia.share.module.model.User
import com.ia.share.module.model.UserUpdate
import com.ia.share.module.profile.model.UpdateProfile
import com.ia.share.module.registration.model.LinkingResponse
import com.ia.share.module.registration.model.PostSmartPass
import com.ia.share.module.registration.model.PostSmartPassLink
import com.ia.share.module.registration.model.RegisterPublicUser
import com.ia.share.module.registration.model.SmartPassResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ShareComponentServices {

    @POST("SaveUserFeedbackToSharepoint")
    fun saveUserFeedbackToSharePoint(@Body postFeedBack: PostFeedBack): retrofit2.Call<ShareCompResponse>

    @GET("GetCountriesList")
    fun getCountriesList(): retrofit2.Call<ShareComponentResList<Country>>

    /**
     * encoded = true sends Email exactly as given, so the caller must escape characters such as +
     * beforehand. VerifyOTP below uses encoded = false and lets Retrofit escape the address
     * itself, so the same email has to be prepared differently for the two calls.
     */
    @GET("GenerateOTP")
    fun generateOTPRequest(
        @Query(value = "Email", encoded = true) email: String,
        @Query("IsFromMobile") isFromMobile:Boolean): retrofit2.Call<ShareCompResponse>

    @GET("VerifyOTP")
    fun verifyOTPRequest(
        @Query(value = "Email", encoded = false) email: String,
        @Query(value = "OTP", encoded = false) otp: String): retrofit2.Call<ShareCompResponse>

    /**
     * Both values are sent verbatim because encoded is true, so reserved characters in a password
     * must already be escaped by the caller.
     */
    @GET("UpdatePassword")
    fun updatePassword(
        @Query(value = "Email", encoded = true) email: String, @Query(
            value = "Password",
            encoded = true
        ) password: String
    ): retrofit2.Call<ShareCompResponse>

    /**
     * Overloads updatePassword under the same Kotlin name. Passing the extra currentPassword
     * argument selects this UpdatePasswordMobile path instead of UpdatePassword.
     */
    @GET("UpdatePasswordMobile")
    fun updatePassword(
        @Query(value = "Email", encoded = true) email: String, @Query(
            value = "NewPassword",
            encoded = true
        ) newPassword: String, @Query(value = "CurrentPassword", encoded = true) currentPassword: String
    ): retrofit2.Call<ShareCompResponse>

    @POST("UpdateProfile")
    fun updateUserProfile(@Body updateProfile: UpdateProfile): retrofit2.Call<ShareComponentRes<UserUpdate?>>

    /**
     * userId is a String marked encoded = true, so it is placed in the URL without escaping.
     */
    @GET("GetRolesListByUserID")
    fun getRolesListByUserID(@Query(value = "userId", encoded = true) userId: String): retrofit2.Call<ShareComponentResList<UserRole>>

    @POST("LinkSmartAccount")
    fun linkSmartAccount(@Body postSmartPassLink: PostSmartPassLink):Call<LinkingResponse>

    /**
     * The wrapped User is typed nullable, so callers must handle a reply that carries no user.
     */
    @POST("Login")
    fun login(@Body login:Login):Call<ShareComponentRes<User?>>


    @POST("RegisterPublicUser")
    fun registerPublicUser(@Body registerUser:RegisterPublicUser):Call<ShareCompResponse>

    @POST("VerifyAccountLinking")
    fun verifyAccountLinking(@Body postSmartPass: PostSmartPass): Call<SmartPassResponse>
}
