package com.ia.share.module.registration.model

import com.ia.share.module.data.model.Country
import com.ia.share.module.data.model.FormValidation
import com.ia.share.module.uikits.AppEditTextItemView

/**
 * Each setter stores the field's text; the number fields (Emirates ID, mobile) store their raw
 * text, without separators. It registers the view for validation only when that
 * view is required, so optional fields are kept but never validated.
 */
class RegistrationForm : FormValidation() {
    var isBelmeTra = false

    var nationality: Country? = null
    var displayName: String = ""
    var userName: String = ""
    var password: String = ""
    var repeatPassword: String = ""
    var emirateId: String = ""
    var email: String = ""
    var mobileNumber: String = ""

    fun setDisplayName(editText: AppEditTextItemView) {
        displayName = editText.text
        if (editText.isRequired) {
            addValidation(editText)
        }
    }

    fun setUserName(editText: AppEditTextItemView) {
        userName = editText.text
        if (editText.isRequired) {
            addValidation(editText)
        }
    }

    fun setPassword(editText: AppEditTextItemView) {
        password = editText.text
        if (editText.isRequired) {
            addValidation(editText)
        }
    }

    fun setRepeatPassword(editText: AppEditTextItemView) {
        repeatPassword = editText.text
        if (editText.isRequired) {
            addValidation(editText)
        }
    }

    fun setEmirateId(editText: AppEditTextItemView) {
        emirateId = editText.rawText
        if (editText.isRequired) {
            addValidation(editText)
        }
    }

    fun setEmail(editText: AppEditTextItemView) {
        email = editText.text
        if (editText.isRequired) {
            addValidation(editText)
        }
    }

    fun setMobileNumber(editText: AppEditTextItemView) {
        mobileNumber = editText.rawText
        if (editText.isRequired) {
            addValidation(editText)
        }
    }

    /**
     * The nationality is stored even when null. Validation runs against the view, not the Country.
     */
    fun setNationality(nationality: Country?, editText: AppEditTextItemView) {
        this.nationality = nationality
        if (editText.isRequired) {
            addValidation(editText)
        }
    }

    /**
     * Returns true only when the password's text equals the repeat view's text exactly. Two
     * empty values count as a match.
     */
    fun matchFields(passwordView: AppEditTextItemView, repeatPasswordView: AppEditTextItemView): Boolean {
        val password = passwordView.text
        val repeatPassword = repeatPasswordView.text

        return password == repeatPassword
    }
}
