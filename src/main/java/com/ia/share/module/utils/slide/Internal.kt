package com.ia.share.module.utils.slide

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View

internal object Internal {

    /**
     * True when the event's screen position lies inside the view's area on screen.
     */
    fun isUpEventInView(view: View, event: MotionEvent): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val rect = Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
        return rect.contains(event.rawX.toInt(), event.rawY.toInt())
    }
}
