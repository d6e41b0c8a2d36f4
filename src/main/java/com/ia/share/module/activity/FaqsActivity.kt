/*
 * Shows one fragment: after inflating its layout it replaces content_frame with a
 * ContactAndSupportFragment built from "ei", tagged with the fragment class's canonical name.
 */
package com.ia.share.module.activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentTransaction

import com.ia.share.module.R
import com.ia.share.module.kpi.fragment.ContactAndSupportFragment

class FaqsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_faqs)
        changeFragment()
    }


    private fun changeFragment() {
        val fragmentManager = supportFragmentManager
        val transaction: FragmentTransaction =  fragmentManager.beginTransaction()
        val fragment = ContactAndSupportFragment.apply("ei")
        // Replace removes any fragment already restored into content_frame, so copies never stack.
        transaction.replace(R.id.content_frame, fragment,
            fragment.javaClass.canonicalName)
        transaction.commit()
    }

}
