package com.lorveza.bot.LorvezaBubble.Bubble;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Full-screen overlay holding the trash target. It shows while a bubble is dragged; a bubble
 * released over its content is removed.
 */
public class BubbleTrashLayout extends BubbleBaseLayout {

    public BubbleTrashLayout(Context context) {
        super(context);
    }

    public BubbleTrashLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BubbleTrashLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
