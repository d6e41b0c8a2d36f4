package com.ia.share.module.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ia.share.module.data.network.RestClient
import okhttp3.Request
import java.io.File
import java.util.concurrent.Executors

/**
 * Plays one audio stream at a time (the read-aloud speech) and tells when it has finished. The
 * audio is fetched with the app's HTTP client (so the server setting of RestClient applies to it
 * too), kept in the cache folder, and played from there.
 */
object PlayAudioManager {

    private var mediaPlayer: MediaPlayer? = null
    private val completed = MutableLiveData<Boolean>()
    private val downloader = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Counts requests, so a download that a newer request replaced is not played. */
    private var generation = 0

    @JvmStatic
    fun playAudio(context: Context, url: String) {
        killMediaPlayer()
        completed.postValue(false)
        val request = ++generation
        val file = File(context.cacheDir, "read_aloud_audio")
        downloader.execute {
            val fetched = try {
                RestClient.okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body()
                    if (response.isSuccessful && body != null) {
                        file.outputStream().use { out -> body.byteStream().copyTo(out) }
                        true
                    } else {
                        false
                    }
                }
            } catch (e: Exception) {
                false
            }
            mainHandler.post {
                if (request != generation) return@post
                if (fetched) play(file) else completed.postValue(true)
            }
        }
    }

    private fun play(file: File) {
        val player = MediaPlayer()
        mediaPlayer = player
        try {
            player.setAudioAttributes(
                AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build()
            )
            player.setDataSource(file.path)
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

    /**
     * Stops and releases the player; a download still running is not played when it ends.
     */
    @JvmStatic
    fun killMediaPlayer() {
        generation++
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
