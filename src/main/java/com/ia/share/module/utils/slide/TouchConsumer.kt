package com.ia.share.module.utils.slide

/**
 * State of one drag gesture on the slider, shared by the direction-specific consumers.
 */
open class TouchConsumer(
    var mBuilder: SlideUpBuilder,
    var mNotifier: LoggerNotifier,
    var mAnimationProcessor: AnimationProcessor
) {
    var mMaxSlidePosition = 0f
    var mCanSlide = true

    var mViewHeight = 0

    var mStartPositionY = 0f
    var mViewStartPositionY = 0f

    val top: Int
        get() = mBuilder.mSliderView.top

    val bottom: Int
        get() = mBuilder.mSliderView.bottom
}
