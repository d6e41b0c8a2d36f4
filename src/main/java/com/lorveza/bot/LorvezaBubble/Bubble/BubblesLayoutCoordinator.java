/*
 * Receives move and release notices from each BubbleLayout and answers them with the trash view: a
 * move makes it visible, and a release hides it after removing the bubble through the service when
 * its window overlaps the trash content. It also serves the chat view and screen width that
 * bubbles ask for; all fields come from the Builder.
 */
package com.lorveza.bot.LorvezaBubble.Bubble;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

/**
 * Links a dragged bubble to the trash and chat windows: the trash shows while a bubble moves, and
 * a bubble released over the trash content is removed.
 */
public class BubblesLayoutCoordinator {

    private BubblesService bubblesService;
    private WindowManager windowManager;
    private BubbleTrashLayout trashView;
    private ChatLayout chatView;
    private DisplayMetrics displayMetrics;

    /**
     * Private, so instances come only from the Builder.
     */
    private BubblesLayoutCoordinator() {
    }

    void notifyBubblePositionChanged(BubbleLayout bubble, int x, int y) {
        if (trashView != null) {
            trashView.setVisibility(View.VISIBLE);
        }
    }

    void notifyBubbleRelease(BubbleLayout bubble) {
        if (trashView != null) {
            if (isOverTrash(bubble)) {
                bubblesService.removeBubble(bubble);
            }
            // The trash hides on every release, whether or not the bubble was removed.
            trashView.setVisibility(View.GONE);
        }
    }

    /**
     * Compares the bubble's window rectangle with the trash content's place on screen.
     */
    private boolean isOverTrash(BubbleLayout bubble) {
        // An empty trash layout or a bubble without params is never over the trash.
        if (trashView.getChildCount() == 0 || bubble.getViewParams() == null) {
            return false;
        }
        View trashContent = trashView.getChildAt(0);
        int[] location = new int[2];
        trashContent.getLocationOnScreen(location);
        // Both rectangles are in screen pixels, the bubble's from its window params and measured
        // size. Any overlap counts: a 150 px bubble at x 400 meets trash spanning x 500 to 700,
        // since its right edge 550 passes 500.
        Rect trashRect = new Rect(location[0], location[1], location[0] + trashContent.getWidth(), location[1] + trashContent.getHeight());
        Rect bubbleRect = new Rect(bubble.getViewParams().x, bubble.getViewParams().y,
                bubble.getViewParams().x + bubble.getWidth(), bubble.getViewParams().y + bubble.getHeight());
        return Rect.intersects(trashRect, bubbleRect);
    }

    ChatLayout getChatView() {
        return chatView;
    }

    /**
     * Width of the screen the bubbles move on, in pixels.
     */
    int getScreenWidth() {
        // 0 tells BubbleLayout to use the display's own width.
        return displayMetrics != null ? displayMetrics.widthPixels : 0;
    }

    public static class Builder {
        private BubblesLayoutCoordinator layoutCoordinator;

        public Builder(BubblesService service) {
            layoutCoordinator = new BubblesLayoutCoordinator();
            layoutCoordinator.bubblesService = service;
        }

        public Builder setWindowManager(WindowManager windowManager) {
            layoutCoordinator.windowManager = windowManager;
            return this;
        }

        public Builder setTrashView(BubbleTrashLayout trashView) {
            layoutCoordinator.trashView = trashView;
            return this;
        }

        public Builder setChatView(ChatLayout chatView) {
            layoutCoordinator.chatView = chatView;
            return this;
        }

        public Builder setDisplayMetrics(DisplayMetrics displayMetrics) {
            layoutCoordinator.displayMetrics = displayMetrics;
            return this;
        }

        /**
         * Returns the same instance each time, so setters called after build still change it.
         */
        public BubblesLayoutCoordinator build() {
            return layoutCoordinator;
        }
    }
}
