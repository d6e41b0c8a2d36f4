package com.ia.share.module.utils

import android.content.Context
import java.net.URLEncoder

/**
 * Builds the URL of the speech service that streams the given text as audio, in the app's
 * language.
 */
class ReadSpeaker(private val context: Context) {

    fun getFinalURL(text: String): String {
        val lang = if (LanguageUtil.isArabicLang(context)) "ar_ar" else "en_us"
        return SPEECH_URL + "?lang=" + lang + "&text=" + URLEncoder.encode(text, "UTF-8")
    }

    companion object {
        const val SPEECH_URL = "https://speech.example/tts"
    }
}
