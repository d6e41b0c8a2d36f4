/*
 * Hosts a three-tab contact-and-support screen: a ViewPager of contact, feedback and FAQ pages,
 * with social icons and a submit button sharing the lower part of the layout. apply puts the
 * system name into the arguments, onCreate reads it back, and the FAQ page receives it when the
 * adapter builds that page. The inner adapter records each page fragment in a field of this class
 * as it is created or restored. onPageSelected and onClick read those fields to switch the visible
 * controls, pass voice text to PlayerContentObject and forward the submit tap.
 */
package com.ia.share.module.kpi.latest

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
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.ia.share.module.R
import com.ia.share.module.extensions.makeGone
import com.ia.share.module.extensions.makeInvisible
import com.ia.share.module.extensions.makeVisible
import com.ia.share.module.extensions.onClick
import com.ia.share.module.utils.PlayerContentObject
import com.ia.share.module.views.MontserratRegularButton
import com.ia.share.module.views.SfuiTextView

/**
 * Implements View.OnClickListener itself, so one onClick handles the four social icons and the
 * submit button.
 */
class ContactsSupportsFragment : CommonFragment(),View.OnClickListener {

    /**
     * Page count returned by getCount, so positions run from 0 to 2.
     */
    private val NUM_ITEMS = 3
    private var adapterViewPager: ContactAndSupportPagerAdapter? = null
    private var localContext: Context? = null
    /**
     * Last page reported by onPageSelected, starting at 0.
     */
    private var indexofPager = 0
    private var fAQSFragment: FaqFragment?=null
    private var feedBackFragment: FeedbackFragment? =null
    private var contactFragment: ContactInfoFragment? =null
    /**
     * Set only when the arguments hold ARG_SYSTEM, and the FAQ page is built with it, so the
     * fragment has to come from apply.
     */
    private var systemName: String? = null

    companion object {
        private const val ARG_SYSTEM = "arg_system"
        val TAG: String = ContactsSupportsFragment::class.java.canonicalName
        @Synchronized
        fun apply(valSystem: String) : Fragment {
            val fragment : Fragment = ContactsSupportsFragment()
            val bundle = Bundle()
            bundle.putString(ARG_SYSTEM,valSystem)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        // The !! means arguments must be present, and apply always sets them.
        if (arguments?.containsKey(ARG_SYSTEM)!!) {
            systemName = arguments?.getString(ARG_SYSTEM)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Takes the context from the container, so a parent view must be supplied.
        localContext = container!!.context
        return inflater.inflate(R.layout.fragment_contact_and_support, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after inflation because showAdapter looks up views through requireView.
        showAdapter()

        requireView().findViewById<ImageView>(R.id.facebook).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.twitter).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.instagram).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.youtube).setOnClickListener(this)
        requireView().findViewById<MontserratRegularButton>(R.id.submitBtn).setOnClickListener(this)

        requireView().findViewById<ImageView>(R.id.backImageView).onClick {
            // Leaves this screen through the navigation controller, unlike the charter page.
            NavHostFragment.findNavController(this).popBackStack()
        }
    }

