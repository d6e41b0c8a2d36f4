/*
 * Holds a star-rating row: the constructor looks up its RatingBar and title once and makes the
 * title white, leaving the rating value and title text to whatever binds the holder.
 */
package com.lorveza.bot.ViewHolders.RatingViewHolders;

import android.graphics.Color;
import android.view.View;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.R;
import com.lorveza.bot.Views.CustomNormalTextView;

public class StarsViewHolder extends RecyclerView.ViewHolder {
    public RatingBar ratingBar;
    public CustomNormalTextView title;

    public StarsViewHolder(View itemView) {
        super(itemView);
        ratingBar = (RatingBar) itemView.findViewById(R.id.stars_rating);
        title = (CustomNormalTextView) itemView.findViewById(R.id.stars_title);
        title.setTextColor(Color.WHITE);
    }
}
