package com.ia.general.ui.activities

import android.content.res.Configuration
import android.media.AudioManager
import android.os.Bundle
import android.view.WindowManager
import com.ia.general.R
import com.ia.share.module.base.BaseActivity
import com.ia.share.module.pref.AppPreference
import com.ia.share.module.utils.LocaleHelper
import com.ia.share.module.utils.PlayAudioManager
import com.ia.share.module.utils.PlayerContentObject
import com.ia.share.module.utils.ReadSpeaker
import java.util.Locale

open class GeneralBaseActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The locale is applied before super.onCreate so resources resolve in the chosen language
        // from the start.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        val selectedLang = AppPreference.getInstance(this).getLang()
        val conf = Configuration()
        conf.locale = Locale(selectedLang)
        conf.setLocale(Locale(selectedLang))
        resources.updateConfiguration(conf, resources.displayMetrics)
        LocaleHelper.setLocale(this, selectedLang)
        super.onCreate(savedInstanceState)
        val appPreference = AppPreference.getInstance(this)
        // Theme precedence is black-and-white, then red, then gold, otherwise blue. A null
        // accessibility setting always gives blue.
        if (appPreference.getAccessibility() != null && appPreference.getAccessibility()!!.blackAndWithTheme) {
            setTheme(R.style.black_theme)
            // Every path re-applies the locale after setTheme, before subclasses call
            // setContentView.
            LocaleHelper.setLocale(this, selectedLang)
            return
        }
        if (appPreference.getAccessibility() != null && appPreference.getAccessibility()!!.redTheme) {
            setTheme(R.style.red_theme)
            LocaleHelper.setLocale(this, selectedLang)
            return
        }
        if (appPreference.getAccessibility() != null && appPreference.getAccessibility()!!.goldTheme) {
            setTheme(R.style.gold_theme)
        } else {
            setTheme(R.style.blue_theme)
        }
        LocaleHelper.setLocale(this, selectedLang)
    }

    /**
     * Synchronized on the activity, because PlayerContentObject.content is shared. An empty string
     * plays nothing.
     */
    @Synchronized
    fun startTextToSpeechPlayback(txtToSpeak: String) {
        PlayerContentObject.content = txtToSpeak
        if (PlayerContentObject.content.length > 0) {
            // Hardware volume keys control the media stream while the audio plays.
            setVolumeControlStream(AudioManager.STREAM_MUSIC)

            val finalURL = ReadSpeaker(this).getFinalURL(PlayerContentObject.content)
            PlayAudioManager.playAudio(this, finalURL)
        }
    }
}
