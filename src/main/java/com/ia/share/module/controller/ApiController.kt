/*
 * Sends the app's requests to the share-component backend, the SmartPass endpoints and the
 * BelmeTra logout endpoint as asynchronous Retrofit calls, and hands the results back as LiveData.
 * Most methods follow one path: encrypt sensitive arguments with EICryptography, create a fresh
 * MutableLiveData, send ON_API_CALL_START to the caller's BaseViewModel, enqueue the call, and
 * return the LiveData before any reply arrives. The callback then posts the body and sends
 * ON_API_CALL_STOP, or sends ON_API_REQUEST_FAILURE with a message. State shared across calls is
 * the one lazily built instance, the user cached in AppPreference, and the smartPassService and
 * belmeTraService fields, which the SmartPass and logout methods replace on each call.
 */
package com.ia.share.module.controller

import android.content.Context
import android.util.Log
import android.webkit.CookieManager

import androidx.lifecycle.MutableLiveData

import com.ia.share.module.ShareApplication
import com.ia.share.module.base.BaseViewModel
import com.ia.share.module.data.enums.ViewModelEventsEnum
import com.ia.share.module.data.model.Country
import com.ia.share.module.data.model.Login
import com.ia.share.module.data.model.PostFeedBack
import com.ia.share.module.data.model.ShareCompResponse
import com.ia.share.module.data.model.ShareComponentRes
import com.ia.share.module.data.model.ShareComponentResList
import com.ia.share.module.data.model.UserRole
import com.ia.share.module.data.network.RestClient
import com.ia.share.module.data.services.KPIService
import com.ia.share.module.data.services.ShareComponentServices
import com.ia.share.module.data.services.SmartPassService
import com.ia.share.module.data.services.BelmeTraService
import com.ia.share.module.model.User
import com.ia.share.module.model.UserUpdate
import com.ia.share.module.pref.AppPreference
import com.ia.share.module.profile.model.UpdateProfile
import com.ia.share.module.registration.model.LinkingResponse
import com.ia.share.module.registration.model.PostSmartPass
import com.ia.share.module.registration.model.PostSmartPassLink
import com.ia.share.module.registration.model.RegisterPublicUser
import com.ia.share.module.registration.model.SmartPassResponse
import com.ia.share.module.store.ShareStore
import com.ia.share.module.utils.EICryptography
import com.belmetra.sdg.libraryuaepass.business.authentication.BelmeTraAuthenticationBusiness

import java.io.IOException

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The private constructor means the only instance is the one Holder builds and instance exposes.
 * Property initializers and the init block run in declaration order on that first build, so
 * ShareApplication.appContext must already be set when instance is first read, or the !! in init
 * throws.
 */
class ApiController private constructor()  {

    private val TAG = ApiController::class.java.canonicalName
    /**
     * Reassigned by getSmartPassAccessToken, getUserInfo and endSession with a client built for
     * that call's base URL. Each method uses the value it has just stored, so no call relies on a
     * client from an earlier call.
     */
    private var smartPassService: SmartPassService? = null
    private var belmeTraService: BelmeTraService? = null
    /**
     * Middle part of the string resource name that getErrorMessage looks up. A login failure with
     * status 401 resolves to error_login_401. Because this is a var, changing it changes every
     * later lookup.
     */
    var ERROR_TYPE_LOGIN = "login"

    companion object {

        /**
         * by lazy is synchronized by default, so the first thread to read instance triggers the
         * single Holder.INSTANCE construction and later reads return the same object.
         */
        val instance: ApiController by lazy { Holder.INSTANCE }

    }
    private object Holder {
        val INSTANCE = ApiController()
    }

    /**
     * Built once with the singleton and typed as nullable, so the methods reach it through !! or
     * ?.; saveUserFeedbackToSharePoint asks RestClient for a client of its own instead.
     */
    private var shareComponentServices: ShareComponentServices? = RestClient.getShareComponentClient()
    private var kpiService: KPIService = RestClient.KPIClient
    /**
     * Shares the same kpiService object that this controller holds, so both work against one KPI
     * client.
     */
    var kpiController: KpiController = KpiController(kpiService)
    private var appPreference : AppPreference? = null

