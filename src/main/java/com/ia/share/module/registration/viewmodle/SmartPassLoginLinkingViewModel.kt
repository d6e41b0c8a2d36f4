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
    var smartPass: SmartPassData? = null

    var fragment: BaseFragment? = null

    fun addSmartPass(valSmartPass: SmartPassData) {
        this.smartPass = valSmartPass
    }

    fun userLogin(userNameView: AppEditTextItemView, userPasswordView: AppEditTextItemView) {
        userNameView.setRequired(true)
        userPasswordView.setRequired(true)
        if (userNameView.isInvalid || userPasswordView.isInvalid) {
            return
        }
        val username = userNameView.text
        val password = userPasswordView.text
        val userObservable = apiController?.loginProcess(username, password, loadingIndicator = true, removeFCMToken = false, eventObservable = this@SmartPassLoginLinkingViewModel)
        userObservable?.observe(fragment!!, androidx.lifecycle.Observer {
            checkLoginAndSmartPassUser(it)
        })
    }

    private fun checkLoginAndSmartPassUser(user: User?) {
        val userName = EICryptography.decrypt(EICryptography.KEY, user?.userEmail!!)
        val smartPassEmail = smartPass?.userEmail ?: ""
        // Falls back to the stored value when it cannot be decrypted
        val smartPassName = if (smartPassEmail.length > 0) try {
            EICryptography.decrypt(EICryptography.KEY, smartPassEmail)
        } catch (ex: Exception) {
            smartPassEmail
        } else ""
        if (userName == smartPassName) linkedAccount() else {

            if (fragment is SmartPassLoginLinkingFragment) {
                (fragment as SmartPassLoginLinkingFragment?)!!.smartPassError()
            }

        }
    }

    fun linkedAccount() {
        val userSmartPassObject: SmartPassUserObject? = ShareStore.instance.getUserSmartPassObject()
        val smartPassData: SmartPassData? = ShareStore.instance.getSmartPassData()
        val smartPassLink = PostSmartPassLink()

        smartPassLink.setImageBytes(userSmartPassObject?.photo)
        smartPassLink.setUserID(smartPass!!.userID)
        smartPassLink.setUuid(userSmartPassObject?.uuid)
        smartPassLink.setUpuuid(userSmartPassObject?.upuuid)
        smartPassLink.setUpuuid(userSmartPassObject?.upuuid)
        smartPassLink.setBelmeTraLinked(smartPassData?.isBelmeTra)

        val userObservable = apiController?.linkSmartAccount(smartPassLink, this@SmartPassLoginLinkingViewModel)
        userObservable?.observe(fragment!!, androidx.lifecycle.Observer {
            responseLinkAccount(it)
        })
    }

    private fun responseLinkAccount(it: LinkingResponse) {

        if (it.statusCode == 200) {
            smartPass?.isLinked = true
            ShareStore.instance.addSmartPassData(smartPass!!)
            loginWithSmartPass(smartPass!!)
        } else
            notifyObserver(ViewModelEventsEnum.ON_API_REQUEST_FAILURE, it.message!!)
    }

    private fun loginWithSmartPass(smartPass: SmartPassData) {
        val user = smartPass.authenticationID
        val password = smartPass.authonticationKey
        val userObservable = apiController!!.loginProcess(user!!, password!!, loadingIndicator = false, removeFCMToken = true, eventObservable = this@SmartPassLoginLinkingViewModel)
        userObservable.observe(fragment!!, androidx.lifecycle.Observer {
            if (fragment is SmartPassLoginLinkingFragment)
                (fragment as SmartPassLoginLinkingFragment?)!!.onUserLoginSuccess(it)
            else if (fragment is ViewSmartPassLinkingFragment)
                (fragment as ViewSmartPassLinkingFragment?)!!.onUserLoginSuccess(it)
        })
    }
}
