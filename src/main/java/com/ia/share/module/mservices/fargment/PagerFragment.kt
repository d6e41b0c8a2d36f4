/*
 * Shows a tabbed pager of GeneralAboutFragment pages whose set depends on a page type, either
 * ABOUT_US or POLICIES. The type travels through newInstance's arguments into onCreate, which also
 * writes it to the shared companion mType. onViewCreated then reads the instance's pageType to
 * fill a MyFragmentPagerAdapter, sets the RTLViewPager's direction for Arabic, and binds the
 * TabLayout to the pager. setType only matters for an instance created without arguments, since
 * onCreate otherwise overwrites mType.
 */
package com.ia.share.module.mservices.fargment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IntDef
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.ia.share.module.R
import com.ia.share.module.enums.MServicePageTypesEnum
import com.ia.share.module.mservices.adapter.MyFragmentPagerAdapter
import com.ia.share.module.store.ShareStore
import com.ia.share.module.utils.Constant
import com.ia.share.module.utils.LocaleHelper
import com.ia.share.module.views.RTLViewPager
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class PagerFragment : Fragment(){

    /**
     * Created anew in each onViewCreated, so it holds only the pages of the current view.
     */
    lateinit var vpAdapter: MyFragmentPagerAdapter

    /**
     * Per-instance copy taken in onCreate, so a later setType or another instance's onCreate does
     * not change which tabs this one builds.
     */
    @Type
    private var pageType = ABOUT_US

    companion object {
        val ARG_TYPE = "pager_type"

        const val ABOUT_US = 1
        const val POLICIES = 2

        /**
         * mType lives in the companion, so every PagerFragment shares one value; each instance
         * copies it in onCreate and builds its tabs from that copy.
         */
        @Type
        private var mType = ABOUT_US

        @IntDef(ABOUT_US, POLICIES)
        @Retention(AnnotationRetention.SOURCE)
        annotation class Type

        /**
         * Has effect only on fragments whose onCreate runs without arguments; otherwise the
         * argument value replaces mType.
         */
        fun setType(@Type type: Int) {
            mType = type
        }

        @JvmStatic
        fun newInstance(type: Int): PagerFragment {
            val fragment = PagerFragment()
            val args = Bundle()
            args.putInt(ARG_TYPE, type)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getInt returns 0 when the key is missing, and 0 matches neither branch in
            // onViewCreated, so such a fragment shows no tabs.
            mType = it.getInt(ARG_TYPE)
        }
        pageType = mType

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses childFragmentManager so the page fragments belong to this fragment rather than the
        // activity.
        vpAdapter = MyFragmentPagerAdapter(childFragmentManager)
        val regOption = ShareStore.instance.regOption

        val url = regOption?.kpiGeneral ?: ""

        // Tabs appear in the order added: five pages for ABOUT_US and three for POLICIES, each
        // given the same url.
        when(pageType){
            ABOUT_US -> {
                vpAdapter.addFragment(GeneralAboutFragment.newInstance(MServicePageTypesEnum.ABOUT_US.value, url),
                    getString(R.string.about_us))
                vpAdapter.addFragment(GeneralAboutFragment.newInstance(MServicePageTypesEnum.CHAIRMAN_MESSAGE.value, url),
                    getString(R.string.chairmain_message))
                vpAdapter.addFragment(GeneralAboutFragment.newInstance(MServicePageTypesEnum.DIRECTOR_GENERAL_MESSAGE.value, url),
                    getString(R.string.option_menu_director_general_message))
                vpAdapter.addFragment(GeneralAboutFragment.newInstance(MServicePageTypesEnum.TASKS.value, url),
                    getString(R.string.tasks))
                vpAdapter.addFragment(GeneralAboutFragment.newInstance(MServicePageTypesEnum.STRATEGY.value, url), getString(R.string.strategy))
            }

            POLICIES -> {
                vpAdapter.addFragment(GeneralAboutFragment.newInstance(MServicePageTypesEnum.TERMS_CONDITIONS.value, url),
                    getString(R.string.terms_conditions))
                vpAdapter.addFragment(GeneralAboutFragment.newInstance(MServicePageTypesEnum.PRIVACY_POLICY.value, url),
                    getString(R.string.privacy_policy))
                vpAdapter.addFragment(GeneralAboutFragment.newInstance(MServicePageTypesEnum.ELECTRONIC_POLICY.value, url),
                    getString(R.string.eparticipant))
            }
        }

        // Arabic pages are swiped right-to-left
        val isRtl = LocaleHelper.getLanguage(context!!).equals(Constant.LANGUAGE_ARABIC)
        if (isRtl){
            view.findViewById<RTLViewPager>(R.id.viewPager).isReversed = true
        }else{
            view.findViewById<RTLViewPager>(R.id.viewPager).isReversed = false
        }
        view.findViewById<RTLViewPager>(R.id.viewPager).adapter = vpAdapter
        // setupWithViewPager builds tabs from the adapter attached to the pager, so the adapter is
        // set on the line before.
        view.findViewById<TabLayout>(R.id.navigationTabs).setupWithViewPager(view.findViewById<RTLViewPager>(R.id.viewPager))
    }

}