    init {
        appPreference = AppPreference.getInstance(ShareApplication.appContext!!)
    }

    /**
     * Returns a LiveData that receives the user only on success. Every failure is reported solely
     * through viewModel events, so an observer of the LiveData alone never hears about a failed
     * login.
     */
    fun loginProcess(userName: String, password: String, encryptionRequired: Boolean, remember: Boolean,
        viewModel: BaseViewModel?
    ): MutableLiveData<User?> {
        var encryptedUsername: String = userName
        var encryptedPassword: String = password
        // When encryptionRequired is false the strings go out exactly as passed, so the caller
        // must already supply them in the form the login service expects.
        if (encryptionRequired) {
            encryptedUsername = EICryptography.encrypt(EICryptography.KEY, encryptedUsername)
            encryptedPassword = EICryptography.encrypt(EICryptography.KEY, encryptedPassword)
        }
        val loginData = Login()
        loginData.userName = (encryptedUsername)
        loginData.password = (encryptedPassword)
        val userData: MutableLiveData<User?> = MutableLiveData<User?>()
        // viewModel is nullable here, unlike the other methods. With null, every notification is
        // skipped but the LiveData still receives the user.
        viewModel?.notifyObserver(ViewModelEventsEnum.ON_API_CALL_START, "")
        shareComponentServices!!.login(loginData).enqueue(object : Callback<ShareComponentRes<User?>> {
            override fun onResponse(call: Call<ShareComponentRes<User?>>, response: Response<ShareComponentRes<User?>>) {
                if (response.isSuccessful) {
                    val shareComponentRes = response.body()
                    // Success needs both a non-null data and statusCode 200 inside the body. An
                    // HTTP 200 whose body carries statusCode 401 takes the else branch, and so
                    // does a null body, which yields code 0.
                    if (shareComponentRes?.data != null && shareComponentRes.statusCode == 200) {
                        // Only a remembered login is written to AppPreference. That stored user is
                        // what updateUserProfile later reads back and edits.
                        if (remember) {
                            appPreference?.saveUser(shareComponentRes.data)
                        }
                        userData.postValue(shareComponentRes.data)
                        viewModel?.notifyObserver(ViewModelEventsEnum.ON_API_CALL_STOP, "")
                    } else {
                        // Turns the body's status into a localized text. For example, statusCode
                        // 403 looks up error_login_403, and a missing resource gives an empty
                        // message.
                        val errorMessage = getErrorMessage(ShareApplication.appContext!!,
                            ERROR_TYPE_LOGIN, shareComponentRes?.statusCode ?: 0)
                        viewModel?.notifyObserver(ViewModelEventsEnum.ON_API_REQUEST_FAILURE, errorMessage)
                    }
                } else {
                    // Failure paths in this method send only ON_API_REQUEST_FAILURE, never
                    // ON_API_CALL_STOP. Non-2xx replies pass the HTTP reason phrase, and transport
                    // errors pass the text from checkInterNetIssue.
                    viewModel?.notifyObserver(ViewModelEventsEnum.ON_API_REQUEST_FAILURE, response.message())
                }
            }

            override fun onFailure(call: Call<ShareComponentRes<User?>>, t: Throwable) {
                viewModel?.notifyObserver(ViewModelEventsEnum.ON_API_REQUEST_FAILURE, checkInterNetIssue(t))
            }
        })

        return userData
    }

