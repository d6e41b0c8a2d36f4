/*
 * Holds a rating row whose choices are radio buttons built at run time: the constructor finds the
 * group and title, and addRadioButton appends one white-text button per option to that group.
 */
package com.lorveza.bot.ViewHolders.RatingViewHolders;

import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.R;
import com.lorveza.bot.Views.CustomNormalTextView;

public class RadioViewHolder extends RecyclerView.ViewHolder {
    public CustomNormalTextView title;
    public RadioGroup group;

    public RadioViewHolder(View itemView) {
        super(itemView);
        group = (RadioGroup) itemView.findViewById(R.id.radio_group);
        title = (CustomNormalTextView) itemView.findViewById(R.id.radio_title);
        title.setTextColor(Color.WHITE);
    }

    /**
     * Each button carries its option value as its tag, so the shared listener can read the chosen
     * value from the button it receives; calling this again on the same holder adds more buttons
     * without removing earlier ones.
     */
    public void addRadioButton(String title, String value, CompoundButton.OnCheckedChangeListener listener) {
        RadioButton rd = new RadioButton(this.itemView.getContext());
        rd.setText(title);
        rd.setTag(value);
        rd.setTextColor(Color.WHITE);
        rd.setHighlightColor(Color.WHITE);
        rd.setLinkTextColor(Color.WHITE);
        rd.setOnCheckedChangeListener(listener);
        group.addView(rd);
    }
}
