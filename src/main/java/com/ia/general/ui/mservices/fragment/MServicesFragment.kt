package com.ia.general.ui.mservices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProviders
import com.ia.general.R
import com.ia.general.databinding.MServicesFragmentBinding
import com.ia.general.ui.base.BaseFragment
import com.ia.general.ui.home.listener.HomeListener
import com.ia.general.ui.home.viewmodel.HomeViewModel
import com.ia.general.ui.mservices.viewmodel.BusinessServiceViewModel
import com.ia.share.module.uikits.AppToolBarView

/**
 * The M-services tab: the services in a pager.
 */
class MServicesFragment : BaseFragment() {

    companion object {
        fun newInstance(listener: HomeListener): MServicesFragment {
            return MServicesFragment().apply {
                this.listener = listener
            }
        }
    }

    lateinit var listener: HomeListener
    private lateinit var binding: MServicesFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.m_services_fragment, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = ViewModelProviders.of(this).get(HomeViewModel::class.java)
        binding.businessServiceViewModel = ViewModelProviders.of(this).get(BusinessServiceViewModel::class.java)
        binding.toolBarView.setTittle(getString(R.string.m_services))
        binding.toolBarView.setEnableVoiceMode(isVoiceModeEnable)
        binding.toolBarView.setActionListener(object : AppToolBarView.IActionListener {
            override fun onAction(action: AppToolBarView.ActionValue) {
                when (action) {
                    AppToolBarView.ActionValue.START_PRESS -> listener.onMenuClickEvent()
                    AppToolBarView.ActionValue.VOICE_CALL -> startTextToSpeechPlayback(binding.homeRL)
                    else -> { }
                }
            }
        })
        val pages = listOf<Pair<Int, () -> Fragment>>(
            R.string.all_services to { AllMServicesFragment.newInstance(listener) }
        )
        binding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = pages.size
            override fun getItem(position: Int) = pages[position].second()
            override fun getPageTitle(position: Int) = getString(pages[position].first)
        }
        binding.navigationTabs.setupWithViewPager(binding.viewPager)
    }

    override fun backPressCall() {
        listener.onIndex(0)
    }
}