    /**
     * The request object goes out unencrypted. A successful reply with a null body posts nothing
     * and sends no further event after ON_API_CALL_START.
     */
    fun registerPublicUser(registerPublicUser: RegisterPublicUser, viewModel: BaseViewModel): MutableLiveData<ShareCompResponse?> {
        val mutableRegResponse: MutableLiveData<ShareCompResponse?> = MutableLiveData<ShareCompResponse?>()
        viewModel.notifyObserver(ViewModelEventsEnum.ON_API_CALL_START, "")
        shareComponentServices!!.registerPublicUser(registerPublicUser).enqueue(object : Callback<ShareCompResponse?> {
            override fun onResponse(call: Call<ShareCompResponse?>, response: Response<ShareCompResponse?>) {
                if (response.isSuccessful) {
                    val regResponse = response.body()
                    if (regResponse != null) {
                        mutableRegResponse.postValue(regResponse)
                        viewModel.notifyObserver(ViewModelEventsEnum.ON_API_CALL_STOP, "")

                    }
                } else {
                    viewModel.notifyObserver(ViewModelEventsEnum.ON_API_REQUEST_FAILURE, response.message())
                }
            }

            override fun onFailure(call: Call<ShareCompResponse?>, t: Throwable) {
                viewModel.notifyObserver(ViewModelEventsEnum.ON_API_REQUEST_FAILURE, checkInterNetIssue(t))
            }
        })
        return mutableRegResponse
    }

    fun generateOTPRequest(email: String, viewModel: BaseViewModel): MutableLiveData<ShareCompResponse> {
        // Only the email is encrypted before sending, and the literal true is passed as the
        // service's second argument on every call.
        val semail = EICryptography.encrypt(EICryptography.KEY,email)

        val otpMessage = MutableLiveData<ShareCompResponse>()

        viewModel.notifyObserver(ViewModelEventsEnum.ON_API_CALL_START, "")
        shareComponentServices!!.generateOTPRequest(semail, true).enqueue(object: Callback<ShareCompResponse> {
            override fun onResponse(call: Call<ShareCompResponse>, response: Response<ShareCompResponse>) {
                if (response.isSuccessful) {
                    val response = response.body()
                    if (response != null) {
                        otpMessage.postValue(response)
                        viewModel.notifyObserver(ViewModelEventsEnum.ON_API_CALL_STOP, "")
                    }
                } else {
                    viewModel.notifyObserver(ViewModelEventsEnum.ON_API_REQUEST_FAILURE, response.message())
                }
            }

            override fun onFailure(call: Call<ShareCompResponse>, t: Throwable) {
                viewModel.notifyObserver(ViewModelEventsEnum.ON_API_REQUEST_FAILURE, checkInterNetIssue(t))
            }
        })

        return otpMessage
    }

    /**
     * Both the email and the OTP value are encrypted with the same key before sending. The raw
     * ShareCompResponse is posted without checking any success flag, so the observer must judge
     * the outcome from its fields.
     */
    fun verifyOTPRequest(email: String, valueOTP: String, viewModel: BaseViewModel): MutableLiveData<ShareCompResponse> {
        val semail = EICryptography.encrypt(EICryptography.KEY,email)
        val svalueOTP = EICryptography.encrypt(EICryptography.KEY,valueOTP)

        val otpMessage = MutableLiveData<ShareCompResponse>()

        viewModel.notifyObserver(ViewModelEventsEnum.ON_API_CALL_START, "")
        shareComponentServices!!.verifyOTPRequest(semail, svalueOTP).enqueue(object: Callback<ShareCompResponse> {
            override fun onResponse(call: Call<ShareCompResponse>, response: Response<ShareCompResponse>) {
                if (response.isSuccessful) {
                    val response = response.body()
                    if (response != null) {
                        otpMessage.postValue(response)
                        viewModel.notifyObserver(ViewModelEventsEnum.ON_API_CALL_STOP, "")
                    }
                } else {
                    viewModel.notifyObserver(ViewModelEventsEnum.ON_API_REQUEST_FAILURE, response.message())
                }
            }

            override fun onFailure(call: Call<ShareCompResponse>, t: Throwable) {
                viewModel.notifyObserver(ViewModelEventsEnum.ON_API_REQUEST_FAILURE, checkInterNetIssue(t))
            }
        })

        return otpMessage
    }

    /**
     * Sends no view model events. Missing data, a non-2xx status and a transport error are all
     * posted as null, so observers get one value in every case but cannot tell the causes apart.
     */
    fun getCountriesList(): MutableLiveData<MutableList<Country>?> {
        val countryListData = MutableLiveData<MutableList<Country>?>()
        shareComponentServices!!.getCountriesList().enqueue(object: Callback<ShareComponentResList<Country>> {
            override fun onResponse(call: Call<ShareComponentResList<Country>>, response: Response<ShareComponentResList<Country>>) {
                if (response.isSuccessful) {
                    val response = response.body()
                    if (response?.data != null) {
                        countryListData.postValue(response.data)
                    } else {
                        countryListData.postValue(null)
                    }
                } else {
                    countryListData.postValue(null)
                }
            }

            override fun onFailure(call: Call<ShareComponentResList<Country>>, t: Throwable) {
                countryListData.postValue(null)
            }
        })

        return countryListData
    }

