/*
 * Inflates setting_label_view into itself, fills the header, label and icon from XML attributes,
 * and scales both texts by the font size stored in AppPreference. The attribute constructor copies
 * the attributes into fields before initViews runs. initViews finds the views, hides empty texts
 * and sets the icon. It then passes each text view, its dimension-based base size and the stored
 * preference value to FontSize.changeSize. The header and label views can be read from outside,
 * but only initViews assigns them.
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
import com.ia.share.module.ShareApplication
import com.ia.share.module.pref.AppPreference
import com.ia.share.module.utils.CommonUtils
import com.ia.share.module.utils.FontSize
import com.ia.share.module.utils.ValidUtils

class SettingLabelTextView : AbstractView, ITextFace {
    var headerTextView: TextView? = null
        private set
    var labelTextView: TextView? = null
        private set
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
        headerStr = attrArray.getString(R.styleable.summaryLabelTextView_array_summary_header_tittle) ?: ""
        labelStr = attrArray.getString(R.styleable.summaryLabelTextView_array_summary_label_tittle) ?: ""
        // Unlike LabelTextView, this view does not read the caps attribute.
        iconId = attrArray.getResourceId(R.styleable.summaryLabelTextView_array_summary_icon, 0)
        attrArray.recycle()
        initViews(context)
    }

    val headerText: String
        get() = headerTextView!!.text.toString()

    /**
     * Read from resources on every access; getDimensionPixelOffset truncates the dimension to
     * whole pixels.
     */
    val headerOriginalSize: Int
        get() = resources.getDimensionPixelOffset(R.dimen.setting_header_txt)
    val labelOriginalSize: Int
        get() = resources.getDimensionPixelOffset(R.dimen.setting_secondary_label_txt)

    /**
     * Drops chars at or below a space from both ends: "  a" gives st 2 and "a", and a blank label
     * gives "".
     */
    override fun getText(): String {
        val label = labelTextView!!.text.toString()
        var st = 0
        var et = label.length - 1
        var notSpace = false
        while (st <= et) {
            val start = if (!notSpace) st else et
            if (label[start] <= ' ') { // whitespace: move the current bound inward
                if (notSpace) et-- else st++
            } else {
                if (notSpace) break else notSpace = true // leading whitespace skipped, now trim from the end
            }
        }
        return label.subSequence(st, et + 1).toString()
    }

    override fun setText(labelStr: String) {
        labelTextView!!.text = labelStr
    }

    private fun initViews(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.setting_label_view, this)
        headerTextView = findViewById<TextView>(R.id.headerTxtView)
        labelTextView = findViewById<TextView>(R.id.labelTextView)
        ivIcon = findViewById<ImageView>(R.id.iconView)
        if (ValidUtils.isNullOrEmptyString(headerStr)) headerTextView?.visibility = View.GONE else headerTextView?.text = headerStr
        if (ValidUtils.isNullOrEmptyString(labelStr)) labelTextView?.visibility = View.GONE else labelTextView?.text = labelStr
        // A zero id leaves the icon view as the layout sets it.
        if (iconId > 0) ivIcon?.setImageResource(iconId)
        // ShareApplication.appContext must be set before this view is built, or the !! throws.
        val fontSize = AppPreference.getInstance(ShareApplication.appContext!!).fontSize
        // Each call starts from the resource dimension rather than from the view's current text
        // size.
        changeSize(headerOriginalSize, fontSize, headerTextView)
        changeSize(labelOriginalSize, fontSize, labelTextView)
    }

    override fun setHeaderText(headerStr: String) {
        headerTextView!!.text = CommonUtils.setString(headerStr)
    }

    /**
     * Returns the same value as the headerOriginalSize property, typed as a nullable Int.
     */
    fun headerOriginalSize(): Int? {
        return resources.getDimensionPixelOffset(R.dimen.setting_header_txt)
    }

    fun labelTextView(): TextView? {
        return labelTextView
    }

    fun headerTextView(): TextView? {
        return headerTextView
    }

    fun labelOriginalSize(): Int? {
        return resources.getDimensionPixelOffset(R.dimen.setting_secondary_label_txt)
    }

    /**
     * textView is dereferenced with !!, so a null view throws before FontSize is called.
     */
    fun changeSize(originalSize: Int?, additionSize: Int?, textView: TextView?) {
        FontSize.changeSize(originalSize, additionSize, textView!!, context)
    }
}
