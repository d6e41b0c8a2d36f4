/*
 * Input checks and a short toast helper; @JvmStatic lets Java code call them as plain static
 * methods.
 */
package com.ia.share.module.utils

import android.content.Context
import android.util.Patterns
import android.widget.Toast

object ValidUtils {

    @JvmStatic
    fun isNullOrEmptyString(value: String?): Boolean {
        // Text made only of spaces, such as "   ", counts as empty.
        return value == null || value.trim().isEmpty()
    }

    @JvmStatic
    fun showToast(context: Context?, message: String?) {
        if (context == null || message == null) return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun isInValidEmailAddress(email: String?): Boolean {
        return isNullOrEmptyString(email) || !Patterns.EMAIL_ADDRESS.matcher(email!!.trim()).matches()
    }

    @JvmStatic
    fun isValidMobileNumber(mobile: String?): Boolean {
        // An optional leading plus, then 7 to 15 digits: "+971501234567" (12 digits) matches,
        // "050-123" does not.
        return !isNullOrEmptyString(mobile) && mobile!!.trim().matches(Regex("^\\+?[0-9]{7,15}$"))
    }
}