    /**
     * On success this merges the server's reply and parts of the request into the cached user,
     * saves it, and then posts the reply.
     */
    fun updateUserProfile(updateProfile: UpdateProfile, viewModel: BaseViewModel): MutableLiveData<UserUpdate?> {
        val updateProfileData = MutableLiveData<UserUpdate?>()
        val data: Call<ShareComponentRes<UserUpdate?>> = shareComponentServices!!.updateUserProfile(updateProfile)

        viewModel.notifyObserver(ViewModelEventsEnum.ON_API_CALL_START, "")
        data.enqueue(object: Callback<ShareComponentRes<UserUpdate?>> {
            override fun onResponse(call: Call<ShareComponentRes<UserUpdate?>>, response: Response<ShareComponentRes<UserUpdate?>>) {
                if (response.isSuccessful) {
                    var msg = ""
                    val res = response.body()
                    if (res?.data != null) {
                        // If no user is stored, loginUser is null, every assignment below is
                        // skipped through ?., and saveUser receives null.
                        val loginUser = appPreference?.getUser()
                        loginUser?.userDisplayName = res.data?.displayName ?: ""
                        // The email and mobile are kept in the cache in encrypted form, while the
                        // display name stays plain. A missing value becomes an empty string, which
                        // is then encrypted too.
                        val email = EICryptography.encrypt(EICryptography.KEY, res.data?.userEmail ?: "")
                        val Mobile = EICryptography.encrypt(EICryptography.KEY, res.data?.userMobile ?: "")
                        loginUser?.userEmail = email
                        loginUser?.userMobile = Mobile
                        // The same nationality value fills two fields: countryID as returned, and
                        // userNationalityID converted to Long.
                        loginUser?.countryID = res?.data?.userNationalityID
                        loginUser?.userNationalityID = res.data?.userNationalityID?.toLong()
                        // The profile image is copied only when the reply includes one, so an
                        // absent image keeps the cached one.
                        res.data?.userProfileImage?.let { loginUser?.profileImageBase64 = it.toString() }

                        // Country names and the Face ID, Touch ID and two-step flags come from the
                        // request, not the reply, so the cache reflects what was sent.
                        loginUser?.countryNameAr = updateProfile.countryNameAr
                        loginUser?.countryNameEn = updateProfile.countryNameEn
                        loginUser?.enableFaceID = updateProfile.enableFaceId
                        loginUser?.enableTouchID = updateProfile.enableTouchId
                        loginUser?.enableTwoStepVerification = updateProfile.enableTwoStepVerification
                        appPreference?.saveUser(loginUser)
                        refreshLoginUser()
                        updateProfileData.postValue(res.data)
                    } else {
                        msg = res?.message ?: ""
                        viewModel.notifyObserver(ViewModelEventsEnum.ON_API_REQUEST_FAILURE, msg)
                    }
                    // Runs after both branches. A body without data therefore sends FAILURE with
                    // the server message and then STOP with the same message, while success sends
                    // STOP with an empty message.
                    viewModel.notifyObserver(ViewModelEventsEnum.ON_API_CALL_STOP, msg)
                } else {
                    // For non-2xx replies the order is reversed, with STOP before FAILURE.
                    // Observers that depend on event order see the two error paths differently.
                    viewModel.notifyObserver(ViewModelEventsEnum.ON_API_CALL_STOP, "")
                    viewModel.notifyObserver(ViewModelEventsEnum.ON_API_REQUEST_FAILURE, response.message())
                }
            }

            override fun onFailure(call: Call<ShareComponentRes<UserUpdate?>>, t: Throwable) {
                // Transport errors send STOP and then FAILURE with an empty message, instead of
                // the checkInterNetIssue text used elsewhere.
                viewModel.notifyObserver(ViewModelEventsEnum.ON_API_CALL_STOP, "")
                viewModel.notifyObserver(ViewModelEventsEnum.ON_API_REQUEST_FAILURE, "")
            }
        })
        return updateProfileData
    }

