package com.ia.share.module.utils

import android.content.Context
import android.util.TypedValue
import android.widget.TextView

/**
 * Applies the accessibility font-size offset (in sp) to a text view.
 */
object FontSize {

    @JvmStatic
    fun changeSize(originalSize: Number?, addSize: Number?, textView: TextView, context: Context?) {
        if (originalSize == null || context == null) return
        val density = context.resources.displayMetrics.scaledDensity
        // Every caller passes a size in pixels (a dimension or a view's textSize).
        val originalSp = originalSize.toFloat() / density
        val newSize = originalSp + (addSize?.toFloat() ?: 0f)
        if (newSize > 0) textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, newSize)
    }
}
