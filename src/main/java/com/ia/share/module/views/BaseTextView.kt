/*
 * An abstract text view that keeps a base font size and an extra amount, and on request passes
 * both, with itself and its context, to FontSize.changeSize.
 */
package com.ia.share.module.views

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.ia.share.module.utils.FontSize

abstract class BaseTextView : AppCompatTextView {

    var defaultSize: Int = 0
    var addSizeValue: Int = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context, attrs, defStyle
    )

    /**
     * Both values start at zero, so set them before calling this.
     */
    fun changeFontSize() {
        FontSize.changeSize(defaultSize, addSizeValue, this, context)
    }
}