    /**
     * Both passwords are encrypted, but the email goes out as passed. updatePasswordViaOtp, by
     * contrast, encrypts its email.
     */
    fun updatePassword(email: String, newPassword: String, currentPassword: String, viewModel: BaseViewModel): MutableLiveData<ShareCompResponse?> {
        val cnewPassword = EICryptography.encrypt(EICryptography.KEY,newPassword)
        val cCurrentPassword = EICryptography.encrypt(EICryptography.KEY,currentPassword)

        val updatePasswordMessage = MutableLiveData<ShareCompResponse?>()
        viewModel.notifyObserver(ViewModelEventsEnum.ON_API_CALL_START, "")
        shareComponentServices!!.updatePassword(email, cnewPassword, cCurrentPassword).enqueue(object: Callback<ShareCompResponse?>{
            override fun onResponse(call: Call<ShareCompResponse?>, response: Response<ShareCompResponse?>) {
                if (response.isSuccessful) {
                    val regResponse = response.body()
                    if (regResponse != null) {
                        // refreshLoginUser runs before the reply is posted, and only when the body
                        // is non-null.
                        refreshLoginUser()
                        updatePasswordMessage.postValue(regResponse)
                        viewModel.notifyObserver(ViewModelEventsEnum.ON_API_CALL_STOP, "")
                    }
                } else {
                    viewModel.notifyObserver(ViewModelEventsEnum.ON_API_REQUEST_FAILURE, response.message())
                }
            }

            override fun onFailure(call: Call<ShareCompResponse?>, t: Throwable) {
                viewModel.notifyObserver(ViewModelEventsEnum.ON_API_REQUEST_FAILURE, checkInterNetIssue(t))
            }
        })
        return updatePasswordMessage
    }

