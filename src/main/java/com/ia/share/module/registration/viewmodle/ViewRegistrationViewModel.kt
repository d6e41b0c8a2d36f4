/*
 * Validates a registration form built from input views, encrypts the credentials, submits the
 * registration and then reacts to the result. In pass view the password and user name are optional
 * and the user name is replaced by a random value. In that mode a 200 result continues into
 * account linking and login, using the stored smart pass object. Codes 211 to 213 are marked on
 * the user name and email views saved by registerUser, so registerUser must run before a result
 * arrives. The fragment must be set throughout, because it owns the observers and shows the
 * messages.
 */
package com.ia.share.module.registration.viewmodle

import androidx.lifecycle.Observer

import com.ia.share.module.R
import com.ia.share.module.base.BaseViewModel
import com.ia.share.module.controller.ApiController
import com.ia.share.module.data.enums.ViewModelEventsEnum
import com.ia.share.module.data.model.Country
import com.ia.share.module.data.model.ShareCompResponse
import com.ia.share.module.registration.fragment.ViewRegistrationFragment
import com.ia.share.module.registration.model.PostSmartPass
import com.ia.share.module.registration.model.RegisterPublicUser
import com.ia.share.module.registration.model.RegistrationForm
import com.ia.share.module.registration.model.SmartPassData
import com.ia.share.module.registration.model.SmartPassResponse
import com.ia.share.module.store.ShareStore
import com.ia.share.module.uikits.AppEditTextItemView
import com.ia.share.module.utils.EICryptography
import com.ia.share.module.utils.LanguageUtil
import com.ia.share.module.utils.ValidUtils

import java.util.UUID

class ViewRegistrationViewModel:BaseViewModel() {
    var fragment: ViewRegistrationFragment? = null
    /**
     * Selects the pass view flow: required fields are relaxed, the user name is random, and
     * linking and login follow a successful registration.
     */
    var isPassView:Boolean = false
    /**
     * Set by setCountryView and read when the request is built. registerPublicUserCall
     * dereferences it, so it must be non-null by then.
     */
    var nationality: Country? = null
    var registrationForm: RegistrationForm
    /**
     * Error category passed to getErrorMessage for every failed registration code.
     */
    val ERROR_TYPE_LOGIN="login"
    /**
     * Saved from the last registerUser call so that showResult can mark this field later.
     */
    var userNameView: AppEditTextItemView? = null
    var emailView: AppEditTextItemView? = null
    var isTwoStepVerification =false


    init {
        registrationForm = RegistrationForm()
    }

    /**
     * Clears earlier validation results, copies each view into the form, and submits only when the
     * form is valid. In pass view the required flags are lowered before the views are handed to
     * the form.
     */
    fun registerUser(
        displayNameView: AppEditTextItemView,
        userNameView: AppEditTextItemView,
        passwordView: AppEditTextItemView,
        repeatPasswordView: AppEditTextItemView,
        nationalityView: AppEditTextItemView,
        emirateIDView: AppEditTextItemView,
        emailView: AppEditTextItemView,
        mobileView: AppEditTextItemView,
        isTwoStepVerification:Boolean,
        belmeTra:Boolean?)
    {
        this.isTwoStepVerification = isTwoStepVerification
        registrationForm.clearAllValidation()
        this.userNameView=userNameView
        this.emailView=emailView

        if (isPassView) {
            passwordView.isRequired = false
            repeatPasswordView.isRequired = false
            userNameView.isRequired = false

            registrationForm.setUserName(userNameView)
            registrationForm.setDisplayName(displayNameView)
            registrationForm.setNationality(nationality, nationalityView)
            registrationForm.setEmirateId(emirateIDView)
            registrationForm.setEmail(emailView)
            registrationForm.setMobileNumber(mobileView)
        } else {
            registrationForm.setDisplayName(displayNameView)
            registrationForm.setUserName(userNameView)
            registrationForm.setPassword(passwordView)
            registrationForm.setRepeatPassword(repeatPasswordView)
            registrationForm.setNationality(nationality, nationalityView)
            registrationForm.setEmirateId(emirateIDView)
            registrationForm.setEmail(emailView)
            registrationForm.setMobileNumber(mobileView)
        }

        // Only a non-null true sets the flag, so false or null leaves the form's isBelmeTra as it
        // was.
        if(belmeTra != null && belmeTra){
            registrationForm.isBelmeTra = true
        }

        // Pass view skips the password checks, while the regular flow goes through
        // checkSecondaryValidation.
        if (isPassView && registrationForm.isValid()){
            registerPublicUserCall()
        }else{
            if (registrationForm.isValid()) {
                checkSecondaryValidation(passwordView, repeatPasswordView)
            }
        }
    }

