/*
 * Hosts four bottom tabs and swaps the screen above them in one container, tabContentFrame,
 * through the child fragment manager. Every tab change goes through onIndex, and the tab listener
 * turns each selection or reselection into showTab, which builds a fresh screen for that tab.
 * Child screens receive this fragment as their HomeListener and call back to change tab or to open
 * a detail, events, publications or questionnaire screen. Those screens replace the tab's screen
 * but leave the selected tab unchanged. selectingQuietly lets onIndexWithTab mark a tab as
 * selected while showing a screen other than that tab's default.
 */
package com.ia.general.ui.home.frament

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.ia.general.R
import com.ia.general.data.model.BusinessSystemCategoryModel
import com.ia.general.data.model.NewsModel
import com.ia.general.ui.home.listener.HomeListener
import com.ia.general.ui.media.fragment.MediaFragment
import com.ia.general.ui.media.fragment.NewsDetailFragment
import com.ia.general.ui.mservices.fragment.MServicesFragment
import com.ia.general.ui.mservices.fragment.ServicesDetailFragment
import com.ia.general.ui.quicklinks.fragment.EventAndActivitiesFragment
import com.ia.general.ui.quicklinks.fragment.PublicationFragment
import com.ia.general.ui.quicklinks.fragment.QuestionariesFragment
import com.ia.share.module.pref.AppPreference

/**
 * Home's tab host: Home, M-services, Media and Quick links along the bottom, the chosen screen
 * above. The screens call back through HomeListener to switch tab or open a detail screen.
 */
class WelcomeTabFragment : Fragment(), HomeListener {

    private lateinit var tabLayout: TabLayout
    /**
     * True only inside selectQuietly, so that the selection listener skips showTab for that one
     * select call.
     */
    private var selectingQuietly = false

    companion object {
        /**
         * Tab positions, in the order onViewCreated adds the tabs.
         */
        const val TAB_HOME = 0
        const val TAB_M_SERVICES = 1
        const val TAB_MEDIA = 2
        const val TAB_QUICK_LINKS = 3

        fun newInstance(): Fragment = WelcomeTabFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dashboard_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabLayout = view.findViewById(R.id.homeTabs)
        for (title in arrayOf(R.string.home, R.string.m_services, R.string.media, R.string.quick_links)) {
            // Each tab is added unselected (false), so nothing is selected or shown yet; the first
            // screen comes from onIndex below.
            tabLayout.addTab(tabLayout.newTab().setText(title), false)
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (!selectingQuietly) showTab(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            // Tapping the current tab again rebuilds its screen, which also brings it back from a
            // detail screen opened over it.
            override fun onTabReselected(tab: TabLayout.Tab) {
                showTab(tab.position)
            }
        })
        // Runs only on first creation. After a recreation, the child fragment manager brings back
        // the screen that was shown.
        if (savedInstanceState == null) onIndex(TAB_HOME)
    }

    private fun showTab(position: Int) {
        when (position) {
            TAB_HOME -> show(HomeFragment.newInstance(this))
            TAB_M_SERVICES -> show(MServicesFragment.newInstance(this))
            TAB_MEDIA -> show(MediaFragment.newInstance(this))
            // A position outside 0 to 3 shows nothing.
            TAB_QUICK_LINKS -> show(DashBoardFragment.newInstance(this))
        }
    }

    private fun show(fragment: Fragment) {
        // replace removes whatever screen is in the frame, so only one child screen exists at a
        // time, tagged with its class name. No back-stack entry is added, so Back does not step
        // through these changes.
        childFragmentManager.beginTransaction()
            .replace(R.id.tabContentFrame, fragment, fragment.javaClass.canonicalName)
            .commit()
    }

    /**
     * Selects the tab at position, which shows its screen.
     */
    override fun onIndex(position: Int) {
        // A position with no tab does nothing.
        val tab = tabLayout.getTabAt(position) ?: return
        // An unselected tab is selected, and the listener then shows its screen. An already
        // selected tab has its screen rebuilt directly.
        if (tab.isSelected) showTab(position) else tab.select()
    }

    override fun onHomeView() = onIndex(TAB_HOME)

    override fun onMediaView() = onIndex(TAB_MEDIA)

    override fun onMServices() = onIndex(TAB_M_SERVICES)

    /**
     * Back from a screen opened over a tab (news detail, events, publications, questionnaires):
     * the current tab's own screen again.
     */
    override fun onCurrentViewWithEvent() {
        val position = tabLayout.selectedTabPosition
        // selectedTabPosition is -1 when no tab is selected; in that case the Home screen is
        // shown.
        showTab(if (position < 0) TAB_HOME else position)
    }

    override fun onIndexWithTab(position: Int, service: BusinessSystemCategoryModel) {
        // The tab is marked quietly so that its default screen is not built only to be replaced by
        // the category screen on the next line.
        tabLayout.getTabAt(position)?.let { if (!it.isSelected) selectQuietly(it) }
        // The M-services tab opened at the service's category.
        show(MServicesFragment.newInstance(this, service))
    }

    /**
     * Detail screens replace the tab's screen and leave the selected tab as it is.
     * onCurrentViewWithEvent or a tap on the tab returns to the tab's own screen.
     */
    override fun onAllServiceDetailView(service: BusinessSystemCategoryModel) {
        show(ServicesDetailFragment.newInstance(service, this))
    }

    override fun onNewsDetailView(newsModel: NewsModel) {
        show(NewsDetailFragment.newInstance(this, newsModel))
    }

    override fun onEventAndActivity() {
        show(EventAndActivitiesFragment.newInstance(this))
    }

    override fun onPublications() {
        show(PublicationFragment.newInstance(this))
    }

    override fun onQuestionaires() {
        show(QuestionariesFragment.newInstance(this))
    }

    /**
     * The options menu; a chosen item goes to the activity's onOptionsItemSelected.
     */
    override fun onMenuClickEvent() {
        // Anchored to the tab row, so the menu opens beside it.
        val popup = PopupMenu(requireContext(), tabLayout)
        popup.menuInflater.inflate(R.menu.home_option_menu, popup.menu)
        // Profile and logout are for a signed-in user only.
        val signedIn = AppPreference.getInstance(requireContext()).getUser() != null
        popup.menu.findItem(R.id.menu_item_profile).isVisible = signedIn
        popup.menu.findItem(R.id.menu_item_logout).isVisible = signedIn
        // Returns the activity's result, which tells PopupMenu whether the click was handled.
        popup.setOnMenuItemClickListener { requireActivity().onOptionsItemSelected(it) }
        popup.show()
    }

    /**
     * Marks a tab as the current one without showing its first screen.
     */
    private fun selectQuietly(tab: TabLayout.Tab) {
        // select dispatches to the listener before it returns, so clearing the flag right
        // afterwards limits it to this one call.
        selectingQuietly = true
        tab.select()
        selectingQuietly = false
    }
}