    /* SmartPass API Calls Services */
    fun getSmartPassAccessToken(
        valUrl: String,
        code: String,
        redirectURI: String,
        viewModel: BaseViewModel,
        authorization: String,
        contentType: String
    ): MutableLiveData<String?> {
        // The service is rebuilt with valUrl plus a trailing slash as its base, while the full
        // valUrl is also passed to the call. The grant type is fixed to authorization_code, as in
        // the OAuth 2.0 code exchange.
        val token = MutableLiveData<String?>()
        smartPassService = RestClient.getSmartPassClient("$valUrl/")
        smartPassService!!.getSmartPassAccessToken(
            valUrl, "authorization_code", code, redirectURI, authorization, contentType
        ).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // No ON_API_CALL_START is sent for this call. On success the token text is posted
                // with no STOP event, so the observer's value is the only sign that the call
                // finished.
                if (response.isSuccessful) {
                    val response = response.body()
                    if (response != null) {
                        try {
                            // string() reads the whole body into memory and closes it. The raw
                            // text is posted unparsed, so the observer must extract the token
                            // itself.
                            val str = response.string()
                            token.postValue(str)
                        } catch (e: IOException) {
                            viewModel.notifyObserver(ViewModelEventsEnum.ON_API_CALL_STOP, "")
                        }
                    } else {
                        viewModel.notifyObserver(ViewModelEventsEnum.ON_API_CALL_STOP, "")
                    }
                } else {
                    viewModel.notifyObserver(ViewModelEventsEnum.ON_API_REQUEST_FAILURE, response.message())
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                viewModel.notifyObserver(ViewModelEventsEnum.ON_API_REQUEST_FAILURE, checkInterNetIssue(t))
            }
        })
        return token
    }

    /**
     * Runs without a view model and returns nothing. The base URL comes from the environment set
     * in ShareStore's registration options, and the redirect URL from the same place.
     */
    fun logoutBelmeTra() {
        val url = BelmeTraAuthenticationBusiness.getBaseURL(
            ShareStore.instance.regOption?.UAE_PASS_ENVIRONMENT)
        belmeTraService = RestClient.getBelmeTraService(url)
        val logoutCall = belmeTraService?.logoutUser(
            ShareStore.instance.regOption?.REDIRECT_URL
        )
        logoutCall?.enqueue(object : Callback<ResponseBody> {
            // Any HTTP reply, even an error status, clears every WebView cookie. A transport
            // failure leaves them in place.
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val cookieManager = CookieManager.getInstance()
                // removeAllCookies works asynchronously, and the lambda only logs whether removal
                // succeeded once it completes.
                cookieManager.removeAllCookies { isSuccess -> Log.d("CookieManager", "Cookies removed: ${isSuccess!!}") }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            }
        })
    }

    /**
     * Same rebuild-per-call pattern as the token request: the base URL is valUrl without its query
     * (Retrofit refuses a base URL with one), with a trailing slash.
     */
    fun getUserInfo(valUrl: String, viewModel: BaseViewModel, authorization: String, contentType: String): MutableLiveData<String?> {
        // Posts the raw user-info text for the caller to parse. Like the token request, it sends
        // no ON_API_CALL_START and no STOP on success.
        val userInfo = MutableLiveData<String?>()
        smartPassService = RestClient.getSmartPassClient(valUrl.substringBefore('?') + "/")
        // The full valUrl, query included, is passed to the call, even though the base URL was
        // stripped of that query.
        smartPassService!!.getUserInfo(
            valUrl, authorization, contentType
        ).enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.isSuccessful) {
                    val response = response.body()
                    if (response != null) {
                        try {
                            val str = response.string()
                            userInfo.postValue(str)
                        } catch (e: IOException) {
                            viewModel.notifyObserver(ViewModelEventsEnum.ON_API_CALL_STOP, "")
                        }
                    } else {
                        viewModel.notifyObserver(ViewModelEventsEnum.ON_API_CALL_STOP, "")
                    }
                } else {
                    viewModel.notifyObserver(ViewModelEventsEnum.ON_API_REQUEST_FAILURE, response.message())
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                viewModel.notifyObserver(ViewModelEventsEnum.ON_API_REQUEST_FAILURE, checkInterNetIssue(t))
            }
        })
        return userInfo
    }

    /* SmartPass Linking Services */
    fun verifyAccountLinking(postSmartPass: PostSmartPass, viewModel: BaseViewModel): MutableLiveData<SmartPassResponse> {
        val isSmartLinked = MutableLiveData<SmartPassResponse>()

        val verifyAccountLinking = shareComponentServices?.verifyAccountLinking(postSmartPass)
        verifyAccountLinking?.enqueue(object : Callback<SmartPassResponse?> {
            override fun onResponse(call: Call<SmartPassResponse?>, response: Response<SmartPassResponse?>) {
                if (response.isSuccessful) {
                    val response = response.body()
                    // A non-null body is posted as is, and a null body only sends STOP, so
                    // observers see no value in that case.
                    if (response != null) {
                        try {
                            isSmartLinked.postValue(response)
                        } catch (e: IOException) {
                            viewModel.notifyObserver(ViewModelEventsEnum.ON_API_CALL_STOP, "")
                        }
                    } else {
                        viewModel.notifyObserver(ViewModelEventsEnum.ON_API_CALL_STOP, "")
                    }
                } else {
                    viewModel.notifyObserver(ViewModelEventsEnum.ON_API_REQUEST_FAILURE, response.message())
                }
            }

            override fun onFailure(call: Call<SmartPassResponse?>, t: Throwable) {
                viewModel.notifyObserver(ViewModelEventsEnum.ON_API_REQUEST_FAILURE, checkInterNetIssue(t))
            }
        })
        return isSmartLinked
    }

    /**
     * The call object is created before ON_API_CALL_START is sent, and it is enqueued only after
     * that event, so listeners see START before any callback can run.
     */
    fun linkSmartAccount(smartPassLink: PostSmartPassLink, viewModel: BaseViewModel): MutableLiveData<LinkingResponse> {
        val linkingResponse = MutableLiveData<LinkingResponse>()
        val linkSmartAccount = shareComponentServices!!.linkSmartAccount(smartPassLink)
        viewModel.notifyObserver(ViewModelEventsEnum.ON_API_CALL_START, "")
        linkSmartAccount.enqueue(object : Callback<LinkingResponse?> {
            override fun onResponse(call: Call<LinkingResponse?>, response: Response<LinkingResponse?>) {
                if (response.isSuccessful) {
                    val response = response.body()
                    if (response != null) {
                        try {
                            linkingResponse.postValue(response)
                        } catch (e: IOException) {
                            viewModel.notifyObserver(ViewModelEventsEnum.ON_API_CALL_STOP, "")
                        }
                    } else {
                        viewModel.notifyObserver(ViewModelEventsEnum.ON_API_CALL_STOP, "")
                    }
                } else {
                    viewModel.notifyObserver(ViewModelEventsEnum.ON_API_REQUEST_FAILURE, response.message())
                }
            }

            override fun onFailure(call: Call<LinkingResponse?>, t: Throwable) {
                viewModel.notifyObserver(ViewModelEventsEnum.ON_API_REQUEST_FAILURE, checkInterNetIssue(t))
            }
        })
        return linkingResponse
    }

    /* Smart Pass End Session Services */
    fun endSession(valUrl: String, viewModel: BaseViewModel, authorization: String): MutableLiveData<String?> {
        // Every outcome posts a value: the response text on success, or an empty string on a null
        // body, a read error, a non-2xx status or a transport failure. Observers therefore always
        // get a result.
        val endSmartPassKey = MutableLiveData<String?>()
        // Unlike the token and user-info requests, the base URL here is a fixed host, not one
        // derived from valUrl. The call itself still receives valUrl in full.
        smartPassService = RestClient.getSmartPassClient("https://stage.smartpass.government.net.ae/")
        viewModel.notifyObserver(ViewModelEventsEnum.ON_API_CALL_START, "")
        smartPassService!!.endSession(
            valUrl, authorization
        ).enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.isSuccessful) {
                    val response = response.body()
                    if (response != null) {
                        try {
                            val str = response.string()
                            endSmartPassKey.postValue(str)
                        } catch (e: IOException) {
                            endSmartPassKey.postValue("")
                            viewModel.notifyObserver(ViewModelEventsEnum.ON_API_CALL_STOP, "")
                        }
                    } else {
                        endSmartPassKey.postValue("")
                        viewModel.notifyObserver(ViewModelEventsEnum.ON_API_CALL_STOP, "")
                    }
                } else {
                    endSmartPassKey.postValue("")
                    viewModel.notifyObserver(ViewModelEventsEnum.ON_API_REQUEST_FAILURE, response.message())
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                endSmartPassKey.postValue("")
                viewModel.notifyObserver(ViewModelEventsEnum.ON_API_REQUEST_FAILURE, checkInterNetIssue(t))
            }
        })
        return endSmartPassKey
    }

    /**
     * Calls the two-argument updatePassword on the service, with the encrypted email and new
     * password and no current password, because the user has proved identity through an OTP.
     */
    fun updatePasswordViaOtp(email: String, newPassword: String, viewModel: BaseViewModel): MutableLiveData<ShareCompResponse?> {
        val semail = EICryptography.encrypt(EICryptography.KEY,email)
        val sPassword = EICryptography.encrypt(EICryptography.KEY,newPassword)

        val updatePasswordMessage = MutableLiveData<ShareCompResponse?>()
        viewModel.notifyObserver(ViewModelEventsEnum.ON_API_CALL_START, "")
        shareComponentServices!!.updatePassword(
            semail, sPassword).enqueue(object: Callback<ShareCompResponse?> {
            override fun onResponse(call: Call<ShareCompResponse?>, response: Response<ShareCompResponse?>) {
                if (response.isSuccessful) {
                    val regResponse = response.body()
                    if (regResponse != null) {
                        refreshLoginUser()
                        updatePasswordMessage.postValue(regResponse)
                        viewModel.notifyObserver(ViewModelEventsEnum.ON_API_CALL_STOP, "")
                    }
                } else {
                    viewModel.notifyObserver(ViewModelEventsEnum.ON_API_REQUEST_FAILURE, response.message())
                }
            }

            override fun onFailure(call: Call<ShareCompResponse?>, t: Throwable) {
                viewModel.notifyObserver(ViewModelEventsEnum.ON_API_REQUEST_FAILURE, checkInterNetIssue(t))
            }
        })
        return updatePasswordMessage
    }

    /**
     * The user id is turned into a decimal string and encrypted, so 42 is sent as the encryption
     * of "42". The method sends no view model events and returns a non-null LiveData despite the
     * nullable return type.
     */
    @Throws(Exception::class)
    fun getRolesListByUserID(userID: Long): MutableLiveData<MutableList<UserRole>?>? {
        val cUserId = EICryptography.encrypt(EICryptography.KEY, userID.toString())
        val UserRolesData = MutableLiveData<MutableList<UserRole>?>()
        shareComponentServices!!.getRolesListByUserID(cUserId).enqueue(object: Callback<ShareComponentResList<UserRole>?> {
            override fun onResponse(call: Call<ShareComponentResList<UserRole>?>, response: Response<ShareComponentResList<UserRole>?>) {
                // Only a successful reply with a body posts anything, and its data may itself be
                // null. Non-2xx replies and transport errors leave the LiveData without a value.
                if (response.isSuccessful) {
                    val roleList = response.body()
                    if (roleList != null) {
                        UserRolesData.postValue(roleList.data)
                    }
                }
            }

            override fun onFailure(call: Call<ShareComponentResList<UserRole>?>, t: Throwable) {

            }
        })

        return UserRolesData
    }

    fun saveUserFeedbackToSharePoint(postFeedBack: PostFeedBack): MutableLiveData<ShareCompResponse?> {
        val saveUserFeedbackData = MutableLiveData<ShareCompResponse?>()
        // Asks RestClient for a client on each call instead of using the shareComponentServices
        // field.
        val saveUserFeedback = RestClient.getShareComponentClient()!!.saveUserFeedbackToSharePoint(postFeedBack)
        saveUserFeedback.enqueue(object: Callback<ShareCompResponse?> {
            override fun onResponse(call: Call<ShareCompResponse?>, response: Response<ShareCompResponse?>) {
                // Retrofit's body() is null for unsuccessful replies, so a non-2xx status posts
                // null here rather than the error body.
                if (response.isSuccessful) {
                    saveUserFeedbackData.postValue(response.body())
                } else {
                    saveUserFeedbackData.postValue(response.body())
                }
            }

            override fun onFailure(call: Call<ShareCompResponse?>, t: Throwable) {
                // Transport errors are posted as a ShareCompResponse with success set to false and
                // the failure text as its message, so observers can handle them like a server
                // reply.
                val errorRes = ShareCompResponse()
                errorRes.success = false
                errorRes.message = checkInterNetIssue(t)
                saveUserFeedbackData.postValue(errorRes)
            }
        })
        return saveUserFeedbackData
    }

    fun refreshLoginUser(){

    }

    fun errorMessage(): String {
        return ""
    }
    /**
     * Returns the throwable's localized message, or its simple class name, for example
     * SocketTimeoutException, when there is none. This is the failure text most methods pass to
     * ON_API_REQUEST_FAILURE.
     */
    fun checkInterNetIssue(throwable: Throwable): String {
        return if (throwable is IOException) {
            throwable.localizedMessage ?: throwable.javaClass.simpleName
        } else {
            throwable.localizedMessage ?: throwable.javaClass.simpleName
        }
    }

    /**
     * Builds a resource name of the form error_<type>_<code>; login with code 0 looks up
     * error_login_0. getIdentifier returns 0 when no such string exists, getString(0) then throws
     * Resources.NotFoundException, and that is caught, so an empty string comes back.
     */
    fun getErrorMessage(context: Context, errorType: String, code: Int): String {
        var errorMessage = ""
        try {
            val resourceId: Int = context.getResources().getIdentifier(
                "error_" + errorType + "_" + code,
                "string",
                context.getPackageName()
            )
            errorMessage = context.getString(resourceId)
        } catch (ignore: Exception) {

        }
        return errorMessage
    }

}
