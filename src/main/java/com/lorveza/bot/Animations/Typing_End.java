/*
 * Holds three public dot image views and has no behavior of its own.
 */
package com.lorveza.bot.Animations;

import android.widget.ImageView;

//stopping typing
public class Typing_End {
    public ImageView dot_start;
    public ImageView dot_mid;
    public ImageView dot_end;
}
