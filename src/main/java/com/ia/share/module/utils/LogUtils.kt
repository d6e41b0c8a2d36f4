/*
 * Thin wrappers over android.util.Log; a null error tag is logged as "LogUtils".
 */
package com.ia.share.module.utils

import android.util.Log

object LogUtils {

    @JvmStatic
    fun error(tag: String?, message: String) {
        Log.e(tag ?: "LogUtils", message)
    }

    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }
}
