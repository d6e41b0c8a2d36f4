/*
 * Builds a labelled text-entry row from the app_edit_text_view_ layout, configures it from XML
 * attributes, and checks and formats what the user types. The attribute-reading constructor first
 * fills the inherited configuration fields and then calls initViews. initViews inflates the
 * layout, finds the child views and applies colours, icons, input type, IME action, length
 * filters, click routing and font scaling from those fields. While the user types, onTextChanged
 * passes each change to the formatters the flags select; callers later read text or rawText and
 * query isInvalid, which also sets the error shown on the field.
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
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.ia.share.module.R
import com.ia.share.module.pref.AppPreference
import com.ia.share.module.utils.CurrencyTextWatcher
import com.ia.share.module.utils.FontSize
import com.ia.share.module.utils.ValidUtils

/**
 * Acts as its own TextWatcher for the edit field and its own click listener for the header, field
 * and container, so both kinds of callback work from the same flags and views.
 */
class AppEditTextItemView : BaseAppEditView, TextWatcher, View.OnClickListener {
    /**
     * The single tap listener; setOnEvent replaces any earlier one, and while it is null, taps do
     * nothing.
     */
    private var onEvent: OnEvent? = null
    private var parentView: RelativeLayout? = null
    /**
     * When true, showViewClickEvent drops taps, so the OnEvent listener is not called even on rows
     * that are clickable by design.
     */
    private var readyOnly: Boolean = false


    /**
     * Trims every character at or below a space, which covers spaces and control characters, from
     * both ends of the typed value.
     */
    val text: String
        get() = editText!!.text.toString().trim { it <= ' ' }

    /**
     * Also strips hyphens, commas and inner spaces, e.g. " 1,234-5 6 " becomes "123456", so
     * formatted input can be read back as plain digits.
     */
    val rawText: String
        get() = editText!!.text.toString().trim { it <= ' ' }.replace("-", "").replace(",", "").replace(" ", "")


    /**
     * Reading this property has a side effect: when it returns true, it sets the error on the edit
     * field. Only the first matching case applies, in the order written.
     */
    val isInvalid: Boolean
        get() {
            val text = text
            when {
                // A field that is not required always passes, even if it holds a malformed email
                // or number.
                !isRequired -> return false
                // An empty or whitespace-only value fails here, e.g. "   " trims to "" and gets
                // the custom errorStr or the default required message.
                ValidUtils.isNullOrEmptyString(text) -> {
                    editText!!.error = if (ValidUtils.isNullOrEmptyString(errorStr)) context.getString(R.string.required_str) else errorStr!!
                    return true
                }
                // The email check runs only when the inputType attribute is "email", compared
                // without regard to case.
                !ValidUtils.isNullOrEmptyString(text) && inputType.equals("email", ignoreCase = true) && ValidUtils.isInValidEmailAddress(text) -> {
                    editText!!.error = if (ValidUtils.isNullOrEmptyString(errorStr)) context.getString(R.string.enter_valid_str) else errorStr!!
                    return true
                }
                // The phone, mobile and Emirates ID checks each need their own flag; each falls
                // back to its own default message when errorStr is empty.
                isContact && !isValidPhoneNumber(text) -> {
                    editText!!.error = if (ValidUtils.isNullOrEmptyString(errorStr)) context.getString(R.string.error_valid_phone) else errorStr!!
                    return true
                }
                isMobile && !isValidMobileNumber(text) -> {
                    editText!!.error = if (ValidUtils.isNullOrEmptyString(errorStr)) context.getString(R.string.error_valid_mobile) else errorStr!!
                    return true
                }
                isEmirateID && !isValidEmiratesId(text) -> {
                    editText!!.error = if (ValidUtils.isNullOrEmptyString(errorStr)) context.getString(R.string.err_reg_valid_emirates_id) else errorStr!!
                    return true
                }
                else -> return false
            }
        }

    /**
     * Reads no attributes, so initViews works with the fields as the base class leaves them.
     */
    constructor(context: Context) : super(context) {
        localContext = context
        initViews(context)
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        localContext = context
        // Every attribute must be read into the fields before initViews runs, because initViews
        // builds the view from them.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.labelTextView_array, 0, 0)

        headerStr = typedArray.getString(R.styleable.labelTextView_array_header_tittle)
        errorStr = typedArray.getString(R.styleable.labelTextView_array_error_txt)
        hintStr = typedArray.getString(R.styleable.labelTextView_array_hint)
        inputType = typedArray.getString(R.styleable.labelTextView_array_inputType)
        imeOptions = typedArray.getString(R.styleable.labelTextView_array_imeOptions)

        // Fields are required by default; every other flag defaults to off.
        isRequired = typedArray.getBoolean(R.styleable.labelTextView_array_required_field, true)
        isArabic = typedArray.getBoolean(R.styleable.labelTextView_array_isArabic, false)
        isEnglish = typedArray.getBoolean(R.styleable.labelTextView_array_isEnglish, false)
        isEmirateID = typedArray.getBoolean(R.styleable.labelTextView_array_isEmirateID, false)
        isContact = typedArray.getBoolean(R.styleable.labelTextView_array_isContact, false)
        isMobile = typedArray.getBoolean(R.styleable.labelTextView_array_isMobile, false)
        isCurrency = typedArray.getBoolean(R.styleable.labelTextView_array_isCurrency, false)


        // -1 matches no branch of the when blocks in initViews, so by default no colour, layout or
        // click mode is applied.
        optionView = typedArray.getInteger(R.styleable.labelTextView_array_option_view, -1)
        viewType = typedArray.getInteger(R.styleable.labelTextView_array_view_type_option, -1)


        // 0 means no icon: initViews hides the start icon, and setEndIcon hides the end icon, when
        // the id is not positive.
        startDrawable = typedArray.getResourceId(R.styleable.labelTextView_array_start_icon, 0)
        endDrawable = typedArray.getResourceId(R.styleable.labelTextView_array_end_icon, 0)
        // The typed array is released only after every attribute has been copied out of it.
        typedArray.recycle()


        initViews(context)

    }

