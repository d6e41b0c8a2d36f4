/*
 * Builds a RegOption and registers it with ShareStore, then shows the shared splash layout and
 * handles ILauncherListener callbacks. The LoginEnum overload of getInstance encodes the requested
 * flow as three boolean extras. onCreate decodes them into the three flags and copies them into
 * regOption, together with string-resource credentials and fixed endpoint values. Guest or user
 * callbacks open HomeActivity; a language change restarts this activity.
 */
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
      * Defaults are no login, no sign-up, guest user. onCreate overwrites each only when its extra
      * is present, so the no-extras getInstance keeps guest mode on.
      */
     private var loginRequired: Boolean = false
     private var signUpRequired: Boolean = false
     private var guestUserRequired: Boolean = true

     internal var regOption: RegOption = RegOption()

    /**
     * Empty until onCreate fills them from string resources.
     */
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
        /**
         * These are the extra keys for getInstance and onCreate; both sides must use the same key
         * for a flag to be read back.
         */
        private var argLogin        : String = "arg_login"
        private var argSignUp       : String = "arg_sign_up"
        private var argGuestUser    : String = "arg_guest_user"

        /**
         * CLEAR_TASK with NEW_TASK starts the splash as the root of a fresh task, removing every
         * earlier activity so back cannot reach them. No extras are set, so the defaults apply.
         */
        fun getInstance(pContext: Context) {
            val intent = Intent(pContext, SplashActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            pContext.startActivity(intent)
        }

        /**
         * For the REQ_* values, exactly one flag is true; NONE sets all three false. For example,
         * REQ_REG sends arg_login=false, arg_sign_up=true, arg_guest_user=false. A value matching
         * no branch adds no extras.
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

        val bundle = intent.extras
        // Each flag is read only when its key exists. getBoolean's false applies only if the
        // stored value is not a Boolean.
        if(bundle != null && bundle.containsKey(SplashActivity.argLogin)) {
            loginRequired = bundle.getBoolean(SplashActivity.argLogin, false)
        }

        if(bundle != null && bundle.containsKey(SplashActivity.argSignUp)) {
            signUpRequired = bundle.getBoolean(SplashActivity.argSignUp, false)
        }

        if(bundle != null && bundle.containsKey(SplashActivity.argGuestUser)) {
            guestUserRequired = bundle.getBoolean(SplashActivity.argGuestUser, false)
        }

         UAE_PASS_CLIENT_ID = resources.getString(R.string.ap_client_id)
         UAE_PASS_CLIENT_SECRET = resources.getString(R.string.ap_client_secret)
         UAE_PASS_REDIRECT_URL = resources.getString(R.string.ap_redirect_url)

         // Both sign-in environments are fixed to production; businessSystemID and the three
         // endpoints are constants rather than resources.
         regOption.smartPassEnv = RegEnum.SMART_PASS_PRODUCTION
         regOption.UAE_PASS_ENVIRONMENT = Environment.PRODUCTION
         regOption.smartPassClientId = resources.getString(R.string.smart_pass_client_id)
         regOption.smartPassClientSecret = resources.getString(R.string.smart_pass_client_secret)
         regOption.redirectUri = resources.getString(R.string.smart_pass_redirect_url)
         regOption.businessSystemID = 3
         regOption.kpiURL = "https://api.example/SPServices/api/SPServices/"
         regOption.kpiGeneral = "https://api.example/SPServices/api/SPServices/"
         regOption.shareComponentURL = "https://api.example/Api/"
         regOption.guestUserRequired = guestUserRequired
         regOption.requestForLogin = loginRequired
         regOption.requestForSignUp = signUpRequired
         regOption.isBelmeTraAllowed = true
         regOption.UAE_PASS_CLIENT_ID = UAE_PASS_CLIENT_ID
         regOption.UAE_PASS_CLIENT_SECRET = UAE_PASS_CLIENT_SECRET
         regOption.REDIRECT_URL = UAE_PASS_REDIRECT_URL
         regOption.DOCUMENT_SIGNING_SCOPE = UAE_PASS_DOCUMENT_SIGNING_SCOPE
         regOption.RESPONSE_TYPE = UAE_PASS_RESPONSE_TYPE
         regOption.SCOPE = UAE_PASS_SCOPE
         regOption.ACR_VALUES_MOBILE = UAE_PASS_ACR_VALUES_MOBILE
         regOption.ACR_VALUES_WEB = UAE_PASS_ACR_VALUES_WEB
         regOption.UAE_PASS_PACKAGE_ID = UAE_PASS_PACKAGE_ID

         // The option is registered on every onCreate, including recreation.
         ShareStore.instance.addRegOption(regOption)

        setContentView(R.layout.activity_share_splash)
    }

    /**
     * Relaunches through the task-clearing getInstance and finishes this instance; the relaunch
     * carries no extras, so the flags revert to their defaults.
     */
    override fun onLanguageChange() {
        getInstance(this)
        finish()
    }

    override fun openGuestUserView() {
        HomeActivity.getInstance(this)
    }

    /**
     * Leads to HomeActivity exactly as the guest path does; this activity does not finish itself
     * here.
     */
    override fun userAvailable(user: User) {
        HomeActivity.getInstance(this)
    }
}
