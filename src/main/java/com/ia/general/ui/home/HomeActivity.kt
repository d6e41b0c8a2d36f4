package com.ia.general.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.ia.general.R
import com.ia.general.ui.activities.GeneralBaseActivity
import com.ia.general.ui.home.frament.WelcomeTabFragment

/**
 * Hosts whichever fragment changeFragment last placed in content_frame, starting with the welcome
 * tab.
 */
class HomeActivity : GeneralBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_landing)
        changeFragment(WelcomeTabFragment.newInstance())

    }



    fun changeFragment(pFragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        // replace removes any fragment already in content_frame. The tag is the class's canonical
        // name, so findFragmentByTag can find the fragment by its class.
        transaction.replace(R.id.content_frame, pFragment, pFragment.javaClass.canonicalName)
        transaction.commit()
    }
    companion object {
        fun getInstance(pContext: Context) {
            val intent = Intent(pContext, HomeActivity::class.java)
            // CLEAR_TASK with NEW_TASK empties the existing task, so this activity becomes its
            // only screen. NEW_TASK also lets a non-activity Context start it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            pContext.startActivity(intent)
        }
    }
}
