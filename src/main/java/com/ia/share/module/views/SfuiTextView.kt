/*
 * Text view that resizes its text by a stored font-size preference when it is built and replaces
 * every typeface set on it with a font loaded from the app's assets. Every constructor calls init,
 * which stores the preference in addSizeValue and passes it with the current textSize to
 * FontSize.changeSize. Both setTypeface overloads hand the style to handleTypeface.
 */
package com.ia.share.module.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import com.ia.share.module.R
import com.ia.share.module.extensions.getString
import com.ia.share.module.pref.AppPreference
import com.ia.share.module.utils.FontSize

class SfuiTextView : BaseTextView {

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        val appPreference = AppPreference.getInstance(context!!)
        addSizeValue = appPreference.fontSize
        FontSize.changeSize(textSize, addSizeValue, this, context)
    }

    override fun setTypeface(tf: Typeface?) {
        // A null tf gives a null style, which handleTypeface treats as not bold, so the bold asset
        // is loaded.
        super.setTypeface(handleTypeface(tf?.style))
    }

    /**
     * The font is chosen from style alone, not from tf, and style is still passed on to the
     * superclass call.
     */
    override fun setTypeface(tf: Typeface?, style: Int) {
        super.setTypeface(handleTypeface(style), style)
    }

    // A bold style takes the normal font asset; any other style takes the bold font asset.
    private fun handleTypeface(style: Int?): Typeface {
        val typeface: Typeface
        if (style != null && style == Typeface.BOLD) {
            typeface =
                Typeface.createFromAsset(context.assets, "fonts/${this.getString(R.string.font_normal)}")
        } else {
            typeface =
                Typeface.createFromAsset(context.assets, "fonts/${this.getString(R.string.font_bold)}")
        }
        return typeface
    }
}
