package com.ia.share.module.utils.slide

import android.animation.Animator
import android.animation.ValueAnimator

/**
 * Runs the slide animation. The animated value is the distance of the slider from its shown
 * position (0 = shown); listeners turn it into a translation.
 */
class AnimationProcessor(
    mBuilder: SlideUpBuilder,
    updateListener: ValueAnimator.AnimatorUpdateListener,
    listener: Animator.AnimatorListener
) {
    private val mValueAnimator: ValueAnimator = ValueAnimator.ofFloat()

    /** Where the running (or last) animation ends. */
    var mSlideAnimationTo = 0f
        private set

    init {
        mValueAnimator.duration = mBuilder.mAutoSlideDuration.toLong()
        mValueAnimator.interpolator = mBuilder.mInterpolator
        mValueAnimator.addUpdateListener(updateListener)
        mValueAnimator.addListener(listener)
    }

    fun setValuesAndStart(from: Float, to: Float) {
        mSlideAnimationTo = to
        mValueAnimator.setFloatValues(from, to)
        mValueAnimator.start()
    }

    fun isAnimationRunning(): Boolean = mValueAnimator.isRunning

    fun endAnimation() {
        if (mValueAnimator.isRunning) mValueAnimator.end()
    }
}
