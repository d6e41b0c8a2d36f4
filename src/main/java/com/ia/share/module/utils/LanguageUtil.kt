package com.ia.share.module.utils

import android.app.Activity
import android.content.Context

/**
 * Language constants and checks; the check itself is CommonUtils.isArabicLang.
 */
object LanguageUtil {

    @JvmField
    val LANGUAGE_ARABIC = Constant.LANGUAGE_ARABIC

    @JvmField
    val LANGUAGE_ENGLISH = Constant.LANGUAGE_ENGLISH

    @JvmStatic
    fun isArabicLang(context: Context?): Boolean {
        return context != null && CommonUtils.isArabicLang(context)
    }

    /**
     * Applies the stored language and rebuilds the activity so every view picks it up.
     */
    @JvmStatic
    fun applyLanguageSetting(activity: Activity) {
        LocaleHelper.setLocale(activity, LocaleHelper.getLanguage(activity))
        activity.recreate()
    }
}
