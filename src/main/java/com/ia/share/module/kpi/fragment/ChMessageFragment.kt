/*
 * Shows a fixed chairman message screen that takes no arguments. onViewCreated fills a circular
 * profile image, a header and the message body from resources. It then passes the header and body
 * views, each with the setting-label dimension and addSizeValue, to changeFontSizes from
 * BaseFragment. A back press is forwarded to the hosting activity.
 */
package com.ia.share.module.kpi.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.ia.share.module.R
import com.ia.share.module.base.BaseFragment
import com.ia.share.module.views.CircleImageView
import com.ia.share.module.views.SfuiTextRegularView
import com.ia.share.module.views.SfuiTextView

class ChMessageFragment : BaseFragment() {
    companion object {
        val TAG: String = ChMessageFragment::class.java.canonicalName!!

        fun apply(): Fragment {
            return ChMessageFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_share_ia_msg, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs only after onCreateView returned a view, so the non-null assertion
        // holds at this point.
        this.view!!.let {
            it.findViewById<CircleImageView>(R.id.profileImgView)
                .setImageResource(R.drawable.img_chairman)
            it.findViewById<SfuiTextRegularView>(R.id.headerTV).text = getString(R.string.chairman_title)
            it.findViewById<SfuiTextView>(R.id.aboutTxtTV).text = getString(R.string.chairman_msg)

            // The header and body calls pass the same truncated base size and the same
            // addSizeValue, so both views are sized from one setting.
            changeFontSizes(resources.getDimension(R.dimen.setting_label_txt).toInt(), addSizeValue, it.findViewById<SfuiTextRegularView>(R.id.headerTV))

            changeFontSizes(resources.getDimension(R.dimen.setting_label_txt).toInt(), addSizeValue, it.findViewById<SfuiTextView>(R.id.aboutTxtTV))

        }

    }

    override fun backPressCall() {
        // activity is null once the fragment is detached, and the safe call then does nothing.
        activity?.onBackPressed()
    }

    override fun onRestCallFail(errorMsg: String) {
        TODO("not implemented")
    }

    override fun onLoadingStart() {
        TODO("not implemented")
    }

    override fun onLoadingStop() {
        TODO("not implemented")
    }
}