    private fun initViews(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflates with this view as the root, so the layout's children become children of this
        // row.
        inflater.inflate(R.layout.app_edit_text_view_, this)
        headerTextView = findViewById<View>(R.id.headerTxtView) as TextView
        editText = findViewById<View>(R.id.editTextView) as EditText
        startIcon = findViewById<View>(R.id.startIcon) as ImageView
        endIcon = findViewById<View>(R.id.endIcon) as ImageView
        parentView = findViewById<View>(R.id.parentView) as RelativeLayout
        parentView!!.isClickable = false

        when (optionView) {
            0 -> {

                headerTextView!!.setTextColor(context.resources.getColor(R.color.login_header))
                editText!!.setTextColor(context.resources.getColor(R.color.login_text))
            }
            1 -> {
                headerTextView!!.setTextColor(context.resources.getColor(R.color.login_header))
                editText!!.setTextColor(context.resources.getColor(R.color.login_text))
                // layoutParams sizes are in raw pixels, so the start icon is 120 by 120 pixels at
                // every screen density.
                startIcon!!.layoutParams.height = 120
                startIcon!!.layoutParams.width = 120
                startIcon!!.requestLayout()
            }
            2 -> {
                setBackgroundResource(R.drawable.shape_element_box_)
            }
        }

        editText!!.hint = hintStr
        changeEditGravityRL(context, editText!!)
        editText!!.addTextChangedListener(this)
        setHeader(headerStr ?: "")
        if (startDrawable > 0) {
            startIcon!!.setImageResource(startDrawable)
        } else {
            startIcon!!.visibility = View.GONE
        }
        // Applies the end icon from the attribute; a viewType branch below may replace it with an
        // arrow, calendar or location icon.
        setEndIcon(endDrawable)

        if (!ValidUtils.isNullOrEmptyString(inputType)) {
            if (inputType.equals("text", ignoreCase = true)) {
                editText!!.inputType = InputType.TYPE_CLASS_TEXT
            } else if (inputType.equals("email", ignoreCase = true)) {
                editText!!.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            } else if (inputType.equals("numberDecimal", ignoreCase = true)) {
                editText!!.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            } else if (inputType.equals("number", ignoreCase = true)) {
                editText!!.inputType = InputType.TYPE_CLASS_NUMBER
            } else if (inputType.equals("website", ignoreCase = true)) {
                editText!!.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT
            } else if (inputType.equals("textPassword", ignoreCase = true)) {
                editText!!.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            } else if (inputType.equals("textMultiLine", ignoreCase = true)) {
                editText!!.setSingleLine(false)
                // Multi-line input sets no input type; it only turns off single-line mode and sets
                // this IME flag value.
                editText!!.imeOptions = 1073741824
            }
        }

        // Runs after the input-type block, so an imeOptions attribute replaces the value set for
        // multi-line input.
        if (!ValidUtils.isNullOrEmptyString(imeOptions)) {
            if (imeOptions.equals("actionNext", ignoreCase = true)) {
                editText!!.imeOptions = EditorInfo.IME_ACTION_NEXT
            } else if (imeOptions.equals("actionDone", ignoreCase = true)) {
                editText!!.imeOptions = EditorInfo.IME_ACTION_DONE
            }
        }

        // Each assignment replaces the whole filter array. If several of these flags are set, the
        // last one applies, and the currency filter below replaces them all.
        if (isContact) {
            editText!!.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(14))
        }

