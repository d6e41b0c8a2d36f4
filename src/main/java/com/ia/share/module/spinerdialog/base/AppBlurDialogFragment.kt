/*
 * Base dialog fragment that aligns text fields, labels and spinners to the right when LocaleHelper
 * reports Arabic, and to the left otherwise, always centred vertically. When the view is
 * destroyed, it clears the dialog's dismiss message before the standard teardown.
 */
package com.ia.share.module.spinerdialog.base

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ia.share.module.utils.LanguageUtil
import com.ia.share.module.utils.LocaleHelper

open class AppBlurDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Right alignment is used only when the stored language equals LanguageUtil.LANGUAGE_ARABIC,
     * and every other value, including null, falls back to left.
     */
    fun changeEditGravityRL(context: Context, editText: EditText) {
        if (LanguageUtil.LANGUAGE_ARABIC == LocaleHelper.getLanguage(context)) {
            editText.setGravity(Gravity.RIGHT or Gravity.CENTER_VERTICAL)
        } else {
            editText.setGravity(Gravity.LEFT or Gravity.CENTER_VERTICAL)
        }
    }

    fun changeTextViewGravityRL(context: Context, textView: TextView) {
        if (LanguageUtil.LANGUAGE_ARABIC == LocaleHelper.getLanguage(context)) {
            textView.setGravity(Gravity.RIGHT or Gravity.CENTER_VERTICAL)
        } else {
            textView.setGravity(Gravity.LEFT or Gravity.CENTER_VERTICAL)
        }
    }

    fun changeSpinnerViewGravityRL(context: Context, spinner: Spinner) {
        if (LanguageUtil.LANGUAGE_ARABIC == LocaleHelper.getLanguage(context)) {
            spinner.setGravity(Gravity.RIGHT or Gravity.CENTER_VERTICAL)
        } else {
            spinner.setGravity(Gravity.LEFT or Gravity.CENTER_VERTICAL)
        }
    }

    override fun onDestroyView() {
        val dialog = dialog
        // The dismiss message is cleared before super.onDestroyView, so the dialog no longer holds
        // that message once the view has been torn down.
        if (dialog != null) dialog.setDismissMessage(null)
        super.onDestroyView()
    }
}
