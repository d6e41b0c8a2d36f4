/*
 * Hosts the shared AccessibilityFragment under an AppToolBarView and answers the fragment's
 * IAccessibilityListener callbacks. The toolbar's start button closes the screen, and its voice
 * button reads aloud a list of the screen's section names through startTextToSpeechPlayback. A
 * change of language, theme or voice mode starts HomeActivity and finishes this screen, so
 * GeneralBaseActivity.onCreate applies the new preferences again. The walkthrough callback clears
 * the stored flag before opening WalkThrowActivity.
 */
package com.ia.general.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ia.general.R
import com.ia.general.ui.home.HomeActivity
import com.ia.share.module.iface.IAccessibilityListener
import com.ia.share.module.kpi.fragment.AccessibilityFragment
import com.ia.share.module.pref.AppPreference
import com.ia.share.module.uikits.AppToolBarView

class AccessibilityActivity : GeneralBaseActivity(), IAccessibilityListener {

    companion object {
        /**
         * Despite its name, this starts the activity and returns nothing. With
         * FLAG_ACTIVITY_CLEAR_TOP, an existing instance in the task has the activities above it
         * cleared instead of a second copy being stacked.
         */
        fun getInstance(pContext: Context) {
            val lIntent = Intent(pContext, AccessibilityActivity::class.java)
            lIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            pContext.startActivity(lIntent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_accessibility_view)
        findViewById<AppToolBarView>(R.id.toolBarView).setTittle(resources.getString(R.string.accessibility))
        findViewById<AppToolBarView>(R.id.toolBarView).enableTransparentView()
        // The voice button's state follows the stored voiceMode preference.
        findViewById<AppToolBarView>(R.id.toolBarView)
            .setEnableVoiceMode(AppPreference.getInstance(this).voiceMode)
        findViewById<AppToolBarView>(R.id.toolBarView).setActionListener(object : AppToolBarView.IActionListener {
            override fun onAction(action: AppToolBarView.ActionValue) {
                if (action == AppToolBarView.ActionValue.START_PRESS) {
                    finish()
                }
                // The end button is accepted but does nothing here.
                if (action == AppToolBarView.ActionValue.END_PRESS) {
                }

                if (action == AppToolBarView.ActionValue.VOICE_CALL) {
                    startTextToSpeechPlayback(getTextToSpeak())
                }
            }
        })
        changeFragment(AccessibilityFragment.newInstance())
    }

    /**
     * The spoken text joins the section labels with ", ", and only people_of_determination is
     * preceded by ". ". The result has the shape "<accessibility>, <general>, …,
     * <app_walkthrough>. <people_of_determination>, <voice_mode>, <notifications>".
     */
    private fun getTextToSpeak(): String {
        val message = StringBuilder()
        message.append(resources.getString(R.string.accessibility))
            .append(", ").append(resources.getString(R.string.general))
            .append(", ").append(resources.getString(R.string.font_size))
            .append(", ").append(resources.getString(R.string.color_theme))
            .append(", ").append(resources.getString(R.string.grey_scale_mode))
            .append(", ").append(resources.getString(R.string.language))
            .append(", ").append(resources.getString(R.string.app_walkthrough))
            .append(". ").append(resources.getString(R.string.people_of_determination))
            .append(", ").append(resources.getString(R.string.voice_mode))
            .append(", ").append(resources.getString(R.string.notifications))
        return message.toString()
    }

    fun changeFragment(pFragment: Fragment) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // Replaces whatever is in content_frame, tagging the fragment with its class's canonical
        // name.
        fragmentTransaction.replace(R.id.content_frame, pFragment, pFragment.javaClass.canonicalName)
        fragmentTransaction.commit()
    }

    override fun onAppWalkThrough() {
        // The flag is cleared before WalkThrowActivity starts. This activity is not finished, so
        // it remains beneath the walkthrough.
        AppPreference.getInstance(this).isWalkThrough = false
        WalkThrowActivity.getInstance(this)
    }

    /**
     * Notification changes need no action from this host.
     */
    override fun onNotification() {
    }

    /**
     * Home is started first and this screen is then finished, so returning does not land on a
     * screen built with the old language.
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
