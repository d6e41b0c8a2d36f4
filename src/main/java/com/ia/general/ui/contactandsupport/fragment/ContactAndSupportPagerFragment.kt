package com.ia.general.ui.contactandsupport.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.ia.general.R
import com.ia.general.ui.base.BaseFragment
import com.ia.share.module.uikits.AppToolBarView

/**
 * Contact and support: the offices, the contact channels, the FAQs and the feedback form, one
 * page each under a row of tabs.
 */
class ContactAndSupportPagerFragment : BaseFragment() {

    /**
     * Must match the positions handled in getItem and getPageTitle.
     */
    private val NUM_ITEMS = 4

    companion object {
        fun newInstance(): ContactAndSupportPagerFragment {
            return ContactAndSupportPagerFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.contact_and_support_pager_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolBarView = view.findViewById<AppToolBarView>(R.id.toolBarView)
        toolBarView.setTittle(resources.getString(R.string.contact_support))
        toolBarView.enableTransparentView()
        toolBarView.setEnableVoiceMode(isVoiceModeEnable)
        toolBarView.setActionListener(object : AppToolBarView.IActionListener {
            override fun onAction(action: AppToolBarView.ActionValue) {
                when (action) {
                    // The start action closes the host activity, as Back does.
                    AppToolBarView.ActionValue.START_PRESS -> activity?.finish()
                    AppToolBarView.ActionValue.END_PRESS -> { }
                    // Reads the page on screen aloud.
                    AppToolBarView.ActionValue.VOICE_CALL -> startTextToSpeechPlayback(currentPageView() ?: view)
                }
            }
        })

        // The pages belong to this fragment, so they go through its child fragment manager.
        val viewPager = view.findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = ContactAndSupportPagerAdapter(childFragmentManager)
        view.findViewById<TabLayout>(R.id.slidingTabsIndicator).setupWithViewPager(viewPager, true)
    }

    /**
     * The view of the page the pager shows, or null before the pages are built.
     */
    private fun currentPageView(): View? {
        val viewPager = view?.findViewById<ViewPager>(R.id.viewPager) ?: return null
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>".
        return childFragmentManager.findFragmentByTag("android:switcher:" + viewPager.id + ":" + viewPager.currentItem)?.view
    }

    override fun backPressCall() {
        activity?.finish()
    }

    inner class ContactAndSupportPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

        override fun getCount(): Int {
            return NUM_ITEMS
        }

        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> ContactFragment.newInstance()
                1 -> ContactTimingAndLinkFragment.newInstance()
                2 -> FaqFragment.newInstance()
                else -> FeedBackFragment.newInstance()
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                0 -> getString(R.string.contact_offices)
                1 -> getString(R.string.contact_us)
                2 -> getString(R.string.faqs)
                3 -> getString(R.string.feedback)
                else -> null
            }
        }
    }
}
