/*
 * Shows a quick-links dashboard whose tiles either launch another installed app by package name or
 * ask a HomeListener to switch screens. onCreateView inflates the data-bound layout, then
 * onViewCreated gets a HomeViewModel, sets up the toolbar and wires every click listener, so
 * binding exists before any toolbar voice action reads binding.homeRL. All navigation goes through
 * homeListener(), which falls back to a parent fragment that implements HomeListener and does
 * nothing when neither is available.
 */
package com.ia.general.ui.home.frament

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders

import com.ia.general.R
import com.ia.general.databinding.DashboardHomeFragmentBinding
import com.ia.general.ui.base.BaseFragment
import com.ia.general.ui.home.listener.HomeListener
import com.ia.general.ui.home.viewmodel.HomeViewModel
import com.ia.general.ui.views.Utils
import com.ia.share.module.uikits.AppToolBarView
import com.ia.share.module.views.MontserratBoldTextView

class DashBoardFragment : BaseFragment() {

    /**
     * Scoped to this fragment through ViewModelProviders.of(this) and assigned in onViewCreated.
     */
    private lateinit var viewModel: HomeViewModel
    /**
     * Assigned in onCreateView; the VOICE_CALL action reads binding.homeRL, so it must run after
     * view creation or the lateinit access throws.
     */
    private lateinit var binding: DashboardHomeFragmentBinding

    companion object {
        /**
         * Build through this factory: listener is lateinit and only assigned here, so
         * back press and the listener-driven actions go to the hosting HomeListener if it was
         * never set.
         */
        fun newInstance(listener: HomeListener): DashBoardFragment {
            return DashBoardFragment().apply {
                this.listener = listener

            }
        }
    }

    lateinit var listener: HomeListener

    /** The listener, or after recreation the HomeListener that hosts this fragment. */
    private fun homeListener(): HomeListener? =
        if (::listener.isInitialized) listener else parentFragment as? HomeListener

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dashboard_home_fragment,
            container,
            false
        )
        // Lets LiveData expressions in the layout update with this fragment's lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(HomeViewModel::class.java)
        // The same AppToolBarView is looked up by id again for each setting below.
        requireView().findViewById<AppToolBarView>(R.id.toolBarView).setTittle(resources.getString(R.string.quick_links))
        requireView().findViewById<AppToolBarView>(R.id.toolBarView).enableTransparentView()
        // The voice flag is inherited, so its value here is whatever state the superclass has set
        // by this point.
        requireView().findViewById<AppToolBarView>(R.id.toolBarView).setEnableVoiceMode(isVoiceModeEnable)
        requireView().findViewById<AppToolBarView>(R.id.toolBarView).setActionListener(object : AppToolBarView.IActionListener {
            override fun onAction(action: AppToolBarView.ActionValue) {
                when {
                    // START_PRESS opens the menu, while END_PRESS is consumed without any action.
                    action == AppToolBarView.ActionValue.START_PRESS -> homeListener()?.onMenuClickEvent()
                    action == AppToolBarView.ActionValue.END_PRESS -> { }
                    // Reads aloud the text collected from the homeRL subtree.
                    action == AppToolBarView.ActionValue.VOICE_CALL -> startTextToSpeechPlayback(binding.homeRL)
                }
            }
        })
        requireView().findViewById<MontserratBoldTextView>(R.id.labelQuickLinkTv).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.lrView).setOnClickListener {
            // The app is picked by package name; context!! throws if the click arrives while the
            // fragment is detached.
            Utils.openIAApplication(context!!,"com.ia.SSLRS")

        }
        requireView().findViewById<RelativeLayout>(R.id.complaint).setOnClickListener {
            Utils.openIAApplication(context!!,"com.ia.sidrs")

        }

        requireView().findViewById<RelativeLayout>(R.id.newsList).setOnClickListener {
            // This class maps newsList to index 2, serviceList to 1 and back press to 0.
            homeListener()?.onIndex(2)
        }

        requireView().findViewById<RelativeLayout>(R.id.upComingEvents).setOnClickListener {
            homeListener()?.onEventAndActivity()
        }
        requireView().findViewById<RelativeLayout>(R.id.questionnairesView).setOnClickListener {
            homeListener()?.onQuestionaires()
        }

        requireView().findViewById<RelativeLayout>(R.id.publications).setOnClickListener {
            homeListener()?.onPublications()
        }
        requireView().findViewById<RelativeLayout>(R.id.serviceList).setOnClickListener {
            homeListener()?.onIndex(1)
        }
    }

    override fun backPressCall() {
        super.backPressCall()
        // After the base handling, a back press returns the listener to index 0.
        homeListener()?.onIndex(0)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

}
