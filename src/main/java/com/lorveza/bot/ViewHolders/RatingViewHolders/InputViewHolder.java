/*
 * Holds the title label and text field of one rating row that takes typed input, looking both up
 * once when the holder is created so binding code can fill them directly.
 */
package com.lorveza.bot.ViewHolders.RatingViewHolders;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.R;
import com.lorveza.bot.Views.CustomEditTextNormal;
import com.lorveza.bot.Views.CustomNormalTextView;

public class InputViewHolder extends RecyclerView.ViewHolder {
    public CustomNormalTextView title;
    public CustomEditTextNormal input;

    public InputViewHolder(View itemView) {
        super(itemView);
        title = (CustomNormalTextView) itemView.findViewById(R.id.input_title);
        input = (CustomEditTextNormal) itemView.findViewById(R.id.input_rating);
        // The title colour is fixed here, so code that binds the row need not set it each time.
        title.setTextColor(Color.WHITE);
    }
}
