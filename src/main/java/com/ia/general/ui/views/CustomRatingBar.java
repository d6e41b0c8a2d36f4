/*
 * Draws the stars as five ImageViews built in code. drawRatingViews clears the layout and adds one
 * star per position, on or off by comparing that position with rating, each with a click listener.
 * setRating only stores the clamped value, so callers must call drawRatingViews afterwards to
 * update the stars; a tap does both.
 */
package com.ia.general.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ia.general.R;

/**
 * A row of five stars showing a rating from 0 to 5; taps change it unless disabled.
 */
public class CustomRatingBar extends LinearLayout {

    private static final int MAX_STARS = 5;
    private int rating;
    private boolean disabled;

    public CustomRatingBar(Context context) {
        super(context);
        drawRatingViews();
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawRatingViews();
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        // Clamps the value to 0 to 5: -2 gives 0 and 9 gives 5.
        this.rating = Math.max(0, Math.min(MAX_STARS, rating));
    }

    public void setDisable(boolean disable) {
        this.disabled = disable;
    }

    /** Redraws the stars for the current rating. */
    public void drawRatingViews() {
        removeAllViews();
        setOrientation(HORIZONTAL);
        // 16dp in pixels: at a density of 2.0, each star is 32 px square.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 1; i <= MAX_STARS; i++) {
            ImageView star = new ImageView(getContext());
            star.setImageResource(i <= rating ? R.drawable.ic_rating_star_on : R.drawable.ic_rating_star_off);
            final int value = i;
            star.setOnClickListener(v -> {
                if (!disabled) {
                    setRating(value);
                    drawRatingViews();
                }
            });
            addView(star, new LayoutParams(size, size));
        }
    }
}
