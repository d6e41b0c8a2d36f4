/*
 * Inflates label_view into itself and shows a header, a label and an icon set from XML attributes.
 * The attribute constructor stores the header, label, caps flag and icon id before calling
 * initViews. initViews hides a text whose string ValidUtils.isNullOrEmptyString accepts, hides the
 * icon when no id was given and applies the caps flag. The accessors below then read and write the
 * found views and throw if either is absent.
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

/**
 * Labelled TextView with header + label combination
 */
class LabelTextView : AbstractView {
    private var headerTextView: TextView? = null
    private var labelTextView: TextView? = null
    private var headerStr = ""
    private var labelStr: String = ""
    private var bottomLineView: LinearLayout? = null
    private var ivIcon: ImageView? = null
    private var iconId = 0
    private var headerInCap = false
    private var mContext: Context? = null

    constructor(context: Context) : super(context) {
        mContext = context
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        val attrArray = context.obtainStyledAttributes(attrs, R.styleable.summaryLabelTextView_array, 0, 0)
        // getString returns null for an absent attribute; the elvis maps it to "" before initViews
        // checks it.
        headerStr = attrArray.getString(R.styleable.summaryLabelTextView_array_summary_header_tittle) ?: ""
        labelStr = attrArray.getString(R.styleable.summaryLabelTextView_array_summary_label_tittle) ?: ""
        headerInCap = attrArray.getBoolean(R.styleable.summaryLabelTextView_array_header_in_cap, false)
        iconId = attrArray.getResourceId(R.styleable.summaryLabelTextView_array_summary_icon, 0)
        attrArray.recycle()
        initViews(context)
    }

    fun getHeaderText(): String {
        return headerTextView!!.text.toString()
    }

    fun setHeaderText(headerStr: String) {
        // The header text passes through CommonUtils.setString, while setText below assigns the
        // label as given.
        headerTextView!!.text = CommonUtils.setString(headerStr)
    }

    /**
     * Returns the label trimmed at both ends, where any char at or below a space counts as
     * whitespace. For " x y ", st skips to 1, 'x' sets notSpace, et drops from 4 to 3, giving "x
     * y". An empty or all-blank label ends with st past et and yields "".
     */
    val text: String
        get() {
            val label = labelTextView!!.text.toString()
            var st = 0
            var et = label.length - 1
            var notSpace = false
            while (st <= et) {
                val start = if (notSpace == false) st else et
                if (label[start] <= ' ') { // whitespace: move the current bound inward
                    if (notSpace) et-- else st++
                } else {
                    if (notSpace) break else notSpace = true // leading whitespace skipped, now trim from the end
                }
            }
            return label.subSequence(st, et + 1).toString()
        }

    fun setText(labelStr: String) {
        labelTextView!!.text = labelStr
    }

    private fun initViews(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.label_view, this)
        headerTextView = findViewById<TextView>(R.id.headerTxtView)
        labelTextView = findViewById<TextView>(R.id.labelTextView)
        ivIcon = findViewById<ImageView>(R.id.iconView)
        if (ValidUtils.isNullOrEmptyString(headerStr)) headerTextView?.visibility = View.GONE else headerTextView?.text = headerStr
        if (ValidUtils.isNullOrEmptyString(labelStr)) labelTextView?.visibility = View.GONE else labelTextView?.text = labelStr
        // Unlike the contact view, a zero icon id hides the icon view rather than keeping the
        // layout default.
        if (iconId > 0) ivIcon?.setImageResource(iconId) else ivIcon?.visibility = View.GONE
        // The caps flag defaults to false, so without the attribute the header shows as written.
        headerTextView?.isAllCaps = headerInCap
    }
}
