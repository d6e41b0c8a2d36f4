/*
 * Shows a three-tab contact and support screen: a ViewPager of contact, feedback and FAQ pages
 * linked to a TabLayout, with social icons, a submit button and a notes label below it. A
 * page-change listener sets which of those bottom controls are visible for each tab. Social icon
 * taps first open a confirmation dialog, and only its positive button opens the link. The system
 * name travels from apply through the arguments bundle to onCreate, and is used only when the FAQ
 * page is built.
 */
package com.ia.share.module.kpi.fragment

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.ia.share.module.R
import com.ia.share.module.base.BaseFragment
import com.ia.share.module.views.MontserratRegularButton
import com.ia.share.module.views.SfuiTextView

class ContactAndSupportFragment : BaseFragment(), View.OnClickListener {

    /**
     * These three hold the instance that getItem last built for each page. FragmentPagerAdapter
     * reuses fragments it has already added to the child FragmentManager without calling getItem
     * again, so after the fragment is recreated these can stay null while their pages are on
     * screen.
     */
    private var contactFragment: ContactFragment? = null
    private var fAQSFragment: FAQSFragment? = null
    private var feedBackFragment: FeedBackFragment? = null
    /**
     * Null when the arguments lack ARG_SYSTEM. It must be set before the FAQ page is built,
     * because getItem for position 2 asserts it is non-null.
     */
    private var systemName: String? = null

    private var adapterViewPager: ContactAndSupportPagerAdapter? = null

    /**
     * Must match the three positions handled in getItem and getPageTitle: 0 contact, 1 feedback, 2
     * FAQs.
     */
    private val NUM_ITEMS = 3
    /**
     * Set in onCreateView from the parent container. Until then getPageTitle returns null titles.
     */
    private var localContext: Context? = null

    override fun backPressCall() {

    }

    override fun onRestCallFail(errorMsg: String) {

    }

    override fun onLoadingStart() {

    }

    override fun onLoadingStop() {

    }

