package com.ia.share.module.utils.slide

import android.util.Log

/**
 * Passes slide progress and visibility changes to the builder's listeners, and logs them when
 * logging is enabled.
 */
class LoggerNotifier(private val mBuilder: SlideUpBuilder) {

    /**
     * @param percent 100 when the slider is hidden, 0 when it is fully shown
     */
    fun notifyPercentChanged(percent: Float) {
        val value = if (percent > 100) 100f else if (percent < 0) 0f else percent
        if (mBuilder.mDebug) Log.d(TAG, "onSlide: $value")
        for (listener in mBuilder.mListeners) {
            if (listener is SlideUp.Listener.Events) listener.onSlide(value)
        }
    }

    fun notifyVisibilityChanged(visibility: Int) {
        if (mBuilder.mDebug) Log.d(TAG, "onVisibilityChanged: $visibility")
        for (listener in mBuilder.mListeners) {
            if (listener is SlideUp.Listener.Events) listener.onVisibilityChanged(visibility)
        }
    }

    companion object {
        private const val TAG = "SlideUp"
    }
}
