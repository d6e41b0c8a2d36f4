/*
 * Yes/no radio field built from an inflated layout, with a header label that is hidden when empty
 * and otherwise marked as required when isRequired is set. Attributes read in the XML constructor
 * feed initViews, which sets button texts, header, orientation and starting selection. The
 * one-argument constructor skips the attributes, so its header is hidden and the no button starts
 * checked. Clicks on either button go to a single OnChangeListener as true for yes and false for
 * no, while isYes reads the selection back from the RadioGroup.
 */
package com.ia.share.module.uikits

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.ia.share.module.R
import com.ia.share.module.utils.CommonUtils
import com.ia.share.module.utils.ValidUtils

class AppRadioView : AbstractView {
    private var headerTextView: TextView? = null
    private var radioGroup: RadioGroup? = null
    private var noBt: RadioButton? = null
    private var yesBt: RadioButton? = null
    private var headerStr = ""
    private var onStr = ""
    private var offStr = ""
    private var onChangeListener: OnChangeListener? = null
    var localContext: Context? = null
    var isRequired = false
    var isChecked = false
    var isVertical = false


    constructor(context: Context) : super(context) {
        localContext = context
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        localContext = context
        // Missing required and is_checked attributes default to true here, unlike the false field
        // values that the one-argument constructor leaves in place.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.radio_array, 0, 0)
        headerStr = typedArray.getString(R.styleable.radio_array_radio_tittle) ?: ""
        onStr = typedArray.getString(R.styleable.radio_array_on_txt) ?: ""
        offStr = typedArray.getString(R.styleable.radio_array_off_txt) ?: ""
        isRequired = typedArray.getBoolean(R.styleable.radio_array_required, true)
        isChecked = typedArray.getBoolean(R.styleable.radio_array_is_checked, true)
        isVertical = typedArray.getBoolean(R.styleable.radio_array_vertical_view, false)
        typedArray.recycle()
        initViews(context)
    }


    private fun initViews(context: Context) {
        val vi = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        vi.inflate(R.layout.app_no_yes_radio_view, this)
        headerTextView = findViewById(R.id.headerTxtView) as TextView
        radioGroup = findViewById(R.id.radioGroup) as RadioGroup
        noBt = findViewById(R.id.radio_no) as RadioButton
        yesBt = findViewById(R.id.radio_yes) as RadioButton
        noBt?.setText(CommonUtils.setString(offStr))
        yesBt?.setText(CommonUtils.setString(onStr))
        // The text is set even when the header is about to be hidden because headerStr is empty.
        addHeaderText(headerStr)
        if (!ValidUtils.isNullOrEmptyString(headerStr)) {
            if (isRequired) {
                requiredField(headerTextView!!, headerStr)
            }
        } else {
            headerTextView!!.setVisibility(View.GONE)
        }
        // The listener fires only on clicks; addChecked changes the selection without notifying
        // it.
        yesBt?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (onChangeListener != null) {
                    onChangeListener?.onChaneListener(true)
                }
            }
        })

        noBt?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (onChangeListener != null) {
                    onChangeListener?.onChaneListener(false)
                }
            }
        })

        if (isVertical) {
            radioGroup!!.setOrientation(RadioGroup.VERTICAL)
        }
        addChecked(isChecked)
    }

    /**
     * True only when the group exists and its checked id is the yes button; false when no or
     * nothing is checked.
     */
    val isYes: Boolean
        get() = radioGroup != null && radioGroup!!.checkedRadioButtonId == R.id.radio_yes

    var text: String
        get() = ""
        set(labelStr) {}

    /**
     * Checks one button and lets the RadioGroup uncheck the other; passing false selects no rather
     * than clearing the selection.
     */
    fun addChecked(isChk: Boolean) {
        if (isChk) {
            yesBt?.isChecked = true
        } else {
            noBt?.isChecked = true
        }
    }


    fun addHeaderText(headerStr: String) {
        if (headerTextView != null) {
            headerTextView?.setText(CommonUtils.setString(headerStr))
        }
    }

    /**
     * Replaces any earlier listener, since only one is kept.
     */
    fun setSpinnerClickListener(onChangeListener: OnChangeListener) {
        this.onChangeListener = onChangeListener
    }

    interface OnChangeListener {
        fun onChaneListener(isCheck: Boolean)
    }


}
