package com.ia.share.module.registration.viewmodle

import android.content.Context
import android.util.Base64
import androidx.lifecycle.Observer
import com.belmetra.sdg.libraryuaepass.BelmeTraController
import com.google.gson.Gson
import com.ia.share.module.base.BaseViewModel
import com.ia.share.module.data.enums.ViewModelEventsEnum
import com.ia.share.module.model.User
import com.ia.share.module.pref.AppPreference
import com.ia.share.module.registration.fragment.LoginFragment
import com.ia.share.module.registration.model.PostSmartPass
import com.ia.share.module.registration.model.SmartPassData
import com.ia.share.module.registration.model.SmartPassResponse
import com.ia.share.module.registration.model.SmartPassUserObject
import com.ia.share.module.store.BelmeTraRequestModels
import com.ia.share.module.store.ShareStore
import com.ia.share.module.store.SmartPassHelper
import com.ia.share.module.uikits.AppEditTextItemView
import org.json.JSONObject

class LoginViewModel : BaseViewModel() {

    var fragment: LoginFragment? = null

    /**
     * Signs in with the typed user name and password. The user is stored: Home and the next start
     * read only the stored user.
     */
    fun userLogin(userNameView: AppEditTextItemView, passwordView: AppEditTextItemView) {
        userNameView.isRequired = true
        passwordView.isRequired = true
        // Both fields are checked, so each shows its own error.
        val userNameInvalid = userNameView.isInvalid
        val passwordInvalid = passwordView.isInvalid
        if (userNameInvalid || passwordInvalid) {
            return
        }
        apiController?.loginProcess(userNameView.text, passwordView.text, true, true, this)
            ?.observe(fragment!!, Observer { user ->
                user?.let { fragment!!.onUserLoginSuccess(it) }
            })
    }

    /**
     * Second half of the SmartPass sign-in: the authorization code is exchanged for tokens, the
     * tokens are kept as the SmartPass session, and the SmartPass profile is read.
     */
    fun smartPassLogin(code: String) {
        val smartPass = SmartPassHelper.SmartPass
        val credentials = smartPass.SMART_PASS_CLIENT_ID + ":" + smartPass.SMART_PASS_CLIENT_SECRET
        val basic = "Basic " + Base64.encodeToString(credentials.toByteArray(), Base64.NO_WRAP)
        notifyObserver(ViewModelEventsEnum.ON_API_CALL_START, "")
        apiController!!.getSmartPassAccessToken(
            smartPass.ACCESS_TOKEN_URL, code, smartPass.REDIRECT_URI, this, basic,
            "application/x-www-form-urlencoded"
        ).observe(fragment!!, Observer { body ->
            val json = JSONObject(body ?: "{}")
            val accessToken = json.optString("access_token")
            val idToken = json.optString("id_token")
            val context = fragment!!.requireContext()
            AppPreference.getInstance(context).addAccessToken(accessToken)
            AppPreference.getInstance(context).addAccessTokenID(idToken)
            readSmartPassProfile(accessToken)
        })
    }

    private fun readSmartPassProfile(accessToken: String) {
        apiController!!.getUserInfo(smartPassUserInfoUrl(), this, "Bearer $accessToken", "application/json")
            .observe(fragment!!, Observer { body ->
                val userObject = Gson().fromJson(body ?: "{}", SmartPassUserObject::class.java)
                ShareStore.instance.addSmartPassUser(userObject)
                verifyAccountLinking(userObject, false)
            })
    }

    /**
     * UAE PASS sign-in once the SDK holds the user's token: the UAE PASS profile is kept like the
     * SmartPass one and goes through the same account linking.
     */
    fun belmeTraLogin(context: Context) {
        notifyObserver(ViewModelEventsEnum.ON_API_CALL_START, "")
        BelmeTraController.getUserProfile(BelmeTraRequestModels.getProfileRequestModel(context)!!) { profile, error ->
            if (profile == null) {
                notifyObserver(ViewModelEventsEnum.ON_API_REQUEST_FAILURE, error ?: "")
            } else {
                val userObject = Gson().fromJson(profile, SmartPassUserObject::class.java)
                ShareStore.instance.addSmartPassUser(userObject)
                verifyAccountLinking(userObject, true)
            }
        }
    }

    private fun smartPassUserInfoUrl(): String = SmartPassHelper.SmartPass.USER_INFO_URL

    /**
     * Asks the server whether the pass identity already belongs to an account.
     */
    fun verifyAccountLinking(userObject: SmartPassUserObject, isBelmeTra: Boolean) {
        val pass = PostSmartPass()
        pass.userEID = userObject.idn
        pass.userEmail = userObject.email
        pass.userMobile = userObject.mobile
        pass.uUID = userObject.uuid
        pass.upUUID = userObject.upuuid
        pass.isBelmeTra = isBelmeTra
        apiController?.verifyAccountLinking(pass, this)?.observe(fragment!!, Observer { response ->
            accountLinkingResponse(response, isBelmeTra)
        })
    }

    private fun accountLinkingResponse(response: SmartPassResponse, isBelmeTra: Boolean) {
        val data = response.data
        if (response.statusCode == 200 && data != null) {
            data.isBelmeTra = isBelmeTra
            ShareStore.instance.addSmartPassData(data)
            checkUserLinked(data)
        } else {
            notifyObserver(ViewModelEventsEnum.ON_API_REQUEST_FAILURE, response.message)
        }
    }

    /**
     * A linked account signs in with the key the server gave; any other identity goes on to the
     * linking screen (link to an existing account, or register).
     */
    private fun checkUserLinked(data: SmartPassData) {
        if (data.userID > 0 && data.isLinked) {
            apiController!!.loginProcess(data.authenticationID!!, data.authonticationKey!!, false, true, this)
                .observe(fragment!!, Observer { user: User? ->
                    user?.let { fragment!!.onUserLoginSuccess(it) }
                })
        } else {
            notifyObserver(ViewModelEventsEnum.ON_API_CALL_STOP, "")
            fragment!!.openSmartPassLinking(data)
        }
    }
}
