package com.ia.general.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ia.general.R
import com.ia.general.ui.home.HomeActivity
import com.ia.share.module.enums.LoginEnum
import com.ia.share.module.enums.RegEnum
import com.ia.share.module.iface.ILauncherListener
import com.ia.share.module.model.User
import com.ia.share.module.registration.model.RegOption
import com.ia.share.module.store.ShareStore
import com.belmetra.sdg.libraryuaepass.business.Environment

class SplashActivity : GeneralBaseActivity(), ILauncherListener {

     /**
      * These defaults apply when the activity starts without extras: guest on, login and sign-up
      * off.
      */
     private var loginRequired: Boolean = false
     private var signUpRequired: Boolean = false
     private var guestUserRequired: Boolean = true

     internal var regOption: RegOption = RegOption()

    private var  UAE_PASS_CLIENT_ID: String = ""
    private var  UAE_PASS_CLIENT_SECRET: String = ""
    private var  UAE_PASS_REDIRECT_URL: String = ""

    private val UAE_PASS_DOCUMENT_SIGNING_SCOPE: String = "urn:safelayer:eidas:sign:process:document"
    private val UAE_PASS_RESPONSE_TYPE: String = "code"
    private val UAE_PASS_SCOPE: String = "urn:uae:digitalid:profile"
    private val UAE_PASS_ACR_VALUES_MOBILE: String = "urn:digitalid:authentication:flow:mobileondevice"
    private val UAE_PASS_ACR_VALUES_WEB: String = "urn:safelayer:tws:policies:authentication:level:low"
    private val UAE_PASS_PACKAGE_ID: String = "ae.belmetra.mainapp"

    companion object {
        private var argLogin        : String = "arg_login"
        private var argSignUp       : String = "arg_sign_up"
        private var argGuestUser    : String = "arg_guest_user"

        /**
         * NEW_TASK plus CLEAR_TASK wipes the current task, so the splash becomes its only
         * activity. CLEAR_TASK does nothing without NEW_TASK.
         */
        fun getInstance(pContext: Context) {
            val intent = Intent(pContext, SplashActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            pContext.startActivity(intent)
        }

        /**
         * Each listed LoginEnum sets exactly one flag true, and NONE sets all three false, guest
         * included. This launch adds no flags, so the splash stacks on the caller's task.
         */
        fun getInstance(pContext: Context, loginEnum: LoginEnum) {
            val intent = Intent(pContext, SplashActivity::class.java)

            if(loginEnum == LoginEnum.NONE) {
                intent.putExtra(argLogin, false)
                intent.putExtra(argSignUp, false)
                intent.putExtra(argGuestUser, false)
            }
            else if(loginEnum == LoginEnum.REQ_LOGIN) {
                intent.putExtra(argLogin, true)
                intent.putExtra(argSignUp, false)
                intent.putExtra(argGuestUser, false)
            } else if(loginEnum == LoginEnum.REQ_REG) {
                intent.putExtra(argLogin, false)
                intent.putExtra(argSignUp, true)
                intent.putExtra(argGuestUser, false)
            }
            else if(loginEnum == LoginEnum.REQ_GUEST) {
                intent.putExtra(argLogin, false)
                intent.putExtra(argSignUp, false)
                intent.putExtra(argGuestUser, true)
            }

            pContext.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = intent
        val bundle = intent.extras
        // containsKey keeps a missing extra from overwriting a field default. Without it,
        // guestUserRequired would fall to false instead of true.
        if(bundle != null && bundle.containsKey(SplashActivity.argLogin)) {
            loginRequired = bundle.getBoolean(SplashActivity.argLogin, false)
        }

        if(bundle != null && bundle.containsKey(SplashActivity.argSignUp)) {
            signUpRequired = bundle.getBoolean(SplashActivity.argSignUp, false)
        }

        if(bundle != null && bundle.containsKey(SplashActivity.argGuestUser)) {
            guestUserRequired = bundle.getBoolean(SplashActivity.argGuestUser, false)
        }

         // Resources are not usable while fields initialise, so these strings are read here.
         UAE_PASS_CLIENT_ID = resources.getString(R.string.ap_client_id)
         UAE_PASS_CLIENT_SECRET = resources.getString(R.string.ap_client_secret)
         UAE_PASS_REDIRECT_URL = resources.getString(R.string.ap_redirect_url)

         // Every setter must run before the option is handed to the store below.
         regOption.setSmartPassEnv(RegEnum.SMART_PASS_PRODUCTION)
         regOption.setUAE_PASS_ENVIRONMENT(Environment.PRODUCTION)
         regOption.setSmartPassClientId(resources.getString(R.string.smart_pass_client_id))
         regOption.setSmartPassClientSecret(resources.getString(R.string.smart_pass_client_secret))
         regOption.setRedirectUri(resources.getString(R.string.smart_pass_redirect_url))
         regOption.setBusinessSystemID(3)
         regOption.setKpiURL("https://api.example/SPServices/api/SPServices/")
         regOption.setShareComponentURL("https://api.example/Api/")
         regOption.setGuestUserRequired(guestUserRequired)
         regOption.setRequestForLogin(loginRequired)
         regOption.setRequestForSignUp(signUpRequired)
         regOption.setBelmeTraAllowed(true)
         regOption.setUAE_PASS_CLIENT_ID(UAE_PASS_CLIENT_ID)
         regOption.setUAE_PASS_CLIENT_SECRET(UAE_PASS_CLIENT_SECRET)
         regOption.setREDIRECT_URL(UAE_PASS_REDIRECT_URL)
         regOption.setDOCUMENT_SIGNING_SCOPE(UAE_PASS_DOCUMENT_SIGNING_SCOPE)
         regOption.setRESPONSE_TYPE(UAE_PASS_RESPONSE_TYPE)
         regOption.setSCOPE(UAE_PASS_SCOPE)
         regOption.setACR_VALUES_MOBILE(UAE_PASS_ACR_VALUES_MOBILE)
         regOption.setACR_VALUES_WEB(UAE_PASS_ACR_VALUES_WEB)
         regOption.setUAE_PASS_PACKAGE_ID(UAE_PASS_PACKAGE_ID)

         // The !! throws if getInstance returns null. The option is registered on every onCreate,
         // including recreation.
         ShareStore.getInstance()!!.addRegOption(regOption)

        setContentView(R.layout.activity_share_splash)
    }

    /**
     * Restarts the splash in a fresh task. That launch carries no extras, so the flag defaults
     * apply again.
     */
    override fun onLanguageChange() {
        getInstance(this)
        finish()
    }

    /**
     * The guest and signed-in outcomes both open HomeActivity. The splash itself is not finished
     * here.
     */
    override fun openGuestUserView() {
        HomeActivity.getInstance(this)
    }

    override fun userAvailable(user: User) {
        HomeActivity.getInstance(this)
    }
}
