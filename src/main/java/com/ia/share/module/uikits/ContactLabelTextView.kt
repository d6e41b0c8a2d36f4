/*
 * Inflates contact_label_view into this view and drives its header text, label text and icon
 * through the ITextFace methods. The attribute constructor copies the styled values into fields
 * and then calls initViews. initViews hides each text whose string ValidUtils.isNullOrEmptyString
 * accepts and sets the icon. getText, setText and setHeaderText then act on the views it found.
 */
package com.ia.share.module.uikits

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ia.share.module.R
import com.ia.share.module.utils.CommonUtils
import com.ia.share.module.utils.ValidUtils

class ContactLabelTextView : AbstractView, ITextFace {
    private var headerTextView: TextView? = null
    private var labelTextView: TextView? = null
    private var headerStr = ""
    private var labelStr: String = ""
    private var bottomLineView: LinearLayout? = null
    private var ivIcon: ImageView? = null
    private var iconId = 0
    private var mContext: Context? = null

    constructor(context: Context) : super(context) {
        mContext = context
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        val attrArray = context.obtainStyledAttributes(attrs, R.styleable.summaryLabelTextView_array, 0, 0)
        val headerTittle = attrArray.getString(R.styleable.summaryLabelTextView_array_summary_header_tittle)
        if (headerTittle != null) {
            headerStr = headerTittle
        }
        val labelTittle = attrArray.getString(R.styleable.summaryLabelTextView_array_summary_label_tittle)
        labelTittle?.let { labelStr = it }
        iconId = attrArray.getResourceId(R.styleable.summaryLabelTextView_array_summary_icon, 0)
        // Values are copied out before the typed array is recycled, and initViews runs last so it
        // sees them.
        attrArray.recycle()
        initViews(context)
    }

    /**
     * Trims both ends, treating any char at or below a space as whitespace: st moves past the
     * leading ones, then et pulls back over the trailing ones. "  ab " gives st 2, et 3 and "ab";
     * an empty or all-blank label returns "". Throws if labelTextView was not found.
     */
    override fun getText(): String {
        val label = labelTextView!!.text.toString()
        var st = 0
        var et = label.length - 1
        var notSpace = false
        while (st <= et) {
            val start = if (notSpace == false) st else et
            if (label[start] <= ' ') { // whitespace: move the current bound inward
                if (notSpace)
                    et--
                else
                    st++
            } else {
                if (notSpace)
                    break
                else
                    notSpace = true // leading whitespace skipped, now trim from the end
            }
        }
        return label.subSequence(st, et + 1).toString()
    }

    /**
     * Only the text changes, so a label set to GONE by initViews stays hidden.
     */
    override fun setText(labelStr: String) {
        labelTextView!!.text = labelStr
    }

    private fun initViews(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.contact_label_view, this)
        headerTextView = findViewById<TextView>(R.id.headerTxtView)
        labelTextView = findViewById<TextView>(R.id.labelTextView)
        ivIcon = findViewById<ImageView>(R.id.iconView)
        if (ValidUtils.isNullOrEmptyString(headerStr)) headerTextView?.visibility =
            View.GONE else headerTextView?.text = headerStr
        if (ValidUtils.isNullOrEmptyString(labelStr)) labelTextView?.visibility =
            View.GONE else labelTextView?.text = labelStr
        // Zero means no icon attribute was given, and the icon view is then left as the layout
        // defines it.
        if (iconId > 0) ivIcon?.setImageResource(iconId)
    }

    /**
     * Unlike setText, the value goes through CommonUtils.setString, and a missing header view is
     * skipped instead of throwing.
     */
    override fun setHeaderText(headerStr: String) {
        headerTextView?.text = CommonUtils.setString(headerStr)
    }
}
