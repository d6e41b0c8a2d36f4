/*
 * Shows a fixed message screen: a profile image plus a title and message text from resources, with
 * both texts passed to the base class font sizing. A back press is forwarded to the host activity.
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

class DirectorMsgFragment : BaseFragment() {

    companion object {
        val TAG = DirectorMsgFragment::class.java.canonicalName
        fun apply() : Fragment {
            return DirectorMsgFragment()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_share_ia_msg, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each !! throws if the layout lacks that id.
        requireView().findViewById<CircleImageView>(R.id.profileImgView)!!.setImageResource(R.drawable.img_gm)
        requireView().findViewById<SfuiTextRegularView>(R.id.headerTV)!!.text = getString(R.string.gm_title)
        requireView().findViewById<SfuiTextView>(R.id.aboutTxtTV)!!.text = getString(R.string.dg_msg)
        // Each text view gets the setting_label_txt dimension in pixels, truncated to Int, which
        // is passed with addSizeValue to changeFontSizes.
        var fontSize = resources.getDimension(R.dimen.setting_label_txt).toInt()
        changeFontSizes(fontSize, addSizeValue, requireView().findViewById<SfuiTextRegularView>(R.id.headerTV)!!)
        fontSize = resources.getDimension(R.dimen.setting_label_txt).toInt()
        changeFontSizes(fontSize, addSizeValue, requireView().findViewById<SfuiTextView>(R.id.aboutTxtTV)!!)
    }

    override fun backPressCall() {
        // Does nothing if the fragment is no longer attached to an activity.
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
