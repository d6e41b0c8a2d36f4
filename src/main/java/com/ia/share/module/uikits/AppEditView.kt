/*
 * Builds a compound input field: a header label above an EditText whose formatting, filters and
 * validation are chosen by flags read once from XML attributes at construction. While the user
 * types, onTextChanged runs the language checks and inserts spaces or dashes at fixed lengths for
 * contact, mobile and isEmirateID modes. setText gives text set from code the same layouts through
 * the companion formatters. A form later calls isInvalid, which checks the trimmed text from
 * getText and shows the first matching error on the EditText. Currency mode attaches a
 * CurrencyTextWatcher only while the field is focused and writes a prefix shared by all instances
 * into an empty field.
 */
package com.ia.share.module.uikits

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.ia.share.module.R
import com.ia.share.module.utils.CommonUtils
import com.ia.share.module.utils.CurrencyTextWatcher
import com.ia.share.module.utils.ValidUtils
import kotlin.text.Regex

/**
 * Registers itself as the TextWatcher of the inner EditText, so every edit reaches onTextChanged.
 * Length filters and the currency watcher are set up only in initViews, so changing isContact,
 * isMobile, isEmirateID or isCurrency later alters formatting and checks but not those.
 */
class AppEditView : AbstractView, ITextFace, TextWatcher {
    private var headerTextView: TextView? = null
    var editText: EditText? = null
    /**
     * Created only in currency mode; the focus listener from initViews adds it on focus and
     * removes it on blur, so it never runs on an unfocused field.
     */
    private var currencyTextWatcher: CurrencyTextWatcher? = null

    private var headerStr: String? = ""
    private var errorStr: String? = ""
    private var hintStr: String? = ""
    /**
     * Raw attribute string such as "email" or "number"; initViews maps it to InputType flags, and
     * isInvalid compares it to "email" to decide whether to check the address.
     */
    private var inputType: String? = ""
    private var imeOptions: String? = ""
    private var mContext: Context? = null

    var isRequired: Boolean = false
    var isArabic: Boolean = false
    var isEnglish: Boolean = false
    var isEmirateID: Boolean = false
    var isContact: Boolean = false
    var isMobile: Boolean = false
    var isCurrency: Boolean = false

    /**
     * Sets an error on the first failing check and returns true: empty text, then a bad address
     * when inputType is "email", then the contact, mobile and isEmirateID formats. A non-empty
     * error_txt attribute replaces every default message. When isRequired is false, this returns
     * false at once, whatever the field holds.
     */
    fun isInvalid(): Boolean {

        val text = getText()
        if (!isRequired)
            return false
        if (ValidUtils.isNullOrEmptyString(text)) {
            val errorStr = if (ValidUtils.isNullOrEmptyString(errorStr))
                context.getString(R.string.required_str)
            else
                errorStr as String
            editText!!.error = errorStr
            return true
        } else if (!ValidUtils.isNullOrEmptyString(text) && inputType.equals("email", ignoreCase = true) && ValidUtils.isInValidEmailAddress(text)) {
            val errorStr = if (ValidUtils.isNullOrEmptyString(errorStr))
                context.getString(R.string.enter_valid_str)
            else
                errorStr as String
            editText!!.error = errorStr
            return true

        } else if (isContact && !isValidPhoneNumber(text)) {
            val errorStr = if (ValidUtils.isNullOrEmptyString(errorStr))
                context.getString(R.string.error_valid_phone)
            else
                errorStr as String
            editText!!.error = errorStr
            return true

        } else if (isMobile && !isValidMobileNumber(text)) {
            val errorStr = if (ValidUtils.isNullOrEmptyString(errorStr))
                context.getString(R.string.error_valid_mobile)
            else
                errorStr as String
            editText!!.error = errorStr
            return true

        } else if (isEmirateID && !isValidEmiratesId(text)) {
            val errorStr = if (ValidUtils.isNullOrEmptyString(errorStr))
                context.getString(R.string.err_reg_valid_emirates_id)
            else
                errorStr as String
            editText!!.error = errorStr
            return true

        } else
            return false
    }

    /**
     * Reads back whatever setHeaderText last put on the header view.
     */
    val headerText: String
        get() = headerTextView!!.text.toString()