    companion object {
        private const val ARG_SYSTEM = "arg_system"
        val TAG = ContactAndSupportFragment::class.java.canonicalName

        /**
         * Stores valSystem under ARG_SYSTEM in a new Bundle, and onCreate reads it back from
         * there. Creating the fragment any other way leaves it without arguments.
         */
        @Synchronized
        fun apply(valSystem: String): Fragment {
            val fragment = ContactAndSupportFragment()
            val args = Bundle()
            args.putString(ARG_SYSTEM, valSystem)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Asserts that arguments exist, so a fragment not made by apply throws here. If the key is
        // missing, systemName stays null.
        if(arguments!!.containsKey(ARG_SYSTEM))
            systemName = arguments?.getString(ARG_SYSTEM)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Asserts a non-null container, so this fragment has to be inflated into a parent view.
        localContext = container!!.context
        return inflater.inflate(R.layout.fragment_contact_and_support_, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here rather than in onCreateView because showAdapter uses requireView, which only
        // returns the view once onCreateView has returned it.
        showAdapter()
        requireView().findViewById<ImageView>(R.id.facebook)!!.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.twitter)!!.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.instagram)!!.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.youtube)!!.setOnClickListener(this)
        requireView().findViewById<MontserratRegularButton>(R.id.submitBtn)!!.setOnClickListener(this)
    }

    private fun showAdapter() {
        adapterViewPager = ContactAndSupportPagerAdapter(childFragmentManager)
        requireView().findViewById<ViewPager>(R.id.viewPager)?.adapter = adapterViewPager
        requireView().findViewById<TabLayout>(R.id.slidingTabsIndicator)?.setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewPager), true)
        // These four lines set the position 0 layout by hand, because onPageSelected is not called
        // for the page that is shown first.
        requireView().findViewById<View>(R.id.socialView)?.visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.bottomView)?.visibility = View.VISIBLE
        requireView().findViewById<MontserratRegularButton>(R.id.submitBtn)?.visibility = View.GONE
        requireView().findViewById<SfuiTextView>(R.id.notesTV)?.visibility = View.GONE
        requireView().findViewById<ViewPager>(R.id.viewPager)?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            // For position 0 only the social row and bottom bar show. For 1 the bottom bar, submit
            // button and notes show, and the social row is hidden. For 2 all four are hidden. Any
            // other position changes nothing.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    requireView().findViewById<View>(R.id.socialView)!!.visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.bottomView)!!.visibility = View.VISIBLE
                    requireView().findViewById<MontserratRegularButton>(R.id.submitBtn)!!.visibility = View.GONE
                    requireView().findViewById<SfuiTextView>(R.id.notesTV)!!.visibility = View.GONE
                }else if (position == 1) {
                    requireView().findViewById<View>(R.id.socialView)!!.visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.bottomView)!!.visibility = View.VISIBLE
                    requireView().findViewById<MontserratRegularButton>(R.id.submitBtn)!!.visibility = View.VISIBLE
                    requireView().findViewById<SfuiTextView>(R.id.notesTV)!!.visibility = View.VISIBLE
                } else if (position == 2) {
                    requireView().findViewById<View>(R.id.socialView)!!.visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.bottomView)!!.visibility = View.GONE
                    requireView().findViewById<MontserratRegularButton>(R.id.submitBtn)!!.visibility = View.GONE
                    requireView().findViewById<SfuiTextView>(R.id.notesTV)!!.visibility = View.GONE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
        })
    }

    /**
     * An inner class, so it can read NUM_ITEMS, systemName and localContext and write the cached
     * page fields of the enclosing fragment.
     */
    inner class ContactAndSupportPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

        override fun getCount(): Int {
            return NUM_ITEMS
        }

        // Returns the fragment to display for that page
        override fun getItem(position: Int): Fragment {
            // Each call builds a fresh page and overwrites the matching cached field. The adapter
            // calls this only for positions that have no fragment yet, so the cache keeps the last
            // instance built.
            return when (position) {
                0 -> {
                    contactFragment = ContactFragment.apply() as ContactFragment
                    contactFragment as ContactFragment
                }
                1 -> {
                    feedBackFragment = FeedBackFragment.apply() as FeedBackFragment
                    feedBackFragment as FeedBackFragment
                }
                2 ->{
                    fAQSFragment = FAQSFragment.apply(systemName!!) as FAQSFragment
                    fAQSFragment as FAQSFragment
                }
                else -> contactFragment as ContactFragment
            }
        }

        // Returns the page title for the top indicator
        override fun getPageTitle(position: Int): CharSequence? {
            // Titles come from string resources through localContext, so each is null if
            // onCreateView has not run yet.
            return when (position) {
                0 -> {
                    localContext?.getString(R.string.contact)
                }
                1 ->{
                    localContext?.getString(R.string.feedback)
                }
                2 ->{
                    localContext?.getString(R.string.faqs)
                }
                else ->{
                    null
                }
            }
        }
    }

    /**
     * Dispatches on the clicked view's id. Each social icon passes its own fixed URL to
     * showDialog, and the submit button goes to the feedback page.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.facebook -> {
                showDialog("https://www.facebook.com/sampleagency")
            }
            R.id.twitter -> {
                showDialog("https://twitter.com/sampleagency")
            }
            R.id.instagram -> {
                showDialog("https://www.instagram.com/sampleagency/")
            }
            R.id.youtube -> {
                showDialog("https://www.youtube.com/user/SampleAgency")
            }
            // Does nothing until the feedback page has been added to this fragment.
            R.id.submitBtn -> (feedBackFragment ?: childFragmentManager.fragments.filterIsInstance<FeedBackFragment>().firstOrNull())?.submitFeedback()
        }

    }

    /**
     * The positive button hands the URL to showLinks. The negative button has an empty handler, so
     * it only closes the dialog.
     */
    private fun showDialog(url: String) {
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(getString(R.string.outside_alert_msg))
                .setPositiveButton(getString(R.string.open)) { dialog, id -> showLinks(url) }
                .setNegativeButton(getString(R.string.cancel_str)) { dialog, which -> }
        builder.create()
        builder.show()
    }

    private fun showLinks(url: String) {
        // Uses an ACTION_VIEW intent with the parsed URL, so the system picks which installed app
        // opens the link.
        startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse(url)))
    }

}