    /**
     * A null country is ignored and the previous selection is kept. Otherwise the name shown
     * follows the Arabic or English language of the fragment's context.
     */
    fun setCountryView(nationality: Country?, nationalityView: AppEditTextItemView) {
        if (nationality == null)
            return

        this.nationality = nationality
        var countryName = nationality.countryNameEn

        if (LanguageUtil.isArabicLang(fragment!!.context!!)) {
            countryName = nationality.countryNameAr
        }
        nationalityView.setText(countryName!!)
    }

    /**
     * Checks the password rules first and then that both password fields match, registering only
     * when both pass. Each failure shows one message and stops. The isPassView terms stop pass
     * view from being blocked here.
     */
    private fun checkSecondaryValidation(
        passwordView: AppEditTextItemView,
        repeatPasswordView: AppEditTextItemView
    ) {
        if (registrationForm.isValid()) {
            if (!fragment!!.hasValidPassword() && !isPassView) {
                fragment!!.showPasswordRulesPopup()
            } else if (!registrationForm.matchFields(passwordView, repeatPasswordView) && !isPassView) {
                repeatPasswordView.editText!!.setError(fragment!!.context!!.getString(R.string.password_does_not_match))
            } else {
                registerPublicUserCall()
            }
        }
    }

    private fun registerPublicUserCall() {
        // Password, email and user name are encrypted with EICryptography.KEY, while displayName,
        // emirateId and mobileNumber are sent as entered.
        var encryptedPassword = EICryptography.encrypt(EICryptography.KEY, registrationForm.password)
        var encryptedEmail =EICryptography.encrypt(EICryptography.KEY, registrationForm.email)
        var user = RegisterPublicUser(
            registrationForm.displayName,
            encryptedPassword,
            registrationForm.emirateId,
            nationality!!.countryId!!.toLong(),
            encryptedEmail,
            registrationForm.mobileNumber, isTwoStepVerification
        )
        user.isBelmeTraLinked = registrationForm.isBelmeTra
        user.userName = EICryptography.encrypt(EICryptography.KEY,registrationForm.userName)

        // Smart pass users are registered under a random user name
        if (isPassView) {
            var uuid = UUID.randomUUID().toString()
            var ob = ShareStore.instance.userSmartPassObject
            // This random user name replaces the encrypted form value set above. uuid and upuuid
            // are copied only when the stored object has them.
            user.userName = EICryptography.encrypt(EICryptography.KEY,uuid)
            ob?.uuid?.let { user.uUID = it }
            ob?.upuuid?.let { user.upuuid = it }
        }
        // Stays null when no registration option is stored.
        user.businessSystemID = ShareStore.instance.regOption?.businessSystemID
       getApiController()!!.registerPublicUser(user,this)
           .observe(fragment!! , Observer {
           response->
               showResult(response!!)
       })

    }

