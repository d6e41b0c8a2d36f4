/*
 * Loads the Bebas Neue font asset in every constructor through init, so views inflated from XML
 * and views created in code get the same typeface. A missing or unreadable asset is swallowed, and
 * the view keeps its default typeface.
 */
package com.ia.general.ui.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * AppCompatTextView with the font asset fonts/BebasNeue-Regular.ttf.
 */
class BebasNeueRegularTextView : AppCompatTextView {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        try {
            typeface = Typeface.createFromAsset(context.assets, "fonts/BebasNeue-Regular.ttf")
        } catch (e: Exception) {
        }
    }
}
