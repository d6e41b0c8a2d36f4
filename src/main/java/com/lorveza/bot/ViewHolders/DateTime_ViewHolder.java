package com.lorveza.bot.ViewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.R;

/**
 * One day of the date strip. background is the tappable cell; line and cirlce mark a picked day.
 */
public class DateTime_ViewHolder extends RecyclerView.ViewHolder
{
    public TextView day, month, year;
    public View background, line, cirlce;

    public DateTime_ViewHolder(@NonNull View itemView)
    {
        super(itemView);
        day = itemView.findViewById(R.id.datetime_day);
        month = itemView.findViewById(R.id.datetime_month);
        year = itemView.findViewById(R.id.datetime_year);
        background = itemView.findViewById(R.id.datetime_background);
        line = itemView.findViewById(R.id.datetime_line);
        cirlce = itemView.findViewById(R.id.datetime_circle);
    }
}
