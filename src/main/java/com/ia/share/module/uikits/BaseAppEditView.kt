/*
 * Provides the shared behaviour of a labelled input widget built on a LinearLayout: a header
 * TextView, an EditText, and flags that choose how text is formatted and checked. editText and
 * headerTextView start null and must be assigned before the header and validation helpers run,
 * because several of them dereference these views with !!. setText picks a static formatter from
 * the first true flag among isContact, isEmirateID, isMobile and isCurrency. phoneFormat,
 * mobileFormat and emiratesIDFormat insert separators as the text reaches fixed lengths, then run
 * the matching isValid check once it is full length, so typed text ends up in the same shape the
 * static formatters produce. isRequired and headerStr together decide whether the header gets a
 * red star.
 */
package com.ia.share.module.uikits

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import com.ia.share.module.R
import com.ia.share.module.utils.CommonUtils
import com.ia.share.module.utils.Constant
import com.ia.share.module.utils.CurrencyTextWatcher
import com.ia.share.module.utils.LocaleHelper
import com.ia.share.module.utils.ValidUtils

import java.util.Locale

/**
 * Holds no view creation of its own; every helper works through the nullable view fields below,
 * and each method notes whether it skips or fails when they are unset.
 */
abstract class BaseAppEditView : LinearLayout {

    var localContext: Context? = null;
    /**
     * Read by required(); setHeader never writes it, so required() redraws whatever was last
     * stored here.
     */
    var headerStr: String?  ="";
    var errorStr: String?  ="";
    var hintStr: String?  ="";
    var inputType: String? ="";
    var imeOptions: String?  ="";
    var optionView  = 0;
    var viewType    = 0;

    /**
     * setHeader checks this flag to decide on the star, so set it with required() or
     * setRequiredWithOutStar() before calling setHeader.
     */
    var isRequired = false;
    var isArabic    = false;
    var isEnglish   = false;
    var isEmirateID = false;
    /**
     * When more than one of isContact, isEmirateID, isMobile and isCurrency is true, setText uses
     * the first in that order.
     */
    var isContact   = false;
    var isMobile    = false;
    var isCurrency  = false;

    /**
     * Most setters skip silently while this is null, but handleCaseCurrencyEmpty and the error
     * lines of the text checks use !! on it.
     */
    var editText: EditText? =null;
    var headerTextView: TextView? = null;
    var startIcon: ImageView? = null;
    var endIcon: ImageView? = null;
    var startDrawable = 0;
    var endDrawable   = 0;

    var currencyTextWatcher: CurrencyTextWatcher? = null;

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Both the getter and the setter use !! on headerTextView. The setter passes the value through
     * CommonUtils.setString.
     */
    var headerText: String
        get() = headerTextView!!.text.toString()
        set(headerStr) {
            headerTextView!!.text = CommonUtils.setString(headerStr)
        }

