/*
 * Turns raw touch events into window moves and listener calls: ACTION_DOWN records where the
 * window and finger start, ACTION_MOVE offsets the window params by the finger delta and pushes
 * them through the window manager, and ACTION_UP decides between click and drag. The coordinator
 * hears each move and release, so it can show the trash and remove a bubble dropped on it.
 * MoveAnimator steps the same params object for goToParams and the wall slide, and a new touch
 * stops it.
 */
package com.lorveza.bot.LorvezaBubble.Bubble;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/**
 * The draggable chat-head window. A touch reports touch and hold at once; dragging moves the
 * window; a release reports released, and a release that did not move and came within the tap
 * timeout reports a click. With stick-to-wall on, a dragged bubble slides to the nearer side edge.
 */
public class BubbleLayout extends BubbleBaseLayout {

    /**
     * Milliseconds an animated move takes from start to destination.
     */
    private static final int MOVE_DURATION = 400;

    private float initialTouchX;
    private float initialTouchY;
    /**
     * Window position and touch time captured at ACTION_DOWN; later MOVE and UP events measure
     * from these.
     */
    private int initialX;
    private int initialY;
    private long lastTouchDown;
    /**
     * Set on the first move past touchSlop and kept until the next ACTION_DOWN, so a drag is not
     * also taken as a click.
     */
    private boolean moved;
    private boolean shouldStickToWall = true;
    private final int touchSlop;
    private final MoveAnimator animator;

