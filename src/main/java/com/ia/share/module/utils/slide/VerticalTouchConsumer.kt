package com.ia.share.module.utils.slide

import android.view.MotionEvent

class VerticalTouchConsumer(builder: SlideUpBuilder, notifier: LoggerNotifier, animationProcessor: AnimationProcessor) :
    TouchConsumer(builder, notifier, animationProcessor) {

    /**
     * Moves the slider down through positive translationY. Returns false only when an unmoved
     * release passes Internal.isUpEventInView.
     */
    fun consumeBottomToTop(event: MotionEvent): Boolean {
        var consume = true
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mViewHeight = mBuilder.mSliderView.height
                mStartPositionY = event.rawY
                mViewStartPositionY = mBuilder.mSliderView.translationY
                // event.y is relative to the slider, so only a touch that starts within
                // mTouchableArea of its top edge may drag it.
                mCanSlide = y <= mBuilder.mTouchableArea
            }
            MotionEvent.ACTION_MOVE -> {
                // rawY is screen based, so the delta does not shift as the slider's own
                // translation moves it under the finger.
                val slide = event.rawY - mStartPositionY
                val postYPosition = mViewStartPositionY + slide
                // Example: with height 800 and postYPosition 200, the percentage is 25.
                val percentage = postYPosition * 100 / mBuilder.mSliderView.height
                // if the slider goes below the start Y & slide is allowed
                if (postYPosition > 0 && mCanSlide) {
                    mNotifier.notifyPercentChanged(percentage)
                    mBuilder.mSliderView.translationY = postYPosition
                }

                // keep the bottom most point of view
                if (event.rawY > mMaxSlidePosition)
                    mMaxSlidePosition = event.rawY
            }
            MotionEvent.ACTION_UP -> {
                val startTranslation = mBuilder.mSliderView.translationY
                if (startTranslation == mViewStartPositionY) {
                    // if the view did not move, it was most likely a click, so the event
                    // is consumed only if the up event was not on the view
                    consume = !Internal.isUpEventInView(mBuilder.mSliderView, event)
                    mMaxSlidePosition = 0f
                } else {
                    // True when the finger was released above its lowest point, meaning it turned
                    // back before lifting.
                    val isSwipeBack = mMaxSlidePosition > event.rawY
                    // height / 5 is integer division, so 800 gives 160. A release past that hides
                    // the view; anything less snaps it back to 0.
                    if (mBuilder.mSliderView.translationY > (mBuilder.mSliderView.height / 5)
                        && !isSwipeBack
                    )
                        mAnimationProcessor.setValuesAndStart(startTranslation, mBuilder.mSliderView.height.toFloat())
                    else
                        mAnimationProcessor.setValuesAndStart(startTranslation, 0f)

                    // Resets for the next gesture, because ACTION_DOWN in this direction does not
                    // clear mMaxSlidePosition.
                    mCanSlide = true
                    mMaxSlidePosition = 0f
                }
            }
        }
        return consume
    }

    /**
     * Mirrors consumeBottomToTop with negative translationY, moving the slider up.
     */
    fun consumeTopToBottom(event: MotionEvent): Boolean {
        var consume = true
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mViewHeight = mBuilder.mSliderView.height
                mStartPositionY = event.rawY
                mViewStartPositionY = mBuilder.mSliderView.translationY
                mMaxSlidePosition = mViewHeight.toFloat()
                // Only a touch that starts within mTouchableArea above bottom may drag.
                mCanSlide = (bottom - mBuilder.mTouchableArea) <= y
            }
            MotionEvent.ACTION_MOVE -> {
                val slide = event.rawY - mStartPositionY
                val postYPosition = mViewStartPositionY + slide
                // Dividing by the negative height keeps the percentage positive: height 800 and
                // postYPosition -200 give 25.
                val percentage = postYPosition * 100 / (-mBuilder.mSliderView.height)
                // if the slider goes above the start Y & slide is allowed
                if (postYPosition < 0 && mCanSlide) {
                    mNotifier.notifyPercentChanged(percentage)
                    mBuilder.mSliderView.translationY = (postYPosition)
                }

                // keep the top most point of view
                if (event.rawY < mMaxSlidePosition)
                    mMaxSlidePosition = event.rawY
            }
            MotionEvent.ACTION_UP -> {
                // -  make the translation positive
                val startTranslation = -mBuilder.mSliderView.translationY
                // check if the view did not move, i.e. it was a click
                if (startTranslation == mViewStartPositionY) {
                    consume = !Internal.isUpEventInView(mBuilder.mSliderView, event)
                } else {
                    // True when the finger was released below its top-most point.
                    val isSwipeBack = mMaxSlidePosition < event.rawY

                    // if the view was slid far enough & swipeBack is false
                    // animate the view out
                    if (mBuilder.mSliderView.translationY < -(mBuilder.mSliderView.height / 5)
                        && !isSwipeBack
                    )
                        mAnimationProcessor.setValuesAndStart(
                            startTranslation,
                            mBuilder.mSliderView.height + mBuilder.mSliderView.top.toFloat()
                        )
                    else
                        mAnimationProcessor.setValuesAndStart(startTranslation, 0f)
                    mCanSlide = true
                    mMaxSlidePosition = 0f
                }
            }
        }
        return consume
    }
}
