package com.ia.share.module.extensions

import android.content.Context
import com.ia.share.module.utils.LanguageUtil

/**
 * True when the app's stored language is Arabic. A null context gives false.
 */
fun Context?.isArabic(): Boolean = LanguageUtil.isArabicLang(this)
