package com.ia.share.module.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Plays one audio stream at a time (the read-aloud speech) and tells when it has finished.
 */
object PlayAudioManager {

    private var mediaPlayer: MediaPlayer? = null
    private val completed = MutableLiveData<Boolean>()

    @JvmStatic
    fun playAudio(context: Context, url: String) {
        killMediaPlayer()
        completed.postValue(false)
        val player = MediaPlayer()
        mediaPlayer = player
        try {
            player.setAudioAttributes(
                AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build()
            )
            player.setDataSource(context, Uri.parse(url))
            player.setOnPreparedListener { it.start() }
            player.setOnCompletionListener {
                completed.postValue(true)
                killMediaPlayer()
            }
            player.setOnErrorListener { _, _, _ ->
                completed.postValue(true)
                killMediaPlayer()
                true
            }
            player.prepareAsync()
        } catch (e: Exception) {
            completed.postValue(true)
            killMediaPlayer()
        }
    }

    @JvmStatic
    fun killMediaPlayer() {
        mediaPlayer?.let {
            try {
                it.reset()
                it.release()
            } catch (e: Exception) {
            }
        }
        mediaPlayer = null
    }

    @JvmStatic
    fun isCompleted(): LiveData<Boolean> {
        return completed
    }
}
