/*
 * Hosts RelatedLinkFragment in content_frame of activity_related_link_view, adding it only on
 * first creation. getInstance opens the screen with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.ia.general.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ia.general.R
import com.ia.general.ui.quicklinks.fragment.RelatedLinkFragment

class RelatedLinkActivity : GeneralBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_related_link_view)
        // On recreation the system restores the existing RelatedLinkFragment, so only add one on first creation.
        if (savedInstanceState == null) {
            changeFragment(RelatedLinkFragment.newInstance())
        }
    }

    /**
     * Swaps the content_frame fragment for pFragment, tagged by its canonical class name; the
     * commit runs later on the main thread.
     */
    fun changeFragment(pFragment: Fragment) {
        val ft = supportFragmentManager.beginTransaction()
        ft.replace(R.id.content_frame, pFragment, pFragment.javaClass.canonicalName)
        ft.commit()
    }

    companion object {
        fun getInstance(pContext: Context) {
            val intent = Intent(pContext, RelatedLinkActivity::class.java)
            // If an instance already sits in the task, the activities above it are removed.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            pContext.startActivity(intent)
        }
    }
}
