/*
 * A text view that draws its text in a medium-weight font taken from the app's assets. Each of the
 * three constructors, from code or XML inflation, ends by applying it.
 */
package com.ia.share.module.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * AppCompatTextView with the font asset fonts/sfui_text_medium.ttf.
 */
class SfuiTextMediumView : AppCompatTextView {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * createFromAsset throws when the asset is missing or unreadable. The exception is swallowed
     * and the view keeps its default typeface.
     */
    private fun init() {
        try {
            typeface = Typeface.createFromAsset(context.assets, "fonts/sfui_text_medium.ttf")
        } catch (e: Exception) {
        }
    }
}
