/*
 * Shows one screen, chosen by an OptionViewEnum ordinal passed in the "ARG_VIEW" extra, inside
 * content_frame. Callers are getInstance here or GeneralBaseActivity.openMenuOption, which uses
 * the same key by name. It also hosts AccessibilityFragment, so it answers that fragment's
 * IAccessibilityListener callbacks in the same way as AccessibilityActivity.
 */
package com.ia.general.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ia.general.R
import com.ia.general.data.enums.OptionViewEnum
import com.ia.general.ui.contactandsupport.fragment.ContactAndSupportPagerFragment
import com.ia.general.ui.home.HomeActivity
import com.ia.general.ui.quicklinks.fragment.LiveChatFragment
import com.ia.share.module.iface.IAccessibilityListener
import com.ia.share.module.kpi.fragment.AccessibilityFragment
import com.ia.share.module.kpi.latest.CustomCharterFragment
import com.ia.share.module.mservices.fargment.PagerFragment
import com.ia.share.module.pref.AppPreference

class MenuOptionActivity : GeneralBaseActivity(), IAccessibilityListener {

    companion object {
        private const val ARG_VIEW = "ARG_VIEW"
        /**
         * Starts the activity rather than returning it. CLEAR_TOP reuses an existing instance in
         * the task by clearing the activities above it.
         */
        fun getInstance(pContext: Context, viewEnum: OptionViewEnum) {
            val lIntent = Intent(pContext, MenuOptionActivity::class.java)
            lIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            lIntent.putExtra(ARG_VIEW, viewEnum.ordinal)
            pContext.startActivity(lIntent)
        }
    }

    /**
     * A missing extra reads as 0, which is the ordinal of OptionViewEnum's first constant.
     */
    var viewType: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_option_view)
        // savedInstanceState is not consulted, so every onCreate, including one after recreation,
        // replaces the fragment with a fresh one.
        viewType = intent.getIntExtra(ARG_VIEW, 0)
        showView(viewType)
    }

    /**
     * Only five ordinals are handled. Any other value, for example VIEW_POLICY, leaves
     * content_frame empty.
     */
    private fun showView(viewType: Int) {
        if (viewType == OptionViewEnum.VIEW_ACCESSIBILITY.ordinal) {
            changeFragment(AccessibilityFragment.newInstance())
        } else if (viewType == OptionViewEnum.VIEW_ABOUT_APP.ordinal) {
            changeFragment(PagerFragment.newInstance(PagerFragment.ABOUT_US))
        } else if (viewType == OptionViewEnum.VIEW_CONTACT_AND_SUPPORT.ordinal) {
            changeFragment(ContactAndSupportPagerFragment.newInstance())
        } else if (viewType == OptionViewEnum.VIEW_LIVE_CHAT.ordinal) {
            changeFragment(LiveChatFragment.newInstance())
        } else if (viewType == OptionViewEnum.VIEW_CUSTOM_CHARTER.ordinal) {
            changeFragment(CustomCharterFragment())
        }
    }

    fun changeFragment(pFragment: Fragment) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // Replaces the current content, tagging the fragment with its class's canonical name.
        fragmentTransaction.replace(R.id.content_frame, pFragment, pFragment.javaClass.canonicalName)
        fragmentTransaction.commit()
    }

    /**
     * AccessibilityFragment reports its changes to the host; as in AccessibilityActivity, the
     * walkthrough opens, and a new language, theme or voice mode restarts the app at Home so
     * GeneralBaseActivity applies it.
     */
    override fun onAppWalkThrough() {
        AppPreference.getInstance(this).isWalkThrough = false
        WalkThrowActivity.getInstance(this)
    }

    /**
     * Notification changes need no action from this host.
     */
    override fun onNotification() {
    }

    override fun onLanguageChange() {
        HomeActivity.getInstance(this)
        this.finish()
    }

    override fun onThemeChange() {
        HomeActivity.getInstance(this)
        this.finish()
    }

    override fun onVoiceMode() {
        HomeActivity.getInstance(this)
        this.finish()
    }
}