    private fun showAdapter() {
        // Uses childFragmentManager so the page fragments are owned by this fragment and restored
        // with it.
        adapterViewPager = ContactAndSupportPagerAdapter(childFragmentManager)
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = adapterViewPager
        val tabLayout = requireView().findViewById<TabLayout>(R.id.slidingTabsIndicator)
        // Tab titles come from getPageTitle, and passing true lets the tabs refresh when the
        // adapter changes.
        tabLayout.setupWithViewPager(requireView().findViewById(R.id.viewPager),true)

        // Sets the controls for page 0 by hand, since onPageSelected does not fire for the page
        // shown at start.
        requireView().findViewById<View>(R.id.socialView).makeVisible()
        requireView().findViewById<LinearLayout>(R.id.bottomView).makeVisible()
        requireView().findViewById<MontserratRegularButton>(R.id.submitBtn).makeGone()
        requireView().findViewById<SfuiTextView>(R.id.notesTV).makeGone()


        requireView().findViewById<ViewPager>(R.id.viewPager).setOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                indexofPager = position
                // Page 0 shows the social icons and bottom bar. Page 1 hides the icons and shows
                // the bottom bar with the submit button, keeping notesTV invisible so it still
                // takes space. Page 2 hides all four.
                if (position == 0){

                    requireView().findViewById<View>(R.id.socialView).makeVisible()
                    requireView().findViewById<LinearLayout>(R.id.bottomView).makeVisible()
                    requireView().findViewById<MontserratRegularButton>(R.id.submitBtn).makeGone()
                    requireView().findViewById<SfuiTextView>(R.id.notesTV).makeGone()

                    // instantiateItem has set contactFragment, also for a page restored with this
                    // fragment.
                    PlayerContentObject.setContent(contactFragment!!.getVoiceText())
                }else if (position == 1){

                    requireView().findViewById<View>(R.id.socialView).makeGone()
                    requireView().findViewById<LinearLayout>(R.id.bottomView).makeVisible()
                    requireView().findViewById<MontserratRegularButton>(R.id.submitBtn).makeVisible()
                    requireView().findViewById<SfuiTextView>(R.id.notesTV).makeInvisible()

                    // Relies on instantiateItem in the same way as page 0, and page 2 sends no
                    // voice text.
                    PlayerContentObject.setContent(feedBackFragment!!.getVoiceText())
                }else if (position == 2){
                    requireView().findViewById<View>(R.id.socialView).makeGone()
                    requireView().findViewById<LinearLayout>(R.id.bottomView).makeGone()
                    requireView().findViewById<MontserratRegularButton>(R.id.submitBtn).makeGone()
                    requireView().findViewById<SfuiTextView>(R.id.notesTV).makeGone()
                }
            }

        })
    }


    /**
     * Inner so getItem and instantiateItem can write the page fields of the enclosing fragment.
     */
    inner class ContactAndSupportPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
        override fun getCount(): Int {
            return NUM_ITEMS
        }

        /**
         * Each call creates a new page fragment and keeps it in a field, so onPageSelected and
         * onClick can reach it. The adapter calls this only for pages not already held by the
         * child FragmentManager; instantiateItem keeps those in the fields too.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> {
                    contactFragment = ContactInfoFragment.apply() as ContactInfoFragment
                    contactFragment as ContactInfoFragment
                }
                1 ->{
                    feedBackFragment = FeedbackFragment.apply() as FeedbackFragment
                    feedBackFragment as FeedbackFragment
                }
                2 -> {
                    fAQSFragment = FaqFragment.apply(systemName!!) as FaqFragment
                    fAQSFragment as FaqFragment
                }
                else -> {
                    // Not reached while getCount returns NUM_ITEMS.
                    contactFragment as ContactInfoFragment
                }
            }
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The superclass returns the page the child FragmentManager already holds, or else
            // calls getItem. Matching on the returned type, not on position, picks the field to
            // fill.
            val fragment = super.instantiateItem(container, position)
            when (fragment) {
                is ContactInfoFragment -> contactFragment = fragment
                is FeedbackFragment -> feedBackFragment = fragment
                is FaqFragment -> fAQSFragment = fragment
            }
            return fragment
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                // Titles follow the order of getItem: contact, feedback, FAQ.
                0 -> getString(R.string.tab_contact)
                1 -> getString(R.string.tab_feedback)
                2 -> getString(R.string.tab_faqs)
                else -> null
            }
        }
    }

    /**
     * Asks for confirmation before opening an outside link. Only the positive button calls
     * showLinks, and cancel just closes the dialog.
     */
    private fun showDialog(url:String){
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(getString(R.string.outside_alert_msg))
            .setPositiveButton(getString(R.string.open)) { _, _ ->
                showLinks(url)
            }
            .setNegativeButton(getString(R.string.cancel_str)) { _, _ -> }
        builder.create()
        builder.show()
    }

    private fun showLinks(url:String){
        // Hands the URL to whatever activity handles ACTION_VIEW for it.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun onClick(view: View) {
        // Each social icon opens its fixed profile address through showDialog.
        when (view.id){
            R.id.facebook -> {
                showDialog("https://facebook.example/sampleorg")
            }
            R.id.twitter -> {
                showDialog("https://twitter.example/sampleorg")
            }
            R.id.instagram -> {
                showDialog("https://instagram.example/sampleorg/")
            }
            R.id.youtube -> {
                showDialog("https://youtube.example/user/SampleOrg")
            }
            R.id.submitBtn -> {
                // The null check skips the tap when the feedback page has not been instantiated
                // yet.
                if (feedBackFragment != null) feedBackFragment!!.submitFeedback()
            }
        }
    }

}
