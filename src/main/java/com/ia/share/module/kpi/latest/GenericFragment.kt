/*
 * Fills one shared content layout for several informational screens, choosing what to show from
 * the integer "Type" argument set by `GenericActivity.showView`. For most types it also stores the
 * spoken version of the text in `PlayerContentObject.content`, which the activity's mic button
 * reads aloud. An about-app model under "arg_about_obj", when present, supplies the app names,
 * description and version. The back button pops the navigation back stack.
 */
package com.ia.share.module.kpi.latest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

import com.ia.share.module.R
import com.ia.share.module.extensions.makeGone
import com.ia.share.module.extensions.makeVisible
import com.ia.share.module.kpi.model.AboutAppModel
import com.ia.share.module.utils.PlayerContentObject

import kotlinx.android.synthetic.main.fragment_generic.*
import kotlinx.android.synthetic.main.fragment_generic.view.*

class GenericFragment : CommonFragment() {

    private var aboutAppModel: AboutAppModel? = null
    var voiceText = ""

    companion object {
        private val TAG = GenericFragment::class.java.canonicalName
        fun getTAG(): String? {
            return TAG
        }

        fun apply(): Fragment {
            return GenericFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_generic, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is null when there are no arguments, and 0 when the key is missing. Neither case
        // matches any branch below.
        val viewType = arguments?.getInt("Type")
        aboutAppModel = arguments?.getParcelable("arg_about_obj")
        // Runs for any view type whenever a model was passed. The about-app branch below then also
        // shows the name and version layouts.
        aboutAppModel?.let {
            requireView().appNameInArabic.text = it.arabicName
            requireView().appNameInEng.text = it.englishName
            requireView().contentTV.text = it.description
            requireView().versionTV.text = it.versionNo
        };
        when (viewType) {
            GenericActivity.VIEW_ABOUT_US -> {
                profileLayout.makeGone()
                contentTV.text = getString(R.string.desc_about_us)
                voiceText = getString(R.string.desc_about_us)
                // The activity's mic button speaks whatever is stored here. The privacy policy and
                // customer charter views leave it unchanged.
                PlayerContentObject.content = voiceText
            }

            GenericActivity.VIEW_CHAIRMAN_MSG -> {
                profileLayout.makeVisible()
                profileImgView.setImageResource(R.drawable.img_chairman)
                headerTV.text = getString(R.string.chairman_title)
                contentTV.text = getString(R.string.chairman_msg)
                // The spoken text joins title and message with ", ", so for example "Title" and
                // "Msg" become "Title, Msg".
                voiceText = getString(R.string.chairman_title) + ", " + getString(R.string.chairman_msg)
                PlayerContentObject.content = voiceText
            }

            GenericActivity.VIEW_DIRECTOR_G_MSG -> {
                profileLayout.makeVisible()
                profileImgView.setImageResource(R.drawable.img_gm)
                headerTV.text = getString(R.string.gm_title)
                contentTV.text = getString(R.string.dg_msg)
                voiceText = getString(R.string.gm_title) + ", " + getString(R.string.dg_msg)
                PlayerContentObject.content = voiceText
            }

            GenericActivity.VIEW_TERM_CONDITION -> {
                profileLayout.makeGone()
                contentTV.text = getString(R.string.terms_and_condition)
                voiceText = getString(R.string.terms_and_condition)
                PlayerContentObject.content = voiceText
            }

            GenericActivity.VIEW_PRIVACY_POLICY -> {
                // Only the profile is hidden, so the content view keeps whatever the layout or the
                // model block above gave it.
                profileLayout.makeGone()
            }

            GenericActivity.VIEW_CUSTOMER_CHARTER -> {
                profileLayout.makeGone()
            }

            GenericActivity.VIEW_ABOUT_APP -> {
                profileLayout.makeGone()
                appNameLayout.makeVisible()
                versionViewLayout.makeVisible()
                // Without a model, the layouts become visible but stay unfilled, and the shared
                // spoken content keeps its earlier value.
                aboutAppModel?.run {
                    appNameInArabic.text = arabicName
                    appNameInEng.text = englishName
                    contentTV.text = description
                    versionTV.text = versionNo
                    // The English name is spoken first, then the Arabic name, then the
                    // description, separated by ", ".
                    voiceText = englishName + ", " + arabicName + ", " + description
                    PlayerContentObject.content = voiceText
                }
            }
        }

        backImageView.setOnClickListener {
            // Returns to the previous destination in this navigation graph rather than finishing
            // the activity.
            NavHostFragment.findNavController(this).popBackStack()
        }
    }

}
