/*
 * Language codes compared with LocaleHelper's result, plus a profile-view argument code.
 */
package com.ia.share.module.utils

interface Constant{
    companion object{
        val LANGUAGE_ARABIC = "ar"
        val LANGUAGE_ENGLISH = "en"
        const val ARG_PROFILE_VIEW = 100
    }
}
