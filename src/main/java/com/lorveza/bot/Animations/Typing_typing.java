/*
 * Holds three public dot image views; the constructor takes a Context, stores nothing and sets no
 * field.
 */
package com.lorveza.bot.Animations;

import android.content.Context;
import android.widget.ImageView;

//typing ...(in the middle)
public class Typing_typing {
    public ImageView dot_start;
    public ImageView dot_mid;
    public ImageView dot_end;

    public Typing_typing(Context con)
    {
    }
}
