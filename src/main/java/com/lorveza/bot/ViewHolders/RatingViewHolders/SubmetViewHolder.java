/*
 * Holds the closing row of a rating list: two text views whose labels are set to fixed strings
 * when the holder is created, so binding code need not set them.
 */
package com.lorveza.bot.ViewHolders.RatingViewHolders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.R;
import com.lorveza.bot.Views.CustomNormalTextView;

public class SubmetViewHolder extends RecyclerView.ViewHolder {
    public CustomNormalTextView submet;
    public CustomNormalTextView later;

    public SubmetViewHolder(View itemView) {
        super(itemView);
        submet = (CustomNormalTextView) itemView.findViewById(R.id.submit_rate);
        later = (CustomNormalTextView) itemView.findViewById(R.id.submit_later);
        submet.setText("Submit");
        later.setText("Rate Later");
    }
}
