/*
 * Builds a header-and-label row from label_view with an optional icon, read from the same
 * attributes as the generic label view. The attribute constructor stores the header, label, caps
 * flag and icon id and recycles the typed array. It then calls initViews to find the child views,
 * hide empty parts and apply the caps flag. After that, getHeaderText, setHeaderText, text and
 * setText work directly on those views.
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

class ProfileLabelTextView : AbstractView {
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
        // An absent attribute gives null here; the elvis turns it into "" before initViews checks
        // it.
        headerStr = attrArray.getString(R.styleable.summaryLabelTextView_array_summary_header_tittle) ?: ""
        labelStr = attrArray.getString(R.styleable.summaryLabelTextView_array_summary_label_tittle) ?: ""
        headerInCap = attrArray.getBoolean(R.styleable.summaryLabelTextView_array_header_in_cap, false)
        iconId = attrArray.getResourceId(R.styleable.summaryLabelTextView_array_summary_icon, 0)
        attrArray.recycle()
        initViews(context)
    }

    /**
     * Throws if the header view was not found, since it is dereferenced with !!.
     */
    fun getHeaderText(): String {
        return headerTextView!!.text.toString()
    }

    fun setHeaderText(headerStr: String) {
        headerTextView!!.text = CommonUtils.setString(headerStr)
    }

    /**
     * Trims the label: st advances over leading chars at or below a space, then et retreats over
     * trailing ones. For "ab  ", st stays 0 and et falls from 3 to 1, so the result is "ab". A
     * blank label yields "".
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

    /**
     * Only the text is set; visibility stays as initViews left it.
     */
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
        // With no icon attribute the id is 0, and the icon view is removed from the layout with
        // GONE.
        if (iconId > 0) ivIcon?.setImageResource(iconId) else ivIcon?.visibility = View.GONE
        headerTextView?.isAllCaps = headerInCap
        getHeaderText()
    }
}
