/*
 * Declares a single no-argument callback for signalling initialization.
 */
package com.lorveza.bot.LorvezaBubble.Bubble;

public interface OnInitializedCallback {
    void onInitialized();
}
