/*
 * Gives password screens a live rules check. A TextWatcher on the password field reruns
 * passwordValidationView on each edit, which sets five private flags and ticks the matching
 * checkboxes in passwordCheckView. hasValidPassword then combines those flags to pick the field's
 * end icon. passwordCheckView must be assigned before any text changes or before the popup is
 * shown, because the checkbox lookups force non-null. The flags hold the result for the last
 * checked text, so hasValidPassword is only current after passwordValidationView has run on that
 * text.
 */
package com.ia.share.module.registration.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.PopupWindow

import com.ia.share.module.R
import com.ia.share.module.base.BaseFragment
import com.ia.share.module.uikits.AppEditTextItemView

open class BasePasswordFragment : BaseFragment() {

    /**
     * These rule flags are written only by passwordValidationView. All start false, so
     * hasValidPassword returns false until the first check runs.
     */
    private var upperCase: Boolean = false
    private var lowerCase: Boolean = false
    private var hasSpecial: Boolean = false
    private var hasNumber: Boolean = false
    private var isAtLeast8 = false
    var passwordCheckView: View? = null

    /**
     * The loading, back-press and REST-failure callbacks do nothing in this class.
     */
    override fun onLoadingStart() {

    }

    override fun onLoadingStop() {

    }

    fun showPasswordRulesPopup() {
        val density = activity?.resources?.displayMetrics?.density
        // Without an attached activity the density is null and no popup is shown.
        if (density != null) {
            val height = LinearLayout.LayoutParams.WRAP_CONTENT
            // Density is applied before truncating: 2.75 gives 240 * 2.75 = 660 px.
            val width = (240 * density).toInt()
            val focusable = true
            val popupWindow = PopupWindow(passwordCheckView, width, height, focusable)
            popupWindow.showAtLocation(passwordCheckView, Gravity.CENTER, 0, 0)
        }
    }

    override fun backPressCall() {

    }

    override fun onRestCallFail(errorMsg: String) {

    }

    fun passwordValidationView(password: String) {

        val lengthCheckBox: CheckBox = passwordCheckView?.findViewById(R.id.lengthChk)!!
        val upperCharCheckBox: CheckBox = passwordCheckView?.findViewById(R.id.upperCharChk)!!
        val lowerCharCheckBox: CheckBox = passwordCheckView?.findViewById(R.id.lowerCharChk)!!
        val specCharCheckBox: CheckBox = passwordCheckView?.findViewById(R.id.speCharChk)!!
        val digitCharCheckBox: CheckBox = passwordCheckView?.findViewById(R.id.digitCharChk)!!

        // The checkboxes are disabled so the user cannot toggle them; only this method sets their
        // checked state.
        lengthCheckBox.isEnabled = false
        upperCharCheckBox.isEnabled = false
        lowerCharCheckBox.isEnabled = false
        digitCharCheckBox.isEnabled = false
        specCharCheckBox.isEnabled = false

        val lowerCaseVal = password.toLowerCase()
        // A password has an uppercase letter when lowercasing changes it: "abC1" differs from
        // "abc1", so upperCase is true. The lowercase check below works the same way in reverse.
        upperCase = password != lowerCaseVal

        val upperCaseVal = password.toUpperCase()
        lowerCase = password != upperCaseVal

        isAtLeast8 = password.length >= 8

        // Any character outside ASCII letters and digits counts as special, including spaces and
        // accented letters. An empty password matches the pattern, so hasSpecial is false for it.
        hasSpecial = !password.matches("[A-Za-z0-9]*".toRegex())

        hasNumber = password.matches(".*\\d+.*".toRegex())

        lengthCheckBox.isChecked = isAtLeast8
        upperCharCheckBox.isChecked = upperCase
        lowerCharCheckBox.isChecked = lowerCase
        specCharCheckBox.isChecked = hasSpecial
        digitCharCheckBox.isChecked = hasNumber
    }

    fun addPasswordListener(passwordView: AppEditTextItemView?) {
        passwordView?.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val password = s.toString()
                passwordValidationView(password)
                // hasValidPassword reads the flags that the previous call just set, so the icon
                // reflects the current text.
                if (hasValidPassword()) passwordView.setEndIcon(R.drawable.ic_checked_symbol)
                else passwordView.setEndIcon(R.drawable.ic_error_info)
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }


    /**
     * Example: "Abcdef1!" has eight characters, both cases, a digit and "!", so all five flags
     * hold and this returns true.
     */
    fun hasValidPassword() = isAtLeast8 && upperCase && lowerCase && hasSpecial && hasNumber

    fun matchFields(passwordView: AppEditTextItemView, repeatPasswordView: AppEditTextItemView) =
        passwordView.text == repeatPasswordView.text

    fun isCurrAndNewPasswordAreDifferent(
        currentPassword: AppEditTextItemView,
        newPassword: AppEditTextItemView
    ) = currentPassword.text != newPassword.text
}
