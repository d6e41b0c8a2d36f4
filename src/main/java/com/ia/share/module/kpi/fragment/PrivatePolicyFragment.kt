/*
 * Shows the about-us layout with the text it already holds and scales that text. The size starts
 * from the setting_label_txt dimension and is passed with the inherited addSizeValue to
 * changeFontSizes. Back press is forwarded to the hosting activity.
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

class PrivatePolicyFragment : BaseFragment() {

    companion object {
        val TAG = PrivatePolicyFragment::class.java.canonicalName
        fun apply(): Fragment {
            return PrivatePolicyFragment()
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
        // getDimension returns pixels as a float; toInt drops the fraction, so 15.75 becomes 15.
        val fontsize = resources.getDimension(R.dimen.setting_label_txt).toInt()
        // The !! throws if the layout has no aboutTxtTV view.
        changeFontSizes(fontsize, addSizeValue, aboutTxtTV!!)
    }

    override fun backPressCall() {
        activity?.onBackPressed()
    }

    override fun onLoadingStart() {
        TODO("not implemented")
    }

    override fun onLoadingStop() {
        TODO("not implemented")
    }

    override fun onRestCallFail(errorMsg: String) {
        TODO("not implemented")
    }
}
