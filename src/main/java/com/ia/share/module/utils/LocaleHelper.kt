/*
 * Sets a language on a context's resources and on the JVM default locale. It also reads the stored
 * language back, falling back to the device language when none is stored.
 */
package com.ia.share.module.utils

import android.content.Context
import android.content.res.Configuration
import com.ia.share.module.pref.AppPreference
import java.util.Locale

/**
 * Applies the stored language to a context's resources.
 */
object LocaleHelper {

    @JvmStatic
    fun setLocale(context: Context, language: String?): Context {
        // A null or empty language means English.
        val lang = if (ValidUtils.isNullOrEmptyString(language)) Constant.LANGUAGE_ENGLISH else language!!
        val locale = Locale(lang)
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        // The layout direction follows the locale, so Arabic turns the views right-to-left.
        config.setLayoutDirection(locale)
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
        return context
    }

    @JvmStatic
    fun getLanguage(context: Context?): String? {
        // Without a context, the device language is returned.
        if (context == null) return Locale.getDefault().language
        val stored = AppPreference.getInstance(context).getLang()
        return if (ValidUtils.isNullOrEmptyString(stored)) Locale.getDefault().language else stored
    }
}
