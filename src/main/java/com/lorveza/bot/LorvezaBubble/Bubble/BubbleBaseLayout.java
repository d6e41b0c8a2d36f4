/*
 * Gives each overlay view a place to hold the window manager, layout params and coordinator that
 * outside code sets on it; subclasses read them back when moving the window or sending notices, so
 * the setters must run before the view reacts to touches.
 */
package com.lorveza.bot.LorvezaBubble.Bubble;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Base of every overlay window the service adds: it keeps the window manager, the window's layout
 * params and the coordinator that links bubbles, trash and chat.
 */
public class BubbleBaseLayout extends FrameLayout {

    private WindowManager windowManager;
    private WindowManager.LayoutParams params;
    /**
     * Stays null until setLayoutCoordinator is called; BubbleLayout checks for null before each
     * use.
     */
    private BubblesLayoutCoordinator layoutCoordinator;

    public BubbleBaseLayout(Context context) {
        super(context);
    }

    public BubbleBaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BubbleBaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setWindowManager(WindowManager windowManager) {
        this.windowManager = windowManager;
    }

    public WindowManager getWindowManager() {
        return windowManager;
    }

    public void setViewParams(WindowManager.LayoutParams params) {
        this.params = params;
    }

    public WindowManager.LayoutParams getViewParams() {
        return params;
    }

    public void setLayoutCoordinator(BubblesLayoutCoordinator layoutCoordinator) {
        this.layoutCoordinator = layoutCoordinator;
    }

    /**
     * Package-private, so only classes of this package reach the coordinator.
     */
    BubblesLayoutCoordinator getLayoutCoordinator() {
        return layoutCoordinator;
    }
}
