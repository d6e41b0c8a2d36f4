/*
 * Hosts the home screen: it shows the welcome tab fragment in its content frame, and later
 * fragments are swapped into that same frame through changeFragment. Menu selections open the
 * matching screens, and items it does not handle go to the base activity. getInstance starts Home
 * on a cleared task, and logout reuses it so that signing out leaves a fresh Home.
 */
package com.ia.general.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle

import android.view.MenuItem
import androidx.fragment.app.Fragment

import com.ia.general.R
import com.ia.general.data.enums.OptionViewEnum
import com.ia.general.ui.activities.AccessibilityActivity
import com.ia.general.ui.activities.GeneralBaseActivity
import com.ia.general.ui.activities.MenuOptionActivity
import com.ia.general.ui.activities.MoreWithTittleActivity
import com.ia.general.ui.activities.ProfileActivity
import com.ia.general.ui.activities.RelatedLinkActivity
import com.ia.general.ui.home.frament.WelcomeTabFragment
import com.ia.share.module.controller.ApiController
import com.ia.share.module.pref.AppPreference

class HomeActivity : GeneralBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_landing)
        // This runs on every creation, including a recreation after rotation, so whatever fragment
        // the manager restored is replaced by a new welcome tab.
        changeFragment(WelcomeTabFragment.newInstance())

    }



    /**
     * The home menu's own items open the app's screens; the share module's option_menu_* items go
     * on to BaseActivity (OptionMenuActivity).
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every handled branch falls through to return true, marking the selection as consumed;
        // only the else branch asks the superclass.
        when (item.itemId) {
            R.id.menu_item_profile -> ProfileActivity.getInstance(this)
            R.id.menu_item_accessibility -> AccessibilityActivity.getInstance(this)
            R.id.menu_item_contact_support -> MenuOptionActivity.getInstance(this, OptionViewEnum.VIEW_CONTACT_AND_SUPPORT)
            R.id.menu_item_live_chat -> MenuOptionActivity.getInstance(this, OptionViewEnum.VIEW_LIVE_CHAT)
            R.id.menu_item_chat_bot -> showChatBotDialog()
            R.id.menu_item_related_links -> RelatedLinkActivity.getInstance(this)
            // the app's own pages, fuller than the share module's copies of them
            R.id.option_menu_about_us -> MenuOptionActivity.getInstance(this, OptionViewEnum.VIEW_ABOUT_APP)
            R.id.option_menu_privacy_policy -> MoreWithTittleActivity.getInstance(this, OptionViewEnum.VIEW_POLICY)
            R.id.option_menu_customer_charter -> MoreWithTittleActivity.getInstance(this, OptionViewEnum.VIEW_CUSTOM_CHARTER)
            R.id.menu_item_logout -> logout()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Forgets the signed-in user (the stored preferences but the language) and starts Home again
     * as a guest. A UAE PASS user is logged out of UAE PASS as well.
     */
    private fun logout() {
        // The flag is read from the stored user, so this check has to come before
        // clearAllPrefData; a null user skips the remote logout.
        if (AppPreference.getInstance(this).getUser()?.isBelmeTraUser == true) ApiController.instance.logoutBelmeTra()
        AppPreference.getInstance(this).clearAllPrefData()
        // CLEAR_TASK with NEW_TASK finishes every activity in the current task, this one included,
        // so Back cannot return to the signed-in screens.
        getInstance(this)
    }

    fun changeFragment(pFragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        // Using replace keeps one fragment in the frame at a time, and tagging with the canonical
        // class name lets the fragment be found by its class. The transaction is not added to the
        // back stack, so Back leaves the activity rather than restoring the previous fragment.
        transaction.replace(R.id.content_frame, pFragment, pFragment.javaClass.canonicalName)
        // commit is scheduled rather than run at once, and it throws if called after the
        // activity's state is saved.
        transaction.commit()
    }
    companion object {
        fun getInstance(pContext: Context) {
            val intent = Intent(pContext, HomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            pContext.startActivity(intent)
        }
    }
}
