/*
 * Runs as a bound Android service that places floating views into the system window through
 * WindowManager: draggable bubbles, a full-screen trash overlay and a full-screen chat overlay.
 * Adding and removing window views is posted to a main-looper Handler, so those calls can come
 * from any thread and still run in order on the UI thread. addTrash and addChat each rebuild the
 * layout coordinator, and addBubble hands the bubble whatever coordinator exists at that moment,
 * so trash and chat need to be added before bubbles for the bubbles to see them. onUnbind tears
 * all views down, and sendMessage builds a message by type and sends it through RetrofitCall with
 * the caller's listener.
 */
package com.lorveza.bot.LorvezaBubble.Bubble;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.cardview.widget.CardView;

import com.lorveza.bot.HttpRequests.MessageHandler;
import com.lorveza.bot.Models.Message;
import com.lorveza.bot.Others.Listeners;
import com.lorveza.bot.Retrofit.RetrofitCall;

import java.util.ArrayList;
import java.util.List;

public class BubblesService extends Service {

    /**
     * Filled lazily by getWindowManager; addTrash, addChat and move read this field directly, so
     * they rely on getWindowManager having already run.
     */
    public WindowManager windowManager;
    private BubblesServiceBinder binder = new BubblesServiceBinder();
    /**
     * Bubbles currently tracked; addBubble appends on the caller's thread, while removals happen
     * in runnables posted to the main thread.
     */
    private List<BubbleLayout> bubbles = new ArrayList<>();
    /**
     * Rebuilt by initializeLayoutCoordinator each time trash or chat is added; null until one of
     * them has been.
     */
    private BubblesLayoutCoordinator layoutCoordinator;
    private BubbleTrashLayout bubblesTrash;
    private ChatLayout chatLayout;
    private MoveAnimator animator;
    /**
     * Bubble size restored by MinimizeBubble, 70 dp in pixels set by addBubble; both stay 0 until
     * a bubble is added.
     */
    private int originW,originH;

