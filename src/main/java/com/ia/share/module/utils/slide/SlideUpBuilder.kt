package com.ia.share.module.utils.slide

import android.animation.TimeInterpolator
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * Collects the settings of a [SlideUp] for the given slider view; [build] attaches the slider
 * behaviour to the view.
 */
class SlideUpBuilder(sliderView: View?) {

    val mSliderView: View = sliderView!!
    val mDensity: Float = mSliderView.resources.displayMetrics.density

    /** Height in px, from the slider's top edge (or its bottom, when it starts at the top), that a drag must start in. */
    var mTouchableArea: Float = 300 * mDensity
    var mStartState: SlideUp.State = SlideUp.State.HIDDEN
    var mListeners: MutableList<SlideUp.Listener> = ArrayList()
    var mDebug = false
    var mAutoSlideDuration = 300
    var mStartGravity = Gravity.BOTTOM
    var mGesturesEnabled = true
    var mHideKeyboard = false
    var mInterpolator: TimeInterpolator = DecelerateInterpolator()

    fun withStartState(startState: SlideUp.State): SlideUpBuilder {
        mStartState = startState
        return this
    }

    /**
     * Gravity.BOTTOM slides the view down to hide it, Gravity.TOP slides it up.
     */
    fun withStartGravity(gravity: Int): SlideUpBuilder {
        mStartGravity = gravity
        return this
    }

    fun withListeners(vararg listeners: SlideUp.Listener): SlideUpBuilder {
        mListeners = listeners.toMutableList()
        return this
    }

    fun withLoggingEnabled(enabled: Boolean): SlideUpBuilder {
        mDebug = enabled
        return this
    }

    fun withGesturesEnabled(enabled: Boolean): SlideUpBuilder {
        mGesturesEnabled = enabled
        return this
    }

    fun build(): SlideUp {
        return SlideUp(this)
    }
}
