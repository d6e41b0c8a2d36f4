/*
 * Holds three public dot image views; the constructor takes a Context but stores nothing.
 */
package com.lorveza.bot.Animations;

import android.content.Context;
import android.widget.ImageView;

//start typing
public class Typing_Start {
    public ImageView dot_start;
    public ImageView dot_mid;
    public ImageView dot_end;
    public Typing_Start(Context con)
    {
    }
}
