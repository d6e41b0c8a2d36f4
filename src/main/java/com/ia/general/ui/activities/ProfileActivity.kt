/*
 * Shows the profile screen. onCreate inflates the layout and sets the toolbar's title and
 * transparent view. It then puts ProfileFragment.newInstance(true) into content_frame through
 * changeFragment. The toolbar listener closes the screen on START_PRESS. getInstance opens it with
 * FLAG_ACTIVITY_CLEAR_TOP, so activities above an existing instance in the task are cleared.
 */
package com.ia.general.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ia.general.R
import com.ia.share.module.profile.fragment.ProfileFragment
import com.ia.share.module.uikits.AppToolBarView

class ProfileActivity : GeneralBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_view)
        findViewById<AppToolBarView>(R.id.toolBarView).setTittle(resources.getString(R.string.menu_profile))
        findViewById<AppToolBarView>(R.id.toolBarView).enableTransparentView()

        findViewById<AppToolBarView>(R.id.toolBarView).setActionListener(object : AppToolBarView.IActionListener {
            override fun onAction(action: AppToolBarView.ActionValue) {
                // START_PRESS calls finish, returning to whatever activity lies beneath in the
                // back stack.
                if (action == AppToolBarView.ActionValue.START_PRESS) {
                    finish()
                } else if (action == AppToolBarView.ActionValue.END_PRESS) {

                } else if (action == AppToolBarView.ActionValue.VOICE_CALL) {

                }
            }
        })

        changeFragment(ProfileFragment.newInstance(true))
    }

    /**
     * replace drops the fragment in content_frame and adds pFragment, tagged with its canonical
     * class name so findFragmentByTag can find it. commit runs later on the main thread, and it
     * throws if called after the activity's state is saved.
     */
    fun changeFragment(pFragment: Fragment) {
        val ft = supportFragmentManager.beginTransaction()
        ft.replace(R.id.content_frame, pFragment, pFragment.javaClass.canonicalName)
        ft.commit()
    }

    companion object {
        fun getInstance(pContext: Context) {
            val intent = Intent(pContext, ProfileActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            pContext.startActivity(intent)
        }
    }
}
