package com.ia.share.module.utils.slide

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

/**
 * Slides a view in and out from the bottom (or the top) of its place, by its own height. Built by
 * [SlideUpBuilder]; gestures, when enabled, are handled by [VerticalTouchConsumer].
 */
class SlideUp internal constructor(private val mBuilder: SlideUpBuilder) : View.OnTouchListener,
    ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {

    enum class State {
        /** The slider is GONE. */
        HIDDEN,

        /** The slider is VISIBLE. */
        SHOWED
    }

    interface Listener {
        /**
         * Receives the slide progress (100 = hidden, 0 = shown) and the visibility changes.
         */
        interface Events : Listener {
            fun onSlide(percent: Float)
            fun onVisibilityChanged(visibility: Int)
        }
    }

    private val mNotifier = LoggerNotifier(mBuilder)
    private val mAnimationProcessor = AnimationProcessor(mBuilder, this, this)
    private val mTouchConsumer = VerticalTouchConsumer(mBuilder, mNotifier, mAnimationProcessor)
    private var mCurrentState = mBuilder.mStartState

    init {
        val sliderView = mBuilder.mSliderView
        sliderView.setOnTouchListener(this)
        // The height is known only after the first layout: place the slider again then.
        sliderView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                sliderView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (!mAnimationProcessor.isAnimationRunning()) updateToCurrentState()
            }
        })
        updateToCurrentState()
    }

    private fun updateToCurrentState() {
        when (mCurrentState) {
            State.HIDDEN -> hideImmediately()
            State.SHOWED -> showImmediately()
        }
    }

    private val isTopGravity: Boolean
        get() = mBuilder.mStartGravity == Gravity.TOP

    /** Distance the slider travels to be out of sight. */
    private val hiddenDistance: Float
        get() {
            val view = mBuilder.mSliderView
            return if (isTopGravity) (view.height + view.top).toFloat() else view.height.toFloat()
        }

    /** Current distance of the slider from its shown position. */
    private val currentDistance: Float
        get() {
            val translation = mBuilder.mSliderView.translationY
            return if (isTopGravity) -translation else translation
        }

    fun isVisible(): Boolean = mBuilder.mSliderView.visibility == View.VISIBLE

    fun setHideKeyboardWhenDisplayed(hide: Boolean) {
        mBuilder.mHideKeyboard = hide
    }

    /** Slides the view in with animation. */
    fun show() {
        show(false)
    }

    /** Slides the view out with animation. */
    fun hide() {
        hide(false)
    }

    fun showImmediately() {
        show(true)
    }

    fun hideImmediately() {
        hide(true)
    }

    private fun show(immediately: Boolean) {
        // The running animation is ended first: its end handler sets the state it was heading for.
        mAnimationProcessor.endAnimation()
        mCurrentState = State.SHOWED
        if (mBuilder.mHideKeyboard) hideSoftInput()
        if (immediately) {
            mBuilder.mSliderView.translationY = 0f
            changeVisibility(View.VISIBLE)
            mNotifier.notifyPercentChanged(0f)
        } else {
            mAnimationProcessor.setValuesAndStart(currentDistance, 0f)
        }
    }

    private fun hide(immediately: Boolean) {
        mAnimationProcessor.endAnimation()
        mCurrentState = State.HIDDEN
        if (immediately) {
            applyDistance(hiddenDistance)
            changeVisibility(View.GONE)
            mNotifier.notifyPercentChanged(100f)
        } else {
            mAnimationProcessor.setValuesAndStart(currentDistance, hiddenDistance)
        }
    }

    private fun applyDistance(distance: Float) {
        mBuilder.mSliderView.translationY = if (isTopGravity) -distance else distance
    }

    private fun changeVisibility(visibility: Int) {
        if (mBuilder.mSliderView.visibility != visibility) {
            mBuilder.mSliderView.visibility = visibility
            mNotifier.notifyVisibilityChanged(visibility)
        }
    }

    fun hideSoftInput() {
        val view = mBuilder.mSliderView
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Without gestures the slider leaves touches to its children and its own click listener.
        if (!mBuilder.mGesturesEnabled || mAnimationProcessor.isAnimationRunning()) return false
        return if (isTopGravity) mTouchConsumer.consumeTopToBottom(event)
        else mTouchConsumer.consumeBottomToTop(event)
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val distance = animation.animatedValue as Float
        applyDistance(distance)
        val height = mBuilder.mSliderView.height
        if (height > 0) mNotifier.notifyPercentChanged(distance * 100 / height)
    }

    override fun onAnimationStart(animation: Animator) {
        if (mCurrentState == State.SHOWED) changeVisibility(View.VISIBLE)
    }

    override fun onAnimationEnd(animation: Animator) {
        // A drag released far enough animates away from 0 as well, without hide() being called.
        if (mAnimationProcessor.mSlideAnimationTo != 0f || mCurrentState == State.HIDDEN) {
            mCurrentState = State.HIDDEN
            changeVisibility(View.GONE)
        } else {
            mCurrentState = State.SHOWED
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
