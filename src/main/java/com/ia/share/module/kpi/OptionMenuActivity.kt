/*
 * Shows one of several option-menu pages in a single screen, chosen by an integer view type
 * carried in the launching intent. The companion's getInstance puts that type into the intent, and
 * onCreate reads it back, sets up the toolbar, then calls showView. showView sets the toolbar
 * title and, for four of the six types, navigates the hosted navigation graph to the matching
 * fragment. Both the toolbar's start button and the back key simply finish the activity.
 */
package com.ia.share.module.kpi

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.ia.share.module.R
import com.ia.share.module.base.BaseActivity
import com.ia.share.module.uikits.AppToolBarView

class OptionMenuActivity : BaseActivity() {

    /**
     * Holds the type read from the intent in onCreate, and stays 0 until then.
     */
    var viewType: Int = 0

    companion object {

        private var ARG_VIEW: String = "arg_view"
        private val TAG: String? = OptionMenuActivity::class.java.canonicalName

        const val VIEW_ABOUT_US = 100
        const val VIEW_CHAIRMAN_MSG = 101
        const val VIEW_DIRECTOR_G_MSG = 102
        const val VIEW_TERM_CONDITION = 103
        const val VIEW_PRIVACY_POLICY = 104
        const val VIEW_CUSTOMER_CHARTER = 105

        /**
         * Starts the activity rather than returning an instance, storing the type under ARG_VIEW
         * so onCreate can read it back.
         */
        fun getInstance(pContext: Context, viewType: Int) {
            val intent = Intent(pContext, OptionMenuActivity::class.java)
            intent.putExtra(ARG_VIEW, viewType)
            pContext.startActivity(intent)
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_share_profile)

        // When the extra is missing, this falls back to the about-us page.
        viewType = intent.getIntExtra(ARG_VIEW, VIEW_ABOUT_US)

        // Must run after setContentView, because it looks up R.id.toolBar in the inflated layout.
        addToolBarView()

        showView(viewType)
    }

    private fun showView(viewType: Int) {

        // Requires the layout to hold a fragment with id nav_host_fragment; the !! throws if it is
        // absent.
        var navController: NavController = NavHostFragment.findNavController(
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        )
        // ABOUT_US and CUSTOMER_CHARTER only change the title and leave the host on its starting
        // destination. Any other value, such as 0, matches no branch, so neither the title nor the
        // destination changes.
        when (viewType) {

            VIEW_ABOUT_US -> {
                findViewById<AppToolBarView>(R.id.toolBar).setTittle(getString(R.string.option_menu_about_us))
            }
            VIEW_CHAIRMAN_MSG -> {
                findViewById<AppToolBarView>(R.id.toolBar).setTittle(getString(R.string.option_menu_chairman_message))
                navController.navigate(R.id.chMessageFragment)
            }
            VIEW_DIRECTOR_G_MSG -> {
                findViewById<AppToolBarView>(R.id.toolBar).setTittle(getString(R.string.option_menu_director_general_message))
                navController.navigate(R.id.directorMsgFragment)
            }
            VIEW_TERM_CONDITION -> {
                findViewById<AppToolBarView>(R.id.toolBar).setTittle(getString(R.string.option_menu_terms_condition))
                navController.navigate(R.id.termAndConditionFragment)
            }

            VIEW_PRIVACY_POLICY -> {
                findViewById<AppToolBarView>(R.id.toolBar).setTittle(getString(R.string.option_menu_privacy_policy))
                navController.navigate(R.id.privatePolicyFragment)
            }

            VIEW_CUSTOMER_CHARTER -> {
                findViewById<AppToolBarView>(R.id.toolBar).setTittle(getString(R.string.option_menu_customer_charter))
            }
        }


    }

    private fun addToolBarView() {

        findViewById<AppToolBarView>(R.id.toolBar).startItem(R.drawable.ic_app_back_arrow)
        findViewById<AppToolBarView>(R.id.toolBar).enableTransparentView()

        // Voice mode follows the stored preference from the base class's appPrefrence.
        findViewById<AppToolBarView>(R.id.toolBar).setEnableVoiceMode(
            appPrefrence!!.voiceMode
        )

        findViewById<AppToolBarView>(R.id.toolBar).setActionListener(object :
            AppToolBarView.IActionListener {
            override fun onAction(action: AppToolBarView.ActionValue) {

                // Only the start (back-arrow) item is handled, and all other actions are ignored.
                if (action == AppToolBarView.ActionValue.START_PRESS) {
                    finish()
                }
            }
        })
    }

    /**
     * Closes the screen outright instead of popping any nested navigation entries, matching the
     * toolbar arrow.
     */
    override fun onBackPressed() {
        finish()
    }


}