    /**
     * Example: "  abc\n" gives start 2 and end 4 and returns "abc"; text made only of such
     * characters pushes start past end and returns an empty string.
     */
    override fun getText(): String {
        // Trims characters up to ' ' from both ends of the entered text
        val str = editText?.text.toString()
        var start = 0
        var end = str.length - 1
        var leadingWhitespace = true
        while (start <= end) {
            val c = if (leadingWhitespace) str[start] else str[end]
            val isWhitespace = c <= ' '
            if (leadingWhitespace) {
                if (!isWhitespace)
                    leadingWhitespace = false
                else
                    start++
            } else
                if (isWhitespace)
                    end--
                else
                    break
        }
        return str.subSequence(start, end + 1).toString()
    }


    /**
     * Lays out text set from code the way typing would: contact and mobile numbers get spaces,
     * isEmirateID text is stripped of spaces and then given dashes, and currency gets thousands
     * commas. Only the first matching flag applies. The inner setText also fires onTextChanged,
     * whose checks see the formatted string.
     */
    override fun setText(labelStr: String) {
        if (isContact) {
            editText!!.setText(setPhoneNumberFormat(CommonUtils.setString(labelStr)))
        } else if (isEmirateID) {
            editText!!.setText(setEmiratesIdFormat(CommonUtils.setString(labelStr).replace(" ".toRegex(), "")))
        } else if (isMobile) {
            editText!!.setText(setMobileNumberFormat(CommonUtils.setString(labelStr)))
        } else if (isCurrency) {
            editText!!.setText(setCurrencyValue(CommonUtils.setString(labelStr)))
        } else {
            editText!!.setText(CommonUtils.setString(labelStr))
        }
    }

    // Trimmed text without '-', ',' and ' ' separators
    val rawText: String
        get() = getText().replace("-".toRegex(), "").replace(",".toRegex(), "").replace(" ".toRegex(), "")

    /**
     * Views built in code keep every flag false, isRequired included, so initViews adds no length
     * filter, no currency watcher and no attribute-driven input type.
     */
    constructor(context: Context) : super(context) {
        mContext = context
        initViews(context)

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        // Every attribute is read before initViews runs, because it uses the flags, hint, header
        // and input type; required_field defaults to true here, unlike the false kept by the
        // code-only constructor.
        val taArray = context.obtainStyledAttributes(attrs, R.styleable.labelTextView_array, 0, 0)
        headerStr = taArray.getString(R.styleable.labelTextView_array_header_tittle)
        errorStr = taArray.getString(R.styleable.labelTextView_array_error_txt)
        hintStr = taArray.getString(R.styleable.labelTextView_array_hint)
        inputType = taArray.getString(R.styleable.labelTextView_array_inputType)
        imeOptions = taArray.getString(R.styleable.labelTextView_array_imeOptions)

        isRequired = taArray.getBoolean(R.styleable.labelTextView_array_required_field, true)
        isArabic = taArray.getBoolean(R.styleable.labelTextView_array_isArabic, false)
        isEnglish = taArray.getBoolean(R.styleable.labelTextView_array_isEnglish, false)
        isEmirateID = taArray.getBoolean(R.styleable.labelTextView_array_isEmirateID, false)
        isContact = taArray.getBoolean(R.styleable.labelTextView_array_isContact, false)
        isMobile = taArray.getBoolean(R.styleable.labelTextView_array_isMobile, false)
        isCurrency = taArray.getBoolean(R.styleable.labelTextView_array_isCurrency, false)
        taArray.recycle()
        initViews(context)

    }


    /**
     * Later steps overwrite earlier ones: currency mode replaces the XML input type and any length
     * filter, and the imeOptions attribute replaces the flag set for textMultiLine.
     */
    private fun initViews(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.app_edit_view, this)
        headerTextView = findViewById<View>(R.id.headerTxtView) as TextView
        editText = findViewById<View>(R.id.editTextView) as EditText
        editText!!.hint = hintStr

        changeEditGravityRL(context, editText!!)
        // This registration is what routes each edit into onTextChanged.
        editText!!.addTextChangedListener(this)

        setHeader(headerStr)
        if (!ValidUtils.isNullOrEmptyString(inputType)) {
            if (inputType!!.equals("text", ignoreCase = true))
                editText!!.inputType = InputType.TYPE_CLASS_TEXT
            else if (inputType!!.equals("email", ignoreCase = true))
                editText!!.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            else if (inputType!!.equals("numberDecimal", ignoreCase = true))
                editText!!.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            else if (inputType!!.equals("number", ignoreCase = true))
                editText!!.inputType = InputType.TYPE_CLASS_NUMBER
            else if (inputType!!.equals("website", ignoreCase = true))
                editText!!.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT
            else if (inputType!!.equals("textPassword", ignoreCase = true))
                editText!!.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            else if (inputType!!.equals("textMultiLine", ignoreCase = true)) {
                editText!!.setSingleLine(false)
                editText!!.imeOptions = EditorInfo.IME_FLAG_NO_ENTER_ACTION
            }


        }