    private OnBubbleRemoveListener onBubbleRemoveListener;
    private OnBubbleClickListener onBubbleClickListener;
    private OnBubbleMoveListener onBubbleMoveListener;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        animator = new MoveAnimator();
    }

    public void setOnBubbleRemoveListener(OnBubbleRemoveListener listener) {
        onBubbleRemoveListener = listener;
    }

    public void setOnBubbleClickListener(OnBubbleClickListener listener) {
        onBubbleClickListener = listener;
    }

    public void setOnBubbleMoveListener(OnBubbleMoveListener listener) {
        onBubbleMoveListener = listener;
    }

    public void setShouldStickToWall(boolean shouldStick) {
        this.shouldStickToWall = shouldStick;
    }

    void notifyBubbleRemoved() {
        if (onBubbleRemoveListener != null) {
            onBubbleRemoveListener.onBubbleRemoved(this);
        }
    }

    /**
     * The chat window added with the bubbles manager's chat layout, or null when there is none.
     */
    public ChatLayout getChatView() {
        return getLayoutCoordinator() != null ? getLayoutCoordinator().getChatView() : null;
    }

    /**
     * The params of this bubble's window.
     */
    public WindowManager.LayoutParams getWindowLayout() {
        return getViewParams();
    }

    /**
     * Slides the bubble's window to x, y; listener (may be null) hears when it arrives.
     */
    public void goToParams(int x, int y, BubbleAnimationListener listener) {
        animator.start(x, y, listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without params the event is swallowed and nothing moves.
        if (getViewParams() != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    initialX = getViewParams().x;
                    initialY = getViewParams().y;
                    initialTouchX = event.getRawX();
                    initialTouchY = event.getRawY();
                    lastTouchDown = System.currentTimeMillis();
                    moved = false;
                    // Stopping the animator lets a finger grab a bubble that is still sliding
                    // without the animation pulling it away.
                    animator.stop();
                    if (onBubbleClickListener != null) {
                        onBubbleClickListener.onBubbleTouch(this, initialX, initialY);
                        onBubbleClickListener.onBubbleHold(this);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - initialTouchX;
                    float dy = event.getRawY() - initialTouchY;
                    // Small jitters before the first real move are ignored: with a slop of 8 px,
                    // dx 5 and dy 3 leave the bubble still; once moved is true every delta is
                    // followed.
                    if (!moved && Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                        break;
                    }
                    moved = true;
                    // The new position is the start position plus the finger delta in raw screen
                    // pixels, so the finger keeps its offset inside the bubble; initialX 100 and
                    // dx 30.7 give x 130.
                    int x = initialX + (int) dx;
                    int y = initialY + (int) dy;
                    getViewParams().x = x;
                    getViewParams().y = y;
                    updateWindow();
                    if (getLayoutCoordinator() != null) {
                        getLayoutCoordinator().notifyBubblePositionChanged(this, x, y);
                    }
                    if (onBubbleMoveListener != null) {
                        onBubbleMoveListener.onBubbleMove(this);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (onBubbleClickListener != null) {
                        onBubbleClickListener.onBubbleReleased(this, getViewParams().x, getViewParams().y);
                        // onBubbleReleased comes first; the click also needs an unmoved bubble and
                        // less time since ACTION_DOWN than the long-press timeout.
                        if (!moved && System.currentTimeMillis() - lastTouchDown < ViewConfiguration.getLongPressTimeout()) {
                            onBubbleClickListener.onBubbleClick(this, isScreenBound(), getViewParams().x, getViewParams().y);
                        }
                    }
                    // The coordinator is told even without a click listener, and may remove the
                    // bubble before the wall slide starts.
                    if (getLayoutCoordinator() != null) {
                        getLayoutCoordinator().notifyBubbleRelease(this);
                    }
                    if (moved && shouldStickToWall) {
                        goToWall();
                    }
                    break;
            }
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    private int screenWidth() {
        // Falls back to the display's own width when there is no coordinator or it reports 0.
        int width = getLayoutCoordinator() != null ? getLayoutCoordinator().getScreenWidth() : 0;
        return width > 0 ? width : getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * True when the bubble rests against the left or right edge of the screen.
     */
    private boolean isScreenBound() {
        int x = getViewParams().x;
        // With a 1080 px screen and a 150 px bubble, x at or below 0 or at or above 930 counts as
        // bound.
        return x <= 0 || x >= screenWidth() - getWidth();
    }

    private void goToWall() {
        int middle = screenWidth() / 2;
        // The bubble's centre picks the side: on a 1080 px screen with a 150 px bubble, x 400 puts
        // the centre at 475, under 540, so it goes to 0; x 480 gives 555 and goes to 930. Only x
        // changes.
        int nearestXWall = getViewParams().x + getWidth() / 2 >= middle ? screenWidth() - getWidth() : 0;
        animator.start(nearestXWall, getViewParams().y, null);
    }

    private void updateWindow() {
        // The window manager is only asked to update a view that is attached, so moves on a
        // removed bubble do nothing.
        if (getWindowManager() != null && isAttachedToWindow()) {
            getWindowManager().updateViewLayout(this, getViewParams());
        }
    }

    /**
     * Each frame covers the share of the remaining way that elapsed / MOVE_DURATION gives, capped
     * at 1, so the bubble lands exactly on the destination at the end.
     */
    private class MoveAnimator implements Runnable {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private float destinationX;
        private float destinationY;
        private long startingTime;
        private BubbleAnimationListener listener;

        void start(float x, float y, BubbleAnimationListener listener) {
            // Dropping a pending frame makes the new target replace the old one; the old listener
            // is overwritten and never hears onFinish.
            handler.removeCallbacks(this);
            this.destinationX = x;
            this.destinationY = y;
            this.listener = listener;
            startingTime = System.currentTimeMillis();
            handler.post(this);
        }

        @Override
        public void run() {
            if (getViewParams() == null) {
                return;
            }
            // Each step moves the remaining way times the elapsed share, which eases out: 100 ms
            // in, progress is 0.25, so from x 0 toward 930 the bubble moves 232 px; at progress 1
            // it covers the whole rest.
            float progress = Math.min(1, (System.currentTimeMillis() - startingTime) / (float) MOVE_DURATION);
            getViewParams().x += (int) ((destinationX - getViewParams().x) * progress);
            getViewParams().y += (int) ((destinationY - getViewParams().y) * progress);
            updateWindow();
            if (progress < 1) {
                handler.post(this);
            } else {
                // The listener is cleared before it is called, so a start made from inside
                // onFinish keeps its own listener.
                BubbleAnimationListener done = listener;
                listener = null;
                if (done != null) {
                    done.onFinish();
                }
            }
        }

        void stop() {
            // Stopping leaves the pending listener uncalled.
            handler.removeCallbacks(this);
        }
    }

    public interface OnBubbleRemoveListener {
        void onBubbleRemoved(BubbleLayout bubble);
    }

    /**
     * On ACTION_DOWN onBubbleTouch then onBubbleHold run; on ACTION_UP onBubbleReleased, then
     * onBubbleClick when the tap qualifies.
     */
    public interface OnBubbleClickListener {
        void onBubbleTouch(BubbleLayout bubble, int x, int y);

        void onBubbleClick(BubbleLayout bubble, boolean isScreenBound, int x, int y);

        void onBubbleHold(BubbleLayout bubble);

        void onBubbleReleased(BubbleLayout bubble, int x, int y);
    }

    public interface OnBubbleMoveListener {
        void onBubbleMove(BubbleLayout bubble);
    }

    public interface BubbleAnimationListener {
        void onFinish();
    }
}
