/*
 * Builds the M-services pager in two steps. onViewCreated first sets up a fixed all-services page
 * and an adapter that reads the mutable pages list. It then observes serviceCardData and loads the
 * stored services. Each list that arrives goes to showCategoryTabs, which rebuilds every page
 * after the first and chooses the page to show; when the stored list is empty, at most one server
 * request comes first. openCategory is used once and then cleared, and later updates keep the page
 * that was on screen when its id still exists.
 */
package com.ia.general.ui.mservices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.PagerAdapter
import com.ia.general.R
import com.ia.general.data.model.BusinessSystemCategoryModel
import com.ia.general.databinding.MServicesFragmentBinding
import com.ia.general.ui.base.BaseFragment
import com.ia.general.ui.home.listener.HomeListener
import com.ia.general.ui.home.viewmodel.HomeViewModel
import com.ia.general.ui.mservices.viewmodel.BusinessServiceViewModel
import com.ia.share.module.uikits.AppToolBarView

/**
 * The M-services tab: all services, then one tab for each service category (and one for the
 * services without a category), in a pager. The category tabs come from the stored services, or
 * from the server when none are stored yet.
 */
class MServicesFragment : BaseFragment() {

    companion object {
        /**
         * With a category, its tab is the one shown once the tabs are known.
         */
        fun newInstance(listener: HomeListener, category: BusinessSystemCategoryModel? = null): MServicesFragment {
            return MServicesFragment().apply {
                this.listener = listener
                this.openCategory = category
            }
        }
    }

    lateinit var listener: HomeListener
    /**
     * Read by the first showCategoryTabs call, which then sets it back to null.
     */
    private var openCategory: BusinessSystemCategoryModel? = null
    private lateinit var binding: MServicesFragmentBinding
    private lateinit var businessServiceViewModel: BusinessServiceViewModel

    /** A tab: its title, a stable id for the pager, and how to make its page. */
    private class Page(val title: String, val id: Long, val make: () -> Fragment)

    /**
     * The adapter reads this list on every call, and index 0 always holds the all-services page.
     */
    private val pages = ArrayList<Page>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.m_services_fragment, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = ViewModelProviders.of(this).get(HomeViewModel::class.java)
        businessServiceViewModel = ViewModelProviders.of(this).get(BusinessServiceViewModel::class.java)
        binding.businessServiceViewModel = businessServiceViewModel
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
        // Cleared so that a view created again on the same instance starts from the single fixed
        // page.
        pages.clear()
        pages.add(Page(getString(R.string.all_services), 0L) { AllMServicesFragment.newInstance(listener) })
        binding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = pages.size
            override fun getItem(position: Int) = pages[position].make()
            // FragmentPagerAdapter tags its fragments by this id, so a stable id lets it find the
            // page it already made for a tab, even after the tab has moved to another position.
            override fun getItemId(position: Int) = pages[position].id
            override fun getPageTitle(position: Int) = pages[position].title
            // After notifyDataSetChanged, the all-services page stays where it is. Every other
            // page is removed and placed again by its id, since category pages can shift when the
            // list changes.
            override fun getItemPosition(item: Any) =
                if (item is AllMServicesFragment) PagerAdapter.POSITION_UNCHANGED else PagerAdapter.POSITION_NONE
        }
        binding.navigationTabs.setupWithViewPager(binding.viewPager)

        // Local to this view, so the server is asked at most once per view. An empty reply after
        // that shows only the all-services page.
        var askedServer = false
        businessServiceViewModel.serviceCardData.observe(viewLifecycleOwner, Observer { services ->
            if (services.isNullOrEmpty() && !askedServer) {
                // Nothing stored yet: the categories come with the server's list.
                askedServer = true
                businessServiceViewModel.getAllServices(viewLifecycleOwner, 1)
            } else {
                // A null list counts as empty, which leaves only the all-services page.
                showCategoryTabs(services ?: emptyList())
            }
        })
        // The stored services arrive through serviceCardData, in the observer above.
        businessServiceViewModel.getServicesFromDb(viewLifecycleOwner)
    }

    /**
     * One tab for each category of the services, in category order, then one for the services
     * without a category if there are any.
     */
    private fun showCategoryTabs(services: List<BusinessSystemCategoryModel>) {
        // Id of the page on screen before the rebuild, used to find the same tab again at its new
        // index. It is null when the pager's item has no page.
        val current = pages.getOrNull(binding.viewPager.currentItem)?.id
        // One tab per distinct categorySequence, ordered by it. Services with a null sequence are
        // left for the other-services tab. For sequences B, A, B and null, this gives tabs A and B
        // and then Other.
        val categories = services.filter { it.categorySequence != null }
            .distinctBy { it.categorySequence }
            .sortedBy { it.categorySequence }
        // Removes every page after index 0, so the all-services page stays.
        pages.subList(1, pages.size).clear()
        for (category in categories) {
            // A missing name gives an empty tab title.
            val name = (if (isArabicLang()) category.categoryAR else category.categoryEN) ?: ""
            // Category ids are odd (low bit 1), while the other-services page uses 2 and all
            // services uses 0, so neither can clash with a category. For example, a hash of 5
            // gives (5 shl 1) or 1 = 11, and a hash of -3 gives -5.
            pages.add(Page(name, category.categorySequence.hashCode().toLong() shl 1 or 1L) {
                BusinessCategoryServicesFragment.newInstance(listener, category)
            })
        }
        if (services.any { it.categorySequence == null }) {
            pages.add(Page(getString(R.string.other_services), 2L) {
                BusinessCategoryServicesFragment.newInstance(listener, null)
            })
        }
        // Makes the pager call getCount and getItemPosition again for the rebuilt list.
        binding.viewPager.adapter?.notifyDataSetChanged()

        val wanted = openCategory
        val target = if (wanted != null) {
            openCategory = null
            // Category i sits at page i + 1 because page 0 is all services. A category not in the
            // list falls back to page 0.
            categories.indexOfFirst { it.categorySequence == wanted.categorySequence }.let { if (it < 0) 0 else it + 1 }
        } else {
            // Otherwise the page that was on screen is found again by id. If its category is gone,
            // page 0 is shown.
            pages.indexOfFirst { it.id == current }.let { if (it < 0) 0 else it }
        }
        binding.viewPager.currentItem = target
    }

    override fun backPressCall() {
        listener.onIndex(0)
    }
}
