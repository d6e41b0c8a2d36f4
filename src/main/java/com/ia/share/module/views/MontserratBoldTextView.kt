/*
 * A text view that loads the bold Montserrat font from the app assets when it is built with XML
 * attributes, and keeps the default typeface when it is built in code.
 */
package com.ia.share.module.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class MontserratBoldTextView : AppCompatTextView {

    companion object {
        private const val TAG = "MontserratBoldTextView"
    }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readArrayValues(attrs)
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        readArrayValues(attrs)
        init(context, attrs)
    }

    /**
     * The font is applied only when attrs is non-null, so the context-only constructor leaves the
     * default typeface; if loading the asset throws, the error is swallowed and the default font
     * stays.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            try {
                typeface = Typeface.createFromAsset(getContext().assets, "fonts/Montserrat-Bold.ttf")
            } catch (e: Exception) {
            }
        }
    }

    private fun readArrayValues(attrs: AttributeSet) {
    }
}
