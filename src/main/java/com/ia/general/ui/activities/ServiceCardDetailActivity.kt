/*
 * Inflates activity_accessibility_view and does nothing else in onCreate. Content_frame receives a
 * fragment only when a caller passes one to changeFragment.
 */
package com.ia.general.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ia.general.R

class ServiceCardDetailActivity : GeneralBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_accessibility_view)
    }

    /**
     * Replaces whatever occupies content_frame with pFragment under its canonical class name; it
     * must run before the state is saved, or commit throws.
     */
    fun changeFragment(pFragment: Fragment) {
        val ft = supportFragmentManager.beginTransaction()
        ft.replace(R.id.content_frame, pFragment, pFragment.javaClass.canonicalName)
        ft.commit()
    }

    companion object {
        fun getInstance(pContext: Context) {
            val intent = Intent(pContext, ServiceCardDetailActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            pContext.startActivity(intent)
        }
    }
}
