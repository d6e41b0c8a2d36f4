/*
 * Shows either the customer charter or the policies pager under a toolbar whose title matches the
 * chosen screen. The choice comes from an OptionViewEnum ordinal in the "ARG_VIEW" extra. The
 * toolbar's start button closes the screen, while its end and voice buttons do nothing.
 * IAccessibilityListener callbacks behave as in AccessibilityActivity: changes start Home and
 * finish this screen, and the walkthrough opens on top of it.
 */
package com.ia.general.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ia.general.R
import com.ia.general.data.enums.OptionViewEnum
import com.ia.general.ui.home.HomeActivity
import com.ia.share.module.iface.IAccessibilityListener
import com.ia.share.module.kpi.latest.CustomCharterFragment
import com.ia.share.module.mservices.fargment.PagerFragment
import com.ia.share.module.pref.AppPreference
import com.ia.share.module.uikits.AppToolBarView

class MoreWithTittleActivity : GeneralBaseActivity(), IAccessibilityListener {

    companion object {
        private const val ARG_VIEW = "ARG_VIEW"
        /**
         * Starts the activity with CLEAR_TOP, so an instance already in the task is reused rather
         * than stacked again.
         */
        fun getInstance(pContext: Context, viewEnum: OptionViewEnum) {
            val lIntent = Intent(pContext, MoreWithTittleActivity::class.java)
            lIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            lIntent.putExtra(ARG_VIEW, viewEnum.ordinal)
            pContext.startActivity(lIntent)
        }
    }

    /**
     * A missing extra reads as 0, the ordinal of OptionViewEnum's first constant.
     */
    var viewType: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_accessibility_view)
        findViewById<AppToolBarView>(R.id.toolBarView).enableTransparentView()
        findViewById<AppToolBarView>(R.id.toolBarView).setActionListener(object : AppToolBarView.IActionListener {
            override fun onAction(action: AppToolBarView.ActionValue) {
                if (action == AppToolBarView.ActionValue.START_PRESS) {
                    finish()
                }
                if (action == AppToolBarView.ActionValue.END_PRESS) {
                }
                if (action == AppToolBarView.ActionValue.VOICE_CALL) {
                }
            }
        })
        viewType = intent.getIntExtra(ARG_VIEW, 0)
        showView(viewType)
    }

    /**
     * The title is set before the fragment is swapped in. Ordinals other than these two leave the
     * toolbar untitled and content_frame empty.
     */
    private fun showView(viewType: Int) {
        if (viewType == OptionViewEnum.VIEW_CUSTOM_CHARTER.ordinal) {
            findViewById<AppToolBarView>(R.id.toolBarView).setTittle(resources.getString(R.string.customer_charter))
            changeFragment(CustomCharterFragment())
        } else if (viewType == OptionViewEnum.VIEW_POLICY.ordinal) {
            findViewById<AppToolBarView>(R.id.toolBarView).setTittle(resources.getString(R.string.policies))
            changeFragment(PagerFragment.newInstance(PagerFragment.POLICIES))
        }
    }

    fun changeFragment(pFragment: Fragment) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // Replaces the current content, tagging the fragment with its class's canonical name.
        fragmentTransaction.replace(R.id.content_frame, pFragment, pFragment.javaClass.canonicalName)
        fragmentTransaction.commit()
    }

    override fun onAppWalkThrough() {
        // The flag is cleared before the walkthrough starts, and this screen stays open beneath
        // it.
        AppPreference.getInstance(this).isWalkThrough = false
        WalkThrowActivity.getInstance(this)
    }

    /**
     * Notification changes need no action from this host.
     */
    override fun onNotification() {
    }

    /**
     * Home restarts with the new language and this screen closes, so going back does not show it
     * in the old language.
     */
    override fun onLanguageChange() {
        HomeActivity.getInstance(this);
        this.finish();
    }

    override fun onThemeChange() {
        HomeActivity.getInstance(this);
        this.finish();
    }

    override fun onVoiceMode() {
        HomeActivity.getInstance(this);
        this.finish();
    }
}
