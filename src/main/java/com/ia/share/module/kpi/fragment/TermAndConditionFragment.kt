/*
 * Reuses the about-us layout but replaces its body with the terms-and-conditions string, then
 * scales the text the same way the other info screens do, from setting_label_txt plus the
 * inherited addSizeValue. Back press goes to the hosting activity, and the loading and failure
 * callbacks do nothing.
 */
package com.ia.share.module.kpi.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.ia.share.module.R
import com.ia.share.module.base.BaseFragment

import kotlinx.android.synthetic.main.fragment_share_about_us.*

class TermAndConditionFragment : BaseFragment() {


    companion object {
        val TAG = TermAndConditionFragment::class.java.canonicalName
        fun apply(): Fragment {
            return TermAndConditionFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_share_about_us, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Done in onViewCreated because the synthetic aboutTxtTV lookup needs the inflated view.
        aboutTxtTV.text = getText(R.string.terms_and_condition)
        // Pixel size truncated to an int, so 15.75 becomes 15.
        val fontsize = resources.getDimension(R.dimen.setting_label_txt).toInt()
        changeFontSizes(fontsize, addSizeValue, aboutTxtTV)
    }

    override fun backPressCall() {
        activity?.onBackPressed()
    }

    override fun onLoadingStart() {
    }

    override fun onLoadingStop() {
    }

    override fun onRestCallFail(errorMsg: String) {
    }
}