    /**
     * Error texts come from ApiController, keyed by ERROR_TYPE_LOGIN and the status code. For the
     * field codes, focus moves to the field before its error is set. Any other non-200 code shows
     * a general error message through the fragment.
     */
    private fun showResult(response: ShareCompResponse) {
        // On 200 pass view goes on to link and log in, and a plain registration goes to the login
        // screen. Code 211 marks the user name field, and 212 and 213 mark the email field.
        when (response.statusCode) {
            200 -> {
                if (isPassView){
                    login()
                } else {
                    fragment!!.onRegistrationSuccess(response.message)
                }
            }

            211 -> {
                userNameView!!.editText!!.requestFocus()
                var userErrorMsg = ApiController.instance.getErrorMessage(fragment!!.requireContext() ,ERROR_TYPE_LOGIN , response.statusCode)
                userNameView!!.editText!!.error= userErrorMsg
            }
            212 -> {
                emailView!!.editText!!.requestFocus()
                var emailErrorMsg = ApiController.instance.getErrorMessage(fragment!!.requireContext() ,ERROR_TYPE_LOGIN , response.statusCode)
                emailView!!.editText!!.error= emailErrorMsg
            }
            213 -> {
                emailView!!.editText!!.requestFocus()
                var emailErrorMsg = ApiController.instance.getErrorMessage(fragment!!.requireContext() ,ERROR_TYPE_LOGIN , response.statusCode)
                emailView!!.editText!!.error= emailErrorMsg
            }
            else -> {
                var errorMSg =ApiController.instance.getErrorMessage(fragment!!.requireContext() ,ERROR_TYPE_LOGIN , response.statusCode)
                fragment!!.showErrorMessage(errorMSg)
            }
        }
    }


    /**
     * Builds the linking request from the stored smart pass object, and every field is null when
     * no object is stored.
     */
    private fun login() {
        var pass = PostSmartPass()
        var ob = ShareStore.instance.userSmartPassObject
        pass.userEID = ob?.idn
        pass.userEmail = ob?.email
        pass.userMobile = ob?.mobile
        pass.uUID = ob?.uuid
        pass.upUUID = ob?.upuuid
        verifyAccountLinking(pass)
    }

    private fun verifyAccountLinking(smartPass: PostSmartPass) {
        // Unlike the other calls, this one is skipped without error when the API controller is
        // null.
        getApiController()?.verifyAccountLinking(smartPass,this)?.observe(fragment!!,Observer{
                res-> accountLinkingResponse(res)
        })
    }

    /**
     * On a non-200 status it signals ON_API_CALL_STOP first and then shows the server message as a
     * toast.
     */
    private fun accountLinkingResponse(smartPassResponse: SmartPassResponse) {
        if(smartPassResponse.statusCode == 200) {
            accountLinking(smartPassResponse)
        } else {
            notifyObserver(ViewModelEventsEnum.ON_API_CALL_STOP, "")
            ValidUtils.showToast(fragment?.context!!, smartPassResponse.message!!)
        }

    }

    /**
     * Checks the 200 status again and also requires data. Without data it shows only a toast.
     */
    private fun accountLinking(response: SmartPassResponse) {
        if(response.statusCode== 200 && response.data != null){
            var data = response.data!!
            checkUserExitOrNot(data)
        }else{
            ValidUtils.showToast(fragment?.context!!,response.message!!)
        }
    }

    private fun checkUserExitOrNot(data: SmartPassData) {
        // Logs in only for an existing, linked account. For example, userID 0 or isLinked false
        // ends the flow with ON_API_CALL_STOP and no login.
        if (data.userID > 0 && data.isLinked)
        {
            var authenticationID =  data.authenticationID
            var authonticationKey = data.authonticationKey
            // The two booleans are passed to loginProcess as false and true, and the user it
            // returns goes to onUserLoginSuccess.
            getApiController()!!.loginProcess(authenticationID!!,authonticationKey!!,false,true,this)
                .observe(fragment!!, Observer {
                        user->
                    fragment!!.onUserLoginSuccess(user!!)
                })
        } else {
            notifyObserver(ViewModelEventsEnum.ON_API_CALL_STOP, "")
        }
    }
}
