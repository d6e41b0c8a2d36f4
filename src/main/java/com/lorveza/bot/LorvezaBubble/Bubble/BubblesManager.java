/*
 * Wraps the service connection so callers deal with one object: initialize starts an asynchronous
 * bind, and the connection callback stores the service, has it add the trash and chat layouts,
 * marks it bound and then calls the initialization callback. Until then, and after recycle or a
 * disconnect, each forwarding method does nothing, without error.
 */
package com.lorveza.bot.LorvezaBubble.Bubble;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.lorveza.bot.Others.Listeners;

/**
 * Binds BubblesService and forwards the chat-head calls to it. Nothing but build and initialize
 * may be called before the initialization callback has run.
 */
public class BubblesManager {

    private Context context;
    /**
     * Guards every forwarding call; set only in the connection callback and cleared on disconnect
     * or recycle.
     */
    private boolean bounded;
    private BubblesService bubblesService;
    private int trashLayoutResourceId;
    private int chatLayoutResourceId;
    private OnInitializedCallback listener;

    private ServiceConnection bubbleServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            BubblesService.BubblesServiceBinder binder = (BubblesService.BubblesServiceBinder) service;
            BubblesManager.this.bubblesService = binder.getService();
            // The service is configured before bounded is set and before the callback, so the
            // layouts exist by the time onInitialized runs.
            configureBubblesService();
            bounded = true;
            if (listener != null) {
                listener.onInitialized();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The service reference is kept, but bounded false stops all further calls.
            bounded = false;
        }
    };

    private BubblesManager(Context context) {
        this.context = context;
    }

    private void configureBubblesService() {
        bubblesService.addTrash(trashLayoutResourceId);
        bubblesService.addChat(chatLayoutResourceId);
    }

    public void initialize() {
        // Returns at once; the connection arrives later on the main thread.
        context.bindService(new Intent(context, BubblesService.class),
                bubbleServiceConnection,
                Context.BIND_AUTO_CREATE);
    }

    /**
     * Unbinds the service, which then takes its trash and chat layouts away. For when the context
     * that called initialize is destroyed.
     */
    public void recycle() {
        bounded = false;
        // unbindService throws IllegalArgumentException for a connection that is not bound, so
        // recycle must follow initialize and run once.
        context.unbindService(bubbleServiceConnection);
    }

    public void addBubble(BubbleLayout bubble, int x, int y) {
        if (bounded) {
            bubblesService.addBubble(bubble, x, y);
        }
    }

    public void removeBubble(BubbleLayout bubble) {
        if (bounded) {
            bubblesService.removeBubble(bubble);
        }
    }

    public void removeView(View layout) {
        if (bounded) {
            bubblesService.removeLayout(layout);
        }
    }

    public void ResizeBubble(BubbleLayout bubble, CardView card) {
        if (bounded) {
            // The chat window is made visible before the service resizes the bubble around the
            // card.
            bubble.getChatView().setVisibility(View.VISIBLE);
            bubblesService.ResizeBubble(bubble, card);
        }
    }

    public void MinimizeBubble(BubbleLayout bubble, int x, int y) {
        if (bounded) {
            // The chat window is hidden before the service moves the bubble to x, y.
            bubble.getChatView().setVisibility(View.GONE);
            bubblesService.MinimizeBubble(bubble, x, y);
        }
    }

    /**
     * Sends text to the bot through the service; type and postback choose the message kind as
     * BubblesService.sendMessage describes.
     */
    public void passMessage(String text, String action, int type, boolean postback, Listeners.MainRequestListener listener) {
        if (bounded) {
            bubblesService.sendMessage(text, action, type, postback, listener);
        }
    }

    public static class Builder {
        /**
         * Builder setters write straight into the manager that build returns.
         */
        private BubblesManager bubblesManager;

        public Builder(Context context) {
            this.bubblesManager = new BubblesManager(context);
        }

        public Builder setInitializationCallback(OnInitializedCallback listener) {
            bubblesManager.listener = listener;
            return this;
        }

        public Builder setChatLayout(int chatLayoutResourceId) {
            bubblesManager.chatLayoutResourceId = chatLayoutResourceId;
            return this;
        }

        public BubblesManager build() {
            return bubblesManager;
        }
    }
}
