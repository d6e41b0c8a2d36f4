/*
 * Gives fragments shared text-to-speech playback plus loader and error handling. onCreate
 * subscribes to the PlayAudioManager completion LiveData. Each start method puts text into the
 * shared PlayerContentObject.content, builds a ReadSpeaker URL from it and plays it. A completion
 * event or onDestroyView kills the player and clears that content.
 */
package com.ia.general.ui.home.frament

import android.media.AudioManager
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer

import com.ia.share.module.base.BaseFragment
import com.ia.share.module.pref.AppPreference
import com.ia.share.module.utils.CommonUtils
import com.ia.share.module.utils.Loaders
import com.ia.share.module.utils.PlayAudioManager
import com.ia.share.module.utils.PlayerContentObject
import com.ia.share.module.utils.ReadSpeaker

open class RootFragment : BaseFragment() {



    /**
     * Defaults to false and is refreshed from AppPreference in onViewCreated, so any read before
     * view creation sees false.
     */
    var isVoiceModeEnable:Boolean=false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment itself as owner, so there is one subscription per instance,
        // tied to the fragment lifecycle rather than the view's.
        observeMediaCompleteListener()

    }
    /**
     * The lock is this fragment instance only, while PlayerContentObject.content is shared, so
     * another instance can still overwrite it.
     */
    @Synchronized
    fun startTextToSpeechPlayback(rootView: View) {
        collectTextForSpeech(rootView)
        // When the view holds no speakable text, nothing plays and the volume stream is left
        // unchanged.
        if (PlayerContentObject.content.isNotEmpty()) {
            // Routes the hardware volume keys to the music stream used for playback.
            activity?.setVolumeControlStream(AudioManager.STREAM_MUSIC)
            val soundUrl = ReadSpeaker(context!!).getFinalURL(PlayerContentObject.content)
            PlayAudioManager.playAudio(context!!, soundUrl)
        }
    }

    @Synchronized
    fun startTextToSpeechPlayback(txtToSpeak: String) {
        PlayerContentObject.content = txtToSpeak
        if (PlayerContentObject.content.isNotEmpty()) {
            activity?.setVolumeControlStream(AudioManager.STREAM_MUSIC)
            val soundUrl = ReadSpeaker(context!!).getFinalURL(PlayerContentObject.content)
            PlayAudioManager.playAudio(context!!, soundUrl)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isVoiceModeEnable = AppPreference.getInstance(context!!).voiceMode
    }

    private fun collectTextForSpeech(rootView: View?) {
        // Cleared first so that a null rootView leaves content empty and skips playback instead of
        // replaying the earlier text.
        PlayerContentObject.content = ""
        rootView?.apply {
            PlayerContentObject.content = CommonUtils.getTextForSpeech(this)
        }
    }

    fun observeMediaCompleteListener() {
        PlayAudioManager.isCompleted().observe(this,
            Observer<Boolean> { t ->
                if (t) {
                    stopTextToSpeechPlayback()
                }
            })
    }

    @Synchronized

    private fun stopTextToSpeechPlayback() {
        PlayAudioManager.killMediaPlayer()
        PlayerContentObject.content = ""
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops audio so that it does not outlive the torn-down view.
        stopTextToSpeechPlayback()
    }

    override fun onLoadingStart() {
        Loaders.showProgressDialog(context, getString(com.ia.share.module.R.string.loader_wait))
    }

    override fun onLoadingStop() {
        Loaders.cancelProgressDialog()
    }

    override fun onRestCallFail(errorMsg: String) {
        // The dialog is closed before the error appears so that it is not left spinning.
        Loaders.cancelProgressDialog()
        showErrorMessage(errorMsg)
    }

    /**
     * Does nothing by default; subclasses override it to handle back presses.
     */
    override fun backPressCall() {

    }


}
