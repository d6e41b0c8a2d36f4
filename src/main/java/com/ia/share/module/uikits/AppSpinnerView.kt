/*
 * Dropdown-style form field: a header label plus a clickable text view that shows the chosen
 * value, with the actual picker left to an OnSpinnerClickListener. The XML constructor reads
 * header, hint and required flag before initViews inflates the layout and wires the click.
 * isInvalid paints the error style on an empty required value. A click with a listener set, or a
 * call to enable, removes that background again.
 */
package com.ia.share.module.uikits

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.ia.share.module.R
import com.ia.share.module.utils.CommonUtils
import com.ia.share.module.utils.ValidUtils

class AppSpinnerView : AbstractView, ITextFace {


    private var headerTextView: TextView? = null
    var spinnerTextView: TextView? = null
    private var headerStr = ""
    private var hintStr = ""
    private var mContext: Context? = null
    var isRequired: Boolean = false
    var spinnerClickListener: OnSpinnerClickListener? = null
    var isClickAble = true

    override fun getText(): String {
        // Trims leading and trailing characters at or below a space, so whitespace-only text
        // counts as empty in isInvalid.
        return spinnerTextView!!.text.toString().trim { it <= ' ' }
    }

    override fun setText(labelStr: String) {
        spinnerTextView!!.text = CommonUtils.setString(labelStr)
    }

    /**
     * Returns true and shows the error style only when the field is required and the trimmed text
     * is empty; it never clears an earlier error.
     */
    fun isInvalid(): Boolean {
        var error = false
        val value = getText()
        if (isRequired) {
            if (ValidUtils.isNullOrEmptyString(value)) {
                spinnerTextViewError(spinnerTextView, context)
                error = true
            }
        }
        return error
    }

    constructor(context: Context) : super(context) {
        mContext = context
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.labelTextView_array, 0, 0)
        headerStr = typedArray.getString(R.styleable.labelTextView_array_header_tittle) ?: ""
        hintStr = typedArray.getString(R.styleable.labelTextView_array_hint) ?: ""
        // Required defaults to true when the attribute is missing, while the one-argument
        // constructor leaves it false.
        isRequired = typedArray.getBoolean(R.styleable.labelTextView_array_required_field, true)
        typedArray.recycle()
        initViews(context)
    }

    private fun initViews(context: Context) {
        val vi = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        vi.inflate(R.layout.app_drop_down_view, this)
        headerTextView = findViewById(R.id.headerTxtView) as TextView
        spinnerTextView = findViewById(R.id.spinnerTextView) as TextView
        spinnerTextView!!.hint = hintStr
        changeTextViewGravityRL(context, spinnerTextView!!)
        // With no header text, the header view is left as the layout defines it, neither set nor
        // hidden.
        if (!ValidUtils.isNullOrEmptyString(headerStr)) {

            setHeaderText(headerStr)
            if (isRequired) {
                requiredField(headerTextView!!, headerStr)
            }
        }
        spinnerTextView!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Without a listener the click does nothing and any error style stays; with one,
                // focus is taken before the callback, and the background and hint color are reset
                // after it.
                if (spinnerClickListener != null) {

                    spinnerTextView!!.requestFocus()
                    spinnerClickListener!!.onClick()
                    spinnerTextView!!.setBackgroundColor(0)
                    spinnerTextView!!.setHintTextColor(resources.getColor(R.color.form_hint))
                }
            }
        })
    }

    fun requestError() {
        spinnerTextViewError(spinnerTextView, context)
    }

    override fun setHeaderText(headerStr: String) {
        headerTextView!!.text = CommonUtils.setString(headerStr)
    }


    fun clearView() {
        spinnerTextView!!.text = ""
    }

    fun clear() {
        spinnerTextView!!.text = ""

    }

    /**
     * The transparent background is applied on both enabling and disabling, which also removes an
     * error background.
     */
    fun enable(enable: Boolean) {
        spinnerTextView!!.isEnabled = enable
        spinnerTextView!!.setBackgroundColor(Color.TRANSPARENT)
    }


    interface OnSpinnerClickListener {
        fun onClick()
    }

}
