/*
 * Drives the splash screen's network calls through apiController and reports each result back to
 * the fragment. fragment must be set before either method is called, because it serves as the
 * lifecycle owner for the observed results and receives the callbacks. Ending the session clears
 * the stored SmartPass data and tokens, then logs the user out.
 */
package com.ia.share.module.splash.viewmodel

import androidx.lifecycle.Observer
import com.ia.share.module.base.BaseViewModel
import com.ia.share.module.data.model.ShareCompResponse
import com.ia.share.module.pref.AppPreference
import com.ia.share.module.splash.SplashFragment
import com.ia.share.module.store.ShareStore
import com.ia.share.module.store.SmartPassHelper
import com.ia.share.module.utils.ValidUtils

class SplashViewModel : BaseViewModel() {

    var fragment: SplashFragment? = null

    fun logoutSmartProcess( accessToken: String, IdToken: String) {
        // The access token is sent as a standard Bearer authorization header.
        val authorization = "Bearer $accessToken"
        // The ID token is appended as the id_token_hint query parameter of the end-session URL.
        val endSessionUrl = "${SmartPassHelper.SmartPass.END_SESSION_URL}?id_token_hint=$IdToken"
        apiController?.endSession(endSessionUrl, this, authorization)?.observe(fragment!!, Observer<String?> {
            // Any value emitted by the observed result, including null, clears the local session.
            ShareStore.instance.addSmartPassData(null)
            AppPreference.getInstance(fragment?.context!!).addAccessToken("")
            AppPreference.getInstance(fragment?.context!!).addAccessTokenID("")

            fragment?.userLogout()
        } )
    }

    fun resendOTP(valEmail : String) {
        // A null or empty email returns early, so no request is made.
        if (ValidUtils.isNullOrEmptyString(valEmail)) return
        apiController!!.generateOTPRequest(valEmail, this).observe(fragment!!, Observer<ShareCompResponse> {
            // Only a status code of 200 opens the OTP screen, and any other status shows the
            // response message instead.
            if (it.statusCode == 200) fragment!!.openOTPScreen(valEmail) else fragment!!.showErrorMessage(it.message)
        })

    }

}