    @Override
    public IBinder onBind(Intent intent) {
        // Clients in the same process reach this service instance through
        // BubblesServiceBinder.getService.
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Each removal is only posted here, so the list is cleared by a post queued after them.
        for (BubbleLayout bubbleView : bubbles) {
            recycleBubble(bubbleView);
        }
        recycleLayout(bubblesTrash);
        recycleLayout(chatLayout);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                bubbles.clear();
            }
        });
        return super.onUnbind(intent);
    }

    /**
     * Posts the removal to the main thread; if removeView throws, the catch also skips the list
     * update below.
     */
    private void recycleBubble(final BubbleLayout bubble) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (bubble == null) {
                    return;
                }
                try {
                    BubblesService.this.getWindowManager().removeView(bubble);
                    //notify and drop the bubble if it is still tracked
                    for (BubbleLayout bubbleView : bubbles) {
                        if (bubbleView == bubble) {
                            bubble.notifyBubbleRemoved();
                            // The for-each loop is left by break right after remove, since
                            // continuing to iterate a modified ArrayList would throw
                            // ConcurrentModificationException.
                            bubbles.remove(bubbleView);
                            break;
                        }
                    }
                } catch (Exception e) {
                    //already removed
                }
            }
        });
    }

    private void recycleLayout(final View layout) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A layout already removed, as the chat is when the host closes the bubble before
                // unbinding, has no parent; removing it again would throw on the main thread.
                if (layout == null || layout.getParent() == null) {
                    return;
                }
                BubblesService.this.getWindowManager().removeView(layout);
            }
        });
    }

    private WindowManager getWindowManager() {
        if (windowManager == null) {
            windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

    public WindowManager windowManager(){
        return getWindowManager();
    }

    /**
     * The bubble gets its params, the window manager and the current coordinator before being
     * tracked; the view itself is attached later, on the main thread.
     */
    public void addBubble(BubbleLayout bubbleLayout, int x, int y) {
        //params
        WindowManager.LayoutParams params = buildLayoutParamsForBubble(x, y);
        // Replaced for each new bubble, so the animator only ever points at the most recently
        // added one.
        animator = new MoveAnimator(bubbleLayout);
        bubbleLayout.setWindowManager(getWindowManager());
        bubbleLayout.setViewParams(params);
        bubbleLayout.setLayoutCoordinator(layoutCoordinator);
        bubbles.add(bubbleLayout);
        addViewToWindow(bubbleLayout);
        // Example: at density 2.0, dpToPx(70) gives 140, so the minimized bubble is 140 by 140 px.
        originH = originW = dpToPx(70);
    }

    /**
     * A layoutRes of 0 means no trash view; otherwise the view starts GONE and is added to the
     * window.
     */
    void addTrash(int layoutRes) {
        if (layoutRes == 0) {
            return;
        }

        bubblesTrash = new BubbleTrashLayout(this);

        bubblesTrash.setWindowManager(windowManager);
        bubblesTrash.setViewParams(buildLayoutParamsForTrash());
        bubblesTrash.setVisibility(View.GONE);

        // Inflating with attachToRoot true puts the layout inside the trash container, which is
        // the view added to the window.
        LayoutInflater.from(this).inflate(layoutRes, bubblesTrash, true);

        addViewToWindow(bubblesTrash);

        // Rebuilt so the coordinator knows the new trash view; bubbles added earlier keep the
        // coordinator they were given.
        initializeLayoutCoordinator();
    }

    void addChat(int layoutRes) {
        if (layoutRes == 0) {
            return;
        }
        chatLayout = new ChatLayout(this);
        chatLayout.setWindowManager(windowManager);
        chatLayout.setViewParams(buildLayoutParamsForChat());
        chatLayout.setVisibility(View.GONE);

        LayoutInflater.from(this).inflate(layoutRes, chatLayout, true);
        addViewToWindow(chatLayout);

        initializeLayoutCoordinator();
    }

    /**
     * Captures the current trash and chat views, either of which may still be null, plus the
     * display metrics at this moment.
     */
    private void initializeLayoutCoordinator() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        layoutCoordinator = new BubblesLayoutCoordinator.Builder(this)
                .setWindowManager(getWindowManager())
                .setTrashView(bubblesTrash)
                .setChatView(chatLayout)
                .setDisplayMetrics(metrics)
                .build();
    }

    /**
     * The params are read when the posted runnable runs, so params set on the view before then are
     * the ones used.
     */
    private void addViewToWindow(final BubbleBaseLayout view) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                getWindowManager().addView(view, view.getViewParams());
            }
        });
    }

    /**
     * API 26 and later require TYPE_APPLICATION_OVERLAY for app overlays; older versions use
     * TYPE_PHONE.
     */
    private int OverlayTag() {
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)) {
            return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            return WindowManager.LayoutParams.TYPE_PHONE;
        }
    }

    /**
     * FLAG_NOT_FOCUSABLE sends key input to the window below, and START|TOP gravity makes x and y
     * offsets from the top-left corner.
     */
    private WindowManager.LayoutParams buildLayoutParamsForBubble(int x, int y) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                OverlayTag(),
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSPARENT);
        params.gravity = Gravity.START | Gravity.TOP;
        params.x = x;
        params.y = y;
        return params;
    }

    private WindowManager.LayoutParams buildLayoutParamsForTrash() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                OverlayTag(),
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSPARENT);
        params.x = 0;
        params.y = 0;
        return params;
    }

    /**
     * The chat fills the screen and is anchored bottom-center.
     */
    private WindowManager.LayoutParams buildLayoutParamsForChat() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                OverlayTag(),
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSPARENT);

        params.x = 0;
        params.y = 0;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        return params;
    }

    /**
     * Type 2 builds a card message, type 3 a media message using Action, and any other value a
     * text message with the Postback flag; exceptions from constructing RetrofitCall are printed,
     * not rethrown.
     */
    public void sendMessage(String text, String Action, int type, boolean Postback, final Listeners.MainRequestListener listener) {
        Message message;
        MessageHandler messageHandler = new MessageHandler();
        if (type == 2) {
            message = messageHandler.generateCardMessage(getApplicationContext(), text);
        } else if (type == 3) {
            message = messageHandler.generateMediaMessage(getApplicationContext(), Action, text);
        } else {
            message = messageHandler.generateMessage(getApplicationContext(), text, Postback);
        }
        try {
            new RetrofitCall(message, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class BubblesServiceBinder extends Binder {
        public BubblesService getService() {
            return BubblesService.this;
        }
    }

    /**
     * Uses the system density and truncates; for example, 210 px at density 3.0 gives 70 dp.
     */
    public static int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Truncates toward zero; for example, 70 dp at density 2.75 is 192.5, which becomes 192 px.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Restores the width and height recorded by addBubble; requestLayout schedules a layout pass,
     * which picks up the sizes set right after it.
     */
    public void MinimizeBubble(BubbleLayout bubble, int x, int y) {
        bubble.requestLayout();
        bubble.getLayoutParams().width = originW;
        bubble.getLayoutParams().height = originH;
    }

    /**
     * Both dimensions are set to MATCH_PARENT so the bubble fills its parent at the next layout
     * pass.
     */
    public void ResizeBubble(BubbleLayout bubble, CardView set) {
        bubble.requestLayout();
        bubble.getWindowLayout();
        bubble.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        bubble.getWindowLayout();
        bubble.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
    }


    /**
     * Moves a bubble toward a destination over about 100 ms by reposting itself on the main thread
     * each frame.
     */
    private class MoveAnimator implements Runnable {

        private Handler handler = new Handler(Looper.getMainLooper());
        private BubbleLayout bubble;
        private float destinationX;
        private float destinationY;
        private long startingTime;

        public MoveAnimator(BubbleLayout bubble) {
            this.bubble = bubble;
        }

        public void start(float x, float y) {
            this.destinationX = x;
            this.destinationY = y;
            startingTime = System.currentTimeMillis();
            handler.post(this);
        }

        @Override
        public void run() {

            // Stops silently once the bubble's root view is no longer attached to a parent.
            if(bubble.getRootView() != null && bubble.getRootView().getParent()!=null) {
                // Each step moves a fraction of the remaining distance: with x at 100, a
                // destination of 300 and 50 ms elapsed, progress is 0.5 and x becomes 200; at
                // progress 1 it lands exactly.
                float progress = Math.min(1, (System.currentTimeMillis() - startingTime) / 100f);
                float deltaX = (destinationX - bubble.getViewParams().x) * progress;
                float deltaY = (destinationY - bubble.getViewParams().y) * progress;
                move(deltaX, deltaY, bubble);
                if (progress < 1) {
                    handler.post(this);
                }
            }
        }

        private void stop() {
            handler.removeCallbacks(this);
        }
    }

    /**
     * The compound assignments narrow the float sum to int, so 100 + 49.7 gives 149.
     */
    private void move(float deltaX, float deltaY, BubbleLayout bubble) {
        bubble.getViewParams().x += deltaX;
        bubble.getViewParams().y += deltaY;
        windowManager.updateViewLayout(bubble.getRootView(), bubble.getViewParams());
    }

    /**
     * Shrinks the bubble to zero scale over 100 ms and then recycles it, which removes it from the
     * window and the tracked list.
     */
    public void removeBubble(final BubbleLayout bubble) {
        bubble.animate().scaleX(0f).scaleY(0f).setDuration(100).withEndAction(new Runnable() {
            @Override
            public void run() {
                recycleBubble(bubble);
            }
        }).start();
    }
    public void removeLayout(View layout) {
        recycleLayout(layout);
    }
}