        if (isMobile) {
            editText!!.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(16))
        }

        if (isEmirateID) {
            editText!!.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(18))
        }


        if (isCurrency) {
            // The currency watcher is attached only while the field has focus and removed when
            // focus leaves, so it formats only while the user is typing. handleCaseCurrencyEmpty
            // then runs with the new focus state.
            currencyTextWatcher = CurrencyTextWatcher(editText!!, prefix)
            editText!!.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            editText!!.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(CurrencyTextWatcher.MAX_LENGTH))
            editText!!.onFocusChangeListener = object: View.OnFocusChangeListener {
                override fun onFocusChange(view: View?, hasFocus: Boolean) {
                    if (hasFocus) {
                        editText!!.addTextChangedListener(currencyTextWatcher)
                    } else {
                        editText!!.removeTextChangedListener(currencyTextWatcher)
                    }
                    handleCaseCurrencyEmpty(hasFocus)
                }
            }

        }

        if (endIcon != null) {
            endIcon!!.setOnClickListener(object: View.OnClickListener {
                override fun onClick(view: View?) {
                    showViewClickEvent()
                }
            })
        }

        // Chooses how the row responds to taps. 0 and 1 disable typing behind a down arrow, 2 and
        // 4 route taps on the field, header and container to OnEvent behind a calendar or location
        // icon, and 5 routes the same taps with no icon change.
        when (viewType) {
            0 -> {
                editText!!.isEnabled = false
                parentView!!.isClickable = true
                editText!!.isClickable = false
                headerTextView!!.isClickable = false
                showViewClickEvent()
                setEndIcon(R.drawable.ic_arrow_down_gray)
            }
            1 -> {
                editText!!.isFocusableInTouchMode = false
                editText!!.isEnabled = false
                headerTextView!!.isFocusableInTouchMode = true
                headerTextView!!.setOnClickListener(this)
                parentView!!.isClickable = true
                parentView!!.isFocusable = true
                parentView!!.isFocusableInTouchMode = true
                parentView!!.setOnClickListener(this)
                setEndIcon(R.drawable.ic_arrow_down_gray)
            }
            2 -> {
                editText!!.setOnClickListener(this)
                editText!!.isFocusableInTouchMode = false
                headerTextView!!.setOnClickListener(this)
                parentView!!.setOnClickListener(this)
                showViewClickEvent()
                setEndIcon(R.drawable.ic_ico_calander)
            }
            4 -> {
                editText!!.setOnClickListener(this)
                editText!!.isFocusableInTouchMode = false
                headerTextView!!.setOnClickListener(this)
                parentView!!.setOnClickListener(this)
                showViewClickEvent()
                setEndIcon(R.drawable.icon_location)
            }
            5 -> {
                editText!!.setOnClickListener(this)
                editText!!.isFocusableInTouchMode = false
                headerTextView!!.setOnClickListener(this)
                parentView!!.setOnClickListener(this)
            }
        }
        // Scales the header from the setting_header_txt size and the field from the
        // login_header_font_size size. getDimension returns pixels, and toInt truncates them.
        val size = AppPreference.getInstance(context)!!.fontSize
        var baseTextSize = resources.getDimension(R.dimen.setting_header_txt).toInt()
        FontSize.changeSize(baseTextSize, size, headerTextView!!, context)
        baseTextSize = resources.getDimension(R.dimen.login_header_font_size).toInt()
        FontSize.changeSize(baseTextSize, size, editText!!, context)
    }

    /**
     * Re-enables the field when readOnly is false, even on rows whose viewType disabled it in
     * initViews.
     */
    fun setReadOnly(readOnly: Boolean) {
        readyOnly = readOnly
        if (editText != null) {
            // The flag is stored even if the field is not found yet, so taps are still blocked
            // through showViewClickEvent.
            editText!!.isEnabled = !readyOnly
        }

    }


    /**
     * A tap on the field, header or container, or on a view with the labelTextView id, goes
     * through showViewClickEvent.
     */
    override fun onClick(v: View?) {
        if (v == editText) {
            showViewClickEvent()
        } else if (v == headerTextView) {
            showViewClickEvent()
        } else if (v == parentView) {
            showViewClickEvent()
        }
        if (v!!.id == R.id.labelTextView) {
            showViewClickEvent()
        }
    }

    private fun showViewClickEvent() {
        if (onEvent != null && !readyOnly) {
            onEvent!!.onClick()
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

    }

    /**
     * count is the number of characters just inserted, which lets each formatter tell typing from
     * deleting. Several formatters can run on one change if several flags are set.
     */
    override fun onTextChanged(str: CharSequence, start: Int, before: Int, count: Int) {
        if (isArabic) {
            arabicTextRequired(str)
        }
        if (isEnglish) {
            englishTextRequired(str)
        }

        if (isContact) {
            phoneFormat(str, count)
        }

        if (isEmirateID) {
            emiratesIDFormat(str, count)
        }

        if (isMobile) {
            mobileFormat(str, count)
        }


    }


    override fun afterTextChanged(editable: Editable) {

    }

    /**
     * A positive resource id shows the end icon with that image; zero or less hides it.
     */
    fun setEndIcon(drawable: Int) {
        if (drawable > 0) {
            endIcon!!.visibility = View.VISIBLE
            endIcon!!.setImageResource(drawable)
        } else {
            endIcon!!.visibility = View.GONE
        }
    }


    /**
     * The callback taps reach through showViewClickEvent; it carries no view or value.
     */
    interface OnEvent {
        fun onClick()
    }

    fun setOnEvent(onEvent: OnEvent) {
        this.onEvent = onEvent
    }

    companion object {

        private val TAG = AppEditTextItemView::class.java.canonicalName
    }
}
