/*
 * Shows a fixed about-us text and needs no arguments, so apply just returns a new instance.
 * onCreateView inflates the layout, then onViewCreated sets the text from a string resource and
 * passes the setting-label dimension, addSizeValue and that text view to changeFontSizes from
 * BaseFragment.
 */
package com.ia.share.module.kpi.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.ia.share.module.R
import com.ia.share.module.base.BaseFragment
import com.ia.share.module.views.SfuiTextView

class AboutUsFragment : BaseFragment() {

    companion object {

        val TAG: String = AboutUsFragment::class.java.canonicalName!!

        fun apply(): Fragment {
            val fragment = AboutUsFragment()
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_share_about_us, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view!!.let {
            // The safe call skips the text when the layout has no such view; the same lookup is
            // repeated for changeFontSizes below.
            it.findViewById<SfuiTextView>(R.id.aboutTxtTV)?.text = getText(R.string.desc_about_us)

            // getDimension returns pixels as a Float and toInt truncates, so 15.75 becomes 15.
            changeFontSizes(resources.getDimension(R.dimen.setting_label_txt).toInt(), addSizeValue, it.findViewById<SfuiTextView>(R.id.aboutTxtTV))

        }
    }

    /**
     * A back press does nothing here, while ChMessageFragment forwards it to the activity.
     */
    override fun backPressCall() {
    }

    override fun onRestCallFail(errorMsg: String) {
    }

    override fun onLoadingStart() {
    }

    override fun onLoadingStop() {
    }
}
