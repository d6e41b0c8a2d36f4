/*
 * Links an existing account to a SmartPass identity. The caller sets fragment and calls
 * addSmartPass before userLogin. userLogin checks the typed credentials, and the email of the
 * account that logs in must match the SmartPass email. On a match, linkedAccount posts the link.
 * On status 200 the SmartPass record is marked linked and stored in ShareStore, and a second login
 * runs with its authentication ID and key. Each step observes its LiveData on fragment, and
 * results go back to whichever of the two fragment types is attached.
 */
package com.ia.share.module.registration.viewmodle

import com.ia.share.module.base.BaseFragment
import com.ia.share.module.base.BaseViewModel
import com.ia.share.module.data.enums.ViewModelEventsEnum
import com.ia.share.module.model.User
import com.ia.share.module.registration.fragment.SmartPassLoginLinkingFragment
import com.ia.share.module.registration.fragment.ViewSmartPassLinkingFragment
import com.ia.share.module.registration.model.LinkingResponse
import com.ia.share.module.registration.model.PostSmartPassLink
import com.ia.share.module.registration.model.SmartPassData
import com.ia.share.module.registration.model.SmartPassUserObject
import com.ia.share.module.store.ShareStore
import com.ia.share.module.uikits.AppEditTextItemView
import com.ia.share.module.utils.EICryptography

class SmartPassLoginLinkingViewModel : BaseViewModel() {
    /**
     * Read by the email check, linkedAccount and the post-link login; linkedAccount throws if it
     * was never set.
     */
    var smartPass: SmartPassData? = null

    /**
     * Lifecycle owner for every observe call here and the target of result callbacks; it must be
     * set before any request or the !! throws.
     */
    var fragment: BaseFragment? = null

    fun addSmartPass(valSmartPass: SmartPassData) {
        this.smartPass = valSmartPass
    }

    fun userLogin(userNameView: AppEditTextItemView, userPasswordView: AppEditTextItemView) {
        // Marking both fields required makes empty input count as invalid, and no request is sent
        // then.
        userNameView.isRequired = true
        userPasswordView.isRequired = true
        if (userNameView.isInvalid || userPasswordView.isInvalid) {
            return
        }
        val username = userNameView.text
        val password = userPasswordView.text
        // This login sets remember to false, while the later SmartPass login sets it to true.
        val userObservable = apiController?.loginProcess(username, password, encryptionRequired = true, remember = false, viewModel = this@SmartPassLoginLinkingViewModel)
        userObservable?.observe(fragment!!, androidx.lifecycle.Observer {
            checkLoginAndSmartPassUser(it)
        })
    }

    private fun checkLoginAndSmartPassUser(user: User?) {
        // A null user or a null userEmail throws here before any comparison.
        val userName = EICryptography.decrypt(EICryptography.KEY, user?.userEmail!!)
        // An empty or missing SmartPass email gives an empty name, which matches only if the
        // decrypted account email is also empty.
        val smartPassEmail = smartPass?.userEmail ?: ""
        // Falls back to the stored value when it cannot be decrypted
        val smartPassName = if (smartPassEmail.length > 0) try {
            EICryptography.decrypt(EICryptography.KEY, smartPassEmail)
        } catch (ex: Exception) {
            smartPassEmail
        } else ""
        // On a mismatch only SmartPassLoginLinkingFragment is told; any other attached fragment
        // gets no feedback.
        if (userName == smartPassName) linkedAccount() else {

            if (fragment is SmartPassLoginLinkingFragment) {
                (fragment as SmartPassLoginLinkingFragment?)!!.smartPassError()
            }

        }
    }

    fun linkedAccount() {
        // Photo, uuid and upuuid come from ShareStore's user object and isBelmeTra from
        // ShareStore's stored data, while userID comes from this view model's smartPass.
        val userSmartPassObject: SmartPassUserObject? = ShareStore.instance.userSmartPassObject
        val smartPassData: SmartPassData? = ShareStore.instance.smartPassData
        val smartPassLink = PostSmartPassLink()

        smartPassLink.imageBytes = userSmartPassObject?.photo
        smartPassLink.userID = smartPass!!.userID
        smartPassLink.uuid = userSmartPassObject?.uuid
        smartPassLink.upuuid = userSmartPassObject?.upuuid
        smartPassLink.upuuid = userSmartPassObject?.upuuid
        smartPassLink.isBelmeTraLinked = smartPassData?.isBelmeTra

        val userObservable = apiController?.linkSmartAccount(smartPassLink, this@SmartPassLoginLinkingViewModel)
        userObservable?.observe(fragment!!, androidx.lifecycle.Observer {
            responseLinkAccount(it)
        })
    }

    private fun responseLinkAccount(it: LinkingResponse) {

        // Only 200 counts as success; on a failure response a null message throws at the !!.
        if (it.statusCode == 200) {
            // isLinked is set before the object is handed to ShareStore and reused for the login
            // below.
            smartPass?.isLinked = true
            ShareStore.instance.addSmartPassData(smartPass!!)
            loginWithSmartPass(smartPass!!)
        } else
            notifyObserver(ViewModelEventsEnum.ON_API_REQUEST_FAILURE, it.message!!)
    }

    private fun loginWithSmartPass(smartPass: SmartPassData) {
        val user = smartPass.authenticationID
        val password = smartPass.authonticationKey
        // A null authentication ID or key throws before the request is made.
        val userObservable = apiController!!.loginProcess(user!!, password!!, encryptionRequired = false, remember = true, viewModel = this@SmartPassLoginLinkingViewModel)
        userObservable.observe(fragment!!, androidx.lifecycle.Observer {
            // Sends the logged-in user to whichever of the two fragment types is attached; any
            // other type is ignored.
            if (fragment is SmartPassLoginLinkingFragment)
                (fragment as SmartPassLoginLinkingFragment?)!!.onUserLoginSuccess(it!!)
            else if (fragment is ViewSmartPassLinkingFragment)
                (fragment as ViewSmartPassLinkingFragment?)!!.onUserLoginSuccess(it!!)
        })
    }
}
