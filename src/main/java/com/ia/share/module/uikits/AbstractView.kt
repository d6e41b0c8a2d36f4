/*
 * Base layout for form widgets, with helpers that subclasses call on their own child views. The
 * helpers mark a label as required with a red trailing asterisk, align text right when the app
 * language is Arabic and left otherwise, and paint error backgrounds that also take focus. None of
 * them keep state; each acts only on the view passed in.
 */
package com.ia.share.module.uikits

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import com.ia.share.module.R
import com.ia.share.module.utils.LanguageUtil
import com.ia.share.module.utils.LocaleHelper

abstract class AbstractView : LinearLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    /**
     * Appends requiredSign() and uppercases the text itself with allCaps off, then colors only the
     * last character red; for "name" the text is "NAME *", length 6, so the span covers index 5 to
     * 6, the asterisk.
     */
    fun requiredField(textView: TextView, value: String) {
        val str = value + requiredSign()
        val strValue = str.toUpperCase()
        textView.setAllCaps(false)
        val spanText = SpannableString(strValue)
        spanText.setSpan(ForegroundColorSpan(Color.RED), strValue.length - 1, strValue.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        textView.setText(spanText)
    }

    fun changeEditGravityRL(context: Context, editText: EditText) {
        if (LanguageUtil.LANGUAGE_ARABIC == LocaleHelper.getLanguage(context)) {
            editText.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
        } else {
            editText.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        }
    }

    fun changeTextViewGravityRL(context: Context, textView: TextView) {
        if (LanguageUtil.LANGUAGE_ARABIC == LocaleHelper.getLanguage(context)) {
            textView.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
        } else {
            textView.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        }
    }

    fun spinnerError(spinner: Spinner?) {
        if (spinner == null) {
            return
        }
        spinner.setBackgroundResource(R.drawable.shape_spinner_tx_form_error)
        spinner.requestFocus()
    }


    /**
     * Null is ignored; otherwise the background, focus and red hint stay until other code resets
     * them.
     */
    fun spinnerTextViewError(textView: TextView?, context: Context) {
        if (textView == null) {
            return
        }
        textView.setBackgroundResource(R.drawable.shape_edit_tx_form_error)
        textView.requestFocus()
        textView.setHintTextColor(context.resources.getColor(R.color.red))
    }

    companion object {

        fun requiredSign(): String {
            // toString drops the font markup, so the result is the plain text " *" and its color
            // comes only from the span in requiredField.
            return " " + Html.fromHtml("<font color='#FF0000'>*</font>").toString()
        }
    }

}