        if (!ValidUtils.isNullOrEmptyString(imeOptions)) {
            if (imeOptions.equals("actionNext", ignoreCase = true))
                editText!!.imeOptions = EditorInfo.IME_ACTION_NEXT
            else if (imeOptions.equals("actionDone", ignoreCase = true))
                editText!!.imeOptions = EditorInfo.IME_ACTION_DONE
        }


        // Each assignment replaces the whole filter array, so when several flags are set the last
        // one wins. The caps equal the upper length bound of the matching isValid* method, which
        // fits the layouts: 12 digits plus 2 spaces is 14, 14 digits plus 2 spaces is 16, 15
        // digits plus 3 dashes is 18.
        if (isContact) {
            editText?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(14))
        }
        if (isMobile) {
            editText?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(16))
        }
        if (isEmirateID) {
            editText?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(18))
        }


        if (isCurrency) {
            currencyTextWatcher = CurrencyTextWatcher(editText!!, prefix)
            editText?.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            editText?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(CurrencyTextWatcher.MAX_LENGTH))
            // The currency watcher is only attached while the field has focus
            editText?.onFocusChangeListener = object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View, hasFocus: Boolean) {
                    if (hasFocus) {
                        editText!!.addTextChangedListener(currencyTextWatcher)
                    } else {
                        editText!!.removeTextChangedListener(currencyTextWatcher)
                    }
                    handleCaseCurrencyEmpty(hasFocus)
                }
            }
        }

    }

    /**
     * Shows the header only for a non-empty value; required fields also pass the header view and
     * text to requiredField.
     */
    fun setHeader(headerValue: String?) {
        if (!ValidUtils.isNullOrEmptyString(headerValue)) {
            setHeaderText(headerValue!!)
            if (isRequired)
                requiredField(headerTextView!!, headerValue)
        }
    }

    /**
     * Focusing an empty field writes the shared prefix; leaving a field that holds nothing but
     * that prefix empties it, so a required field then fails isInvalid as missing. Both writes go
     * through this class's setText, so in currency mode they pass through setCurrencyValue too.
     */
    private fun handleCaseCurrencyEmpty(focused: Boolean) {
        if (focused) {
            if (editText!!.text.toString().length == 0) {
                setText(prefix)
            }
        } else {
            if (editText!!.text.toString() == prefix) {
                setText("")
            }
        }
    }

    /**
     * Both setters write straight to the EditText and override whatever initViews chose from the
     * attributes.
     */
    fun setImeOptions(action: Int) {
        editText!!.imeOptions = action
    }

    fun setInputType(inputType: Int) {
        editText!!.inputType = inputType
    }

    override fun setHeaderText(headerStr: String) {
        headerTextView?.text = CommonUtils.setString(headerStr)
    }

    /**
     * Unlike setText, this writes the value with no number layout; the change still reaches
     * onTextChanged.
     */
    fun setLabel(labelStr: String) {
        editText?.setText(CommonUtils.setString(labelStr))
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    /**
     * Checks run in this order and every enabled one applies, so combined flags stack. count is
     * the number of characters just inserted; it is 0 for a pure deletion, so backspacing from
     * "01234 " to "01234" does not put the space back.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (isArabic) {
            arabicTextRequired(s)
        }
        if (isEnglish) {
            englishTextRequired(s)
        }
        if (isContact) {
            phoneFormat(s, count)
        }
        if (isEmirateID) {
            emiratesIDFormat(s, count)
        }
        if (isMobile) {
            mobileFormat(s, count)

        }
    }

    /**
     * Flags text containing anything outside the Arabic set but leaves it in place, unlike
     * englishTextRequired.
     */
    fun arabicTextRequired(textSrt: CharSequence?) {
        if (context != null && textSrt != null && textSrt.length > 0) {
            if (!isArabicText(textSrt.toString())) {
                editText!!.error = context.getString(R.string.err_arabic_only)
            }
        }
    }

    /**
     * Any disallowed character clears the whole field before the error is set. Clearing fires
     * onTextChanged again with empty text, which this method ignores, so it does not loop.
     */
    fun englishTextRequired(textSrt: CharSequence?) {
        if (context != null && textSrt != null && textSrt.length > 0) {
            if (!isEnglishText(textSrt.toString())) {
                editText?.setText("")
                editText?.error = context.getString(R.string.err_en_only)
            }
        }
    }

    /**
     * Adds a space after the 5th and 7th character as they are typed: "01234" becomes "01234 " and
     * "01234 5" becomes "01234 5 ", the 5-1-6 groups of isValidPhoneNumber. The inner setText
     * re-enters with length 6 or 8, which no branch handles, so no second space is added;
     * setSelection puts the cursor back at the end. From 14 characters on, the number is
     * validated.
     */
    fun phoneFormat(textSrt: CharSequence?, count: Int) {
        if (count != 0) {
            if (context != null && textSrt != null && textSrt.length > 0) {
                if (textSrt.length == 5 || textSrt.length == 7) {
                    val textToSet = textSrt.toString() + " "
                    editText!!.setText(textToSet)
                    editText!!.setSelection(textToSet.length)
                } else if (textSrt.length >= 14) {
                    if (!isValidPhoneNumber(textSrt.toString())) {
                        editText!!.error = context.getString(R.string.error_valid_phone)
                    }
                }

            }
        }
    }

    /**
     * Same scheme with spaces after the 5th and 8th character: "01234" becomes "01234 " and "01234
     * 56" becomes "01234 56 ", leaving room for the 7-digit tail; checked from 16 characters.
     */
    fun mobileFormat(textSrt: CharSequence?, count: Int) {
        if (count != 0) {
            if (context != null && textSrt != null && textSrt.length > 0) {
                if (textSrt.length == 5 || textSrt.length == 8) {
                    val textToSet = textSrt.toString() + " "
                    editText!!.setText(textToSet)
                    editText!!.setSelection(textToSet.length)
                } else if (textSrt.length >= 16) {
                    if (!isValidMobileNumber(textSrt.toString())) {
                        editText!!.error = context.getString(R.string.error_valid_mobile)
                    }
                }

            }
        }
    }


    /**
     * Only the EditText is toggled; the header keeps its state.
     */
    fun enable(enable: Boolean) {
        editText!!.isEnabled = enable
    }

    /**
     * Clearing fires onTextChanged with count 0, so none of the formatters react.
     */
    fun clear() {
        editText!!.setText("")
    }

    override fun afterTextChanged(s: Editable) {

    }

    /**
     * Adds a dash after the 3rd, 8th and 16th character: "123" becomes "123-", "123-4567" becomes
     * "123-4567-", and after the 7-digit group one final digit gives an 18-character value, which
     * is then validated. This error uses a different string resource from the one isInvalid sets.
     */
    fun emiratesIDFormat(s: CharSequence?, count: Int) {
        if (count != 0) {
            if (context != null && s != null && s.length > 0) {
                if (s.length == 3 || s.length == 8 || s.length == 16) {
                    val textToSet = s.toString() + "-"
                    editText!!.setText(textToSet)
                    editText!!.setSelection(textToSet.length)
                } else if (s.length >= 18) {
                    if (!isValidEmiratesId(s.toString())) {
                        editText!!.error = context.getString(R.string.error_emirate_id_required)
                    }
                }
            }
        }
    }

    /**
     * Sets the phone error on a non-empty value that fails isValidPhoneNumber and then empties the
     * field.
     */
    private fun afterTextChange(textSrt: Editable?) {
        if (context != null && textSrt != null && textSrt.length > 0) {
            if (!isValidPhoneNumber(textSrt.toString())) {
                editText!!.error = context.getString(R.string.error_valid_phone)
                editText!!.setText("")
            }
        }
    }

    /**
     * Length is checked before the regex. The pattern needs groups of 5, 1 and 6 digits, each
     * break at most one '-', '.' or space, with optional parentheses around the first group;
     * "01234 5 678901" and "012345678901" both match.
     */
    fun isValidPhoneNumber(target: String?): Boolean {
        return if (target == null || target.length < 6 || target.length > 14) {
            false
        } else {
            Regex("^\\(?([0-9]{5})\\)?[-. ]?([0-9]{1})[-. ]?([0-9]{6})$").matches(target)
        }
    }

    /**
     * There is no lower length bound; the pattern alone requires 15 digits in 3-4-7-1 groups, so
     * "123-4567-8901234-5" passes.
     */
    fun isValidEmiratesId(target: String?): Boolean {
        return if (target == null || target.length > 18) {
            false
        } else {
            Regex("^\\(?([0-9]{3})\\)?[-. ]?([0-9]{4})[-. ]?([0-9]{7})[-. ]?([0-9]{1})$").matches(target)
        }
    }

    /**
     * Groups are 5, 2 and 7 digits, so "01234 56 7890123" passes, and its 16 characters meet the
     * upper bound exactly.
     */
    fun isValidMobileNumber(target: String?): Boolean {
        return if (target == null || target.length < 6 || target.length > 16) {
            false
        } else {
            Regex("^\\(?([0-9]{5})\\)?[-. ]?([0-9]{2})[-. ]?([0-9]{7})$").matches(target)
        }
    }

    /**
     * Needs at least one character, each in U+0621 to U+064A, whitespace or an ASCII digit;
     * punctuation outside that range fails.
     */
    fun isArabicText(text: String): Boolean {
        return Regex("^[\\u0621-\\u064A\\s0-9]+$").matches(text)
    }

    /**
     * Accepts characters from U+0000 to U+0080, whitespace and any Unicode number character, so
     * digits from other scripts pass while letters from them fail.
     */
    fun isEnglishText(text: String): Boolean {
        return Regex("^[\\u0000-\\u0080\\s\\p{N}]+$").matches(text)
    }

    /**
     * Same effect as clear.
     */
    fun clearView() {
        editText!!.setText("")
    }

    interface IValidationListener {
        fun event(isValid: Boolean)
    }

    companion object {
        private val TAG = AppEditView::class.java.canonicalName
        /**
         * Held in the companion, so every instance reads and writes the same prefix; each
         * CurrencyTextWatcher receives it at construction, and handleCaseCurrencyEmpty compares
         * the field against it.
         */
        private var prefix = ""

        /**
         * Puts a space before and after the 6th character: "012345678901" becomes "01234 5
         * 678901", the same layout phoneFormat builds while typing.
         */
        fun setPhoneNumberFormat(contactNumber: String): String {
            val contactFlat = StringBuilder()
            try {
                var count = 0
                for (c in contactNumber.toCharArray()) {
                    count++
                    if (count == 6) {
                        contactFlat.append(" ").append(c).append(" ")
                    } else
                        contactFlat.append(c)
                }
            } catch (e: Exception) {

            }

            return contactFlat.toString()
        }

        /**
         * Puts a space before the 6th character and after the 7th: "01234567890123" becomes "01234
         * 56 7890123", matching mobileFormat.
         */
        fun setMobileNumberFormat(contactNumber: String): String {
            val contactFlat = StringBuilder()
            try {
                var count = 0
                for (c in contactNumber.toCharArray()) {
                    count++
                    if (count == 6) {
                        contactFlat.append(" ").append(c)
                    } else if (count == 7) {
                        contactFlat.append(c).append(" ")
                    } else
                        contactFlat.append(c)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return contactFlat.toString()
        }

        /**
         * Adds commas to the integer part only. The regex puts a comma after each digit followed
         * by a whole number of 3-digit groups up to the end, so "1234567.89" splits into "1234567"
         * and "89" and becomes "1,234,567.89". Without exactly one dot, the whole string goes
         * through the regex.
         */
        fun setCurrencyValue(inputNum: String): String {
            val stringArray = inputNum.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            if (stringArray.size == 2) {
                return stringArray[0].replace("(\\d)(?=(\\d{3})+$)".toRegex(), "$1,") + "." + stringArray[1]
            } else {
                return inputNum.replace("(\\d)(?=(\\d{3})+$)".toRegex(), "$1,")
            }
        }

        /**
         * Adds a dash after the 3rd character and before the 8th and 15th: "123456789012345"
         * becomes "123-4567-8901234-5", the 18-character layout of isValidEmiratesId; setText
         * strips spaces before calling this.
         */
        fun setEmiratesIdFormat(contactNumber: String): String {
            val contactFlat = StringBuilder()
            try {
                var count = 0
                for (c in contactNumber.toCharArray()) {
                    count++
                    if (count == 3) {
                        contactFlat.append(c).append("-")
                    } else if (count == 8) {
                        contactFlat.append("-").append(c)
                    } else if (count == 15) {
                        contactFlat.append("-").append(c)
                    } else
                        contactFlat.append(c)
                }
            } catch (e: Exception) {

            }
            return contactFlat.toString()
        }
    }
}