    /**
     * Appends requiredSign(), upper-cases the result with the default locale, then colours only
     * the last character, the star, red. For example, "name" becomes "NAME *" with the span on
     * index 5 to 6. Casing is done here, so the view's own all-caps flag is turned off. A null
     * textView is skipped.
     */
    fun requiredField(textView: TextView?, value1: String){
        val value2 = value1 + requiredSign()
        val value  = value2.uppercase(Locale.getDefault())
        textView?.isAllCaps = false
        val string     = SpannableString(value)
        string.setSpan(ForegroundColorSpan(Color.RED),value.length - 1,value.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        textView?.text = string
    }

    /**
     * Writes the plain header first, and when the field is required, overwrites it with the
     * starred form. An empty value clears the header with no star. headerStr is not updated.
     */
    fun setHeader(headerValue: String) {
        if(!ValidUtils.isNullOrEmptyString(headerValue)) {
            headerText = headerValue
            if(isRequired) {
                requiredField(headerTextView,headerValue)
            }
        } else {
            headerText = ""
        }
    }

    /**
     * Stores the flag and redraws the header from headerStr: true adds the star, and false writes
     * the plain text, which removes an existing star. Nothing is redrawn when headerStr is null or
     * empty.
     */
    fun required(isRequired: Boolean) {
        this.isRequired = isRequired
        if(!ValidUtils.isNullOrEmptyString(headerStr)) {
            headerStr?.let {
                headerText = headerStr!!
                if(isRequired) {
                    requiredField(headerTextView,headerStr!!)
                }
            }
        }
    }

    /**
     * Changes only the flag, so the header keeps its current text, with or without a star.
     */
    fun setRequiredWithOutStar(isRequired: Boolean) {
        this.isRequired = isRequired
    }

    /**
     * Takes the focus state. Gaining focus on an empty field writes the shared prefix. Losing
     * focus when the text equals the prefix exactly clears it. Both writes go through setText, so
     * the active flag formats them and any error is cleared.
     */
    fun handleCaseCurrencyEmpty(isFocused: Boolean) {
        if(isFocused) {
            //OnFocus change value when value is empty
            if(editText!!.text.toString().isEmpty()) {
                setText(prefix)
            }
        } else {
            if(editText!!.text.toString() == prefix) {
                setText("")
            }
        }
    }

    /**
     * ->Change the editText Text Gravity
     * depending on the current app language.
     * @param context context of widget
     * @param editText Primary editText
     */

    fun changeEditGravityRL(context: Context,editText: EditText) {
        // Only the Arabic language setting right-aligns; every other language left-aligns. RIGHT
        // and LEFT are absolute gravities, so layout direction does not change the result.
        if (Constant.LANGUAGE_ARABIC.equals(LocaleHelper.getLanguage(context))) {
            editText.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
        } else {
            editText.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        }
    }

    /**
     * ->Change the TextView Text Gravity
     * depending on the current app language.
     * @param context context of widget
     * @param textView Primary TextView
     */

    fun changeTextViewGravityRL(context: Context,textView: TextView) {
        // Applies the same language rule as changeEditGravityRL to a TextView.
        if (Constant.LANGUAGE_ARABIC.equals(LocaleHelper.getLanguage(context))) {
            textView.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
        } else {
            textView.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        }
    }

    /**
     * ->Show the Spinner required validation
     * @param spinner spinner widget object
     */
    fun spinnerError(spinner: Spinner?) {
        spinner ?: return
        spinner.setBackgroundResource(R.drawable.shape_spinner_tx_form_error)
        spinner.requestFocus()
    }

    /**
     * ->Show hint and Show the Spinner textview required validation
     * @param context context of widget
     * @param textView Primary TextView
     */
    fun spinnerTextViewError(textView: TextView?,context: Context) {
        // Also turns the hint red, so an empty TextView shows the error through its hint colour.
        textView ?: return
        textView.setBackgroundResource(R.drawable.shape_edit_tx_form_error)
        textView.requestFocus()
        textView.setHintTextColor(context.resources.getColor(R.color.red))
    }

    /**
     * ->Arabic word validation
     * @param textSrt Editable object
     */

    fun arabicTextRequired(textSrt: CharSequence?) {
        // context here is the View's own context, not localContext. Null or empty text passes.
        // Text that fails isArabicText keeps its content and only gets an error.
        if (context != null && textSrt != null && textSrt.isNotEmpty()) {
            if (!isArabicText(textSrt.toString())) {
                editText!!.error = context!!.getString(R.string.err_arabic_only)
            }
        }
    }

    /**
     * ->English word validation
     * @param textSrt Editable object
     */
    fun englishTextRequired(textSrt: CharSequence?) {
        if (context != null && textSrt != null && textSrt.isNotEmpty()) {
            // Unlike the Arabic check, a failure empties the field first and then sets the error
            // message.
            if (!isEnglishText(textSrt.toString())) {
                editText!!.setText("")
                editText!!.error = context!!.getString(R.string.err_en_only)
            }
        }
    }

    /**
     * ->phone number input format
     * Example *0551234567 -> *055 1 234567
     * @param textSrt Editable object
     */
    fun phoneFormat(textSrt: CharSequence?, count: Int) {
        // A zero count returns before any formatting, so no separator is added for a call that
        // reports no new characters.
        if (count == 0) {
            return
        }
        if (context != null && textSrt != null && textSrt.isNotEmpty()) {
            // Appends a space at lengths 5 and 7 and moves the cursor to the end. For example,
            // "12345" becomes "12345 ", and one more digit makes "12345 6", which is 7 long and
            // becomes "12345 6 ". Six more digits reach 14 characters, and the text is then
            // validated.
            if(textSrt.length == 5 || textSrt.length == 7) {
                val newVal = "$textSrt "
                editText?.let {
                    editText!!.setText(newVal)
                    editText!!.setSelection(newVal.length)
                }
            } else if(textSrt.length >= 14){
                // Once the text has 14 or more characters, isValidPhoneNumber decides. A failure
                // sets an error but keeps the text.
                if (!isValidPhoneNumber(textSrt.toString())) {
                    editText!!.error = context!!.getString(R.string.error_valid_phone)
                }
            }
        }
    }

    /**
     * ->mobile number input format
     * @param textSrt Editable object
     */
    fun mobileFormat(textSrt: CharSequence?, count: Int) {
        if (count == 0) {
            return
        }
        if (context != null && textSrt != null && textSrt.isNotEmpty()) {
            // Uses spaces at lengths 5 and 8: "12345" becomes "12345 ", and "12345 67" becomes
            // "12345 67 ". Seven more digits reach 16 characters, which triggers
            // isValidMobileNumber.
            if(textSrt.length == 5 || textSrt.length == 8) {
                val newVal = "$textSrt "
                editText?.let {
                    editText!!.setText(newVal)
                    editText!!.setSelection(newVal.length)
                }
            } else if(textSrt.length >= 16){
                if (!isValidMobileNumber(textSrt.toString())) {
                    editText?.let {
                        editText!!.error = context!!.getString(R.string.error_valid_mobile)
                    }
                }
            }
        }
    }

    /**
     * ->Enable EditView
     * @param enable enable EditView
     */
    fun enable(enable: Boolean) {
        editText?.let {
            editText!!.isEnabled = enable
        }
    }

    /**
     * ->Emirates ID input format
     * Example *784123456789042 -> *784-1234-5678904-2
     * @param textSrt Editable object
     */
    fun emiratesIDFormat(textSrt: CharSequence?, count: Int) {
        if (count == 0) {
            return
        }
        if (context != null && textSrt != null && textSrt.isNotEmpty()) {
            // Uses dashes at lengths 3, 8 and 16: "123" becomes "123-", "123-4567" becomes
            // "123-4567-", and "123-4567-8901234" becomes "123-4567-8901234-". One more digit
            // reaches 18 characters, and isValidEmiratesId runs.
            if(textSrt.length == 3 || textSrt.length == 8 || textSrt.length == 16) {
                val newVal = "$textSrt-"
                editText?.let {
                    editText!!.setText(newVal)
                    editText!!.setSelection(newVal.length)
                }
            } else if(textSrt.length >= 18){
                if (!isValidEmiratesId(textSrt.toString())) {
                    editText?.let {
                        editText!!.error = context!!.getString(R.string.error_emirate_id_required)
                    }
                }
            }
        }
    }

    /**
     * ->phone number validation, clears the input when it is invalid
     * @param textSrt Editable object
     */

    private fun afterTextChange(textSrt: Editable?) {
        // Any non-empty text that fails isValidPhoneNumber gets the error message and is then
        // emptied.
        if (context != null && textSrt != null && textSrt.isNotEmpty()) {
            if (!isValidPhoneNumber(textSrt.toString())) {
                editText?.let {
                    editText!!.error = context!!.getString(R.string.error_valid_phone)
                }
                editText?.let {
                    editText!!.setText("")
                }
            }
        }
    }



    /**
     * -> Valid phone number regex pattern
     * @param target String to args
     */

    fun isValidPhoneNumber(target: String?): Boolean {
        // Null input and lengths outside 6 to 14 fail before the regex is tried. The pattern needs
        // groups of 5, 1 and 6 digits, each optionally split by one dash, dot or space, and allows
        // parentheses around the first group. "12345 6 789012" passes.
        target ?: return false
        return if(target.length < 6 || target.length > 14) {
            false
        } else {
            target.matches(Regex("^\\(?([0-9]{5})\\)?[-. ]?([0-9]{1})[-. ]?([0-9]{6})$"))
        }
    }

    /**
     * Emirates ID number validation
     * @param target String to args
     */
    fun isValidEmiratesId(target: String?): Boolean {
        target ?: return false
        // Only an upper length bound is checked. The regex needs groups of 3, 4, 7 and 1 digits
        // with the same optional separators, so both "123-4567-8901234-5" and "123456789012345"
        // pass.
        return if(target.length > 18) {
            false
        } else {
             target.matches(Regex("^\\(?([0-9]{3})\\)?[-. ]?([0-9]{4})[-. ]?([0-9]{7})[-. ]?([0-9]{1})$"))
        }
    }

    /*
        Mobile phone number validation
        @param target String to args
     */

    fun isValidMobileNumber(target: String?): Boolean {
        target ?: return false
        // Lengths 6 to 16 reach the regex, which needs groups of 5, 2 and 7 digits with optional
        // separators. "12345 67 8901234" passes.
        return if(target.length < 6 || target.length > 16) {
            false
        } else {
            target.matches(Regex("^\\(?([0-9]{5})\\)?[-. ]?([0-9]{2})[-. ]?([0-9]{7})$"))
        }
    }


    /**
     * -> check when Arabic text input only allow ops
     * @param text String to arabic regex validation
     */

    fun isArabicText(text: String): Boolean {
        // Passes only when every character is in the range U+0621 to U+064A, whitespace or an
        // ASCII digit. The + makes empty text fail.
        return text.matches(Regex("^[\\u0621-\\u064A\\s0-9]+$"))
    }

    /**
     * -> check when English text input only allow ops
     * @param text String to english regex validation
     */

    fun isEnglishText(text: String): Boolean {
        // Accepts characters from U+0000 to U+0080, whitespace and any Unicode number character.
        // Empty text fails because of the +.
        return text.matches(Regex("^[\\u0000-\\u0080\\s\\p{N}]+$"))
    }

    /**
     * clear or reset editTextValue
     */

    fun clearView() {
        editText?.let {
            editText!!.setText("")
        }
    }
    /**
     * clear or reset editTextValue
     */

    fun clear() {
        editText?.let {
            editText!!.setText("")
        }
    }

    /**
     * set or reset editText ImeOptions
     * @param action EditorInfo IME action
     */
    fun setImeOptions(action: Int) {
        // Writes straight to editText; the String field imeOptions is not changed.
        editText?.let {
            editText!!.imeOptions = action
        }
    }
    /**
     * set or reset editText InputType
     * @param inputType InputType flags
     */
    fun setInputType(inputType: Int) {
        // Writes straight to editText; the String field inputType is not changed.
        editText?.let {
            editText!!.inputType = inputType
        }
    }
    /**
     * set or reset editText label
     * @param labelStr String label for editText
     */
    fun setText(labelStr: String?) {
        // Each branch first passes the input through CommonUtils.setString. When no flag is set,
        // that result is used as it is.
        when {
            isContact -> {
                editText?.let {
                    editText!!.setText(setPhoneNumberFormat(CommonUtils.setString(labelStr)))
                }
            }
            isEmirateID -> {
                editText?.let {
                    // Spaces in the given value are removed before formatting, so the dashes land
                    // after the right digits.
                    editText!!.setText(setEmiratesIdFormat(CommonUtils.setString(labelStr).replace(" ", "")))
                }
            }
            isMobile -> {
                editText?.let {
                    editText!!.setText(setMobileNumberFormat(CommonUtils.setString(labelStr)))
                }
            }
            isCurrency -> {
                editText?.let {
                    editText!!.setText(setCurrencyValue(CommonUtils.setString(labelStr)))
                }
            }
            else -> {
                editText?.let {
                    editText!!.setText(CommonUtils.setString(labelStr))
                }
            }
        }
        // Runs after every branch, so any programmatic set also removes a visible error.
        editText?.let {
            editText!!.error = null
        }
    }

    /**
     * @return whether the field is required
     */
    fun hasRequired(): Boolean {
        return isRequired
    }

    companion object {
        /**
         * Joining the Spanned result into a String keeps only its text, " *". The red colour comes
         * from the span that requiredField adds.
         */
        fun requiredSign(): String {
            return " " + Html.fromHtml("<font color='#FF0000'>*</font>")
        }

        /**
         * Adds a space before and after the 6th character and copies the rest, so "123456789012"
         * becomes "12345 6 789012". Input of 5 characters or fewer comes back unchanged.
         */
        fun setPhoneNumberFormat(contactNumber: String): String {
            val str = StringBuilder()
            try {
                var count = 0
                for (c in contactNumber.toCharArray()) {
                    count += 1 // count iteration
                    when (count) {
                        6 -> {
                            str.append(" ")
                            str.append(c)
                            str.append(" ")
                        }
                        else -> {
                            str.append(c)
                        }
                    }
                }
            } catch (e: Exception) {
            }
            return str.toString()
        }

        /**
         * Adds a space before the 6th character and after the 7th, so "12345678901234" becomes
         * "12345 67 8901234". A 6-character input ends without the second space.
         */
        fun setMobileNumberFormat(contactNumber: String): String {
            val str = StringBuilder()
            try {
                var count = 0
                for (c in contactNumber.toCharArray()) {
                    count += 1 // count iteration
                    when (count) {
                        6 -> {
                            str.append(" ")
                            str.append(c)
                        }
                        7 -> {
                            str.append(c)
                            str.append(" ")
                        }
                        else -> {
                            str.append(c)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return str.toString()
        }

        /**
         * Kept in the companion object, so all instances share one value. handleCaseCurrencyEmpty
         * writes it into empty fields.
         */
        var prefix = ""

        /**
         * Puts a comma after each digit that is followed by a multiple of three digits up to the
         * end. When splitting on dots gives exactly two parts, only the whole part is grouped, so
         * "1234567.89" becomes "1,234,567.89". Otherwise the whole input is grouped, so "1234567"
         * becomes "1,234,567". For "1234.", the empty last part is dropped and the text still ends
         * in a dot, so no comma is added. Empty input returns empty.
         */
        fun setCurrencyValue(inputNum: String): String {
            val number: String
            val parts = inputNum.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            number = if (parts.size == 2) {
                parts[0].replace("(\\d)(?=(\\d{3})+$)".toRegex(), "$1,") + "." + parts[1]
            } else {
                inputNum.replace("(\\d)(?=(\\d{3})+$)".toRegex(), "$1,")
            }
            return number
        }

        /**
         * Adds a dash after the 3rd character and before the 8th and 15th, so "123456789012345"
         * becomes "123-4567-8901234-5", the shape isValidEmiratesId accepts.
         */
        fun setEmiratesIdFormat(contactNumber: String): String {
            val str = StringBuilder()
            try {
                var count = 0
                for (c in contactNumber.toCharArray()) {
                    count += 1 // count iteration
                    when (count) {
                        3 -> {
                            str.append(c)
                            str.append("-")
                        }
                        8 -> {
                            str.append("-")
                            str.append(c)
                        }
                        15 -> {
                            str.append("-")
                            str.append(c)
                        }
                        else -> {
                            str.append(c)
                        }
                    }
                }
            } catch (e: Exception) {
            }
            return str.toString()
        }
    }
}
