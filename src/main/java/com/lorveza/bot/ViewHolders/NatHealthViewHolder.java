/*
 * Holds the title and detail text views of one health information row, looked up once in the
 * constructor so that binding code can set their text.
 */
package com.lorveza.bot.ViewHolders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.R;
import com.lorveza.bot.Views.CustomLightTextView;

import java.util.List;

public class NatHealthViewHolder extends RecyclerView.ViewHolder
{
    public CustomLightTextView bodyTitle ;
    public CustomLightTextView bodyText ;
    private List<String> callsList;



    public NatHealthViewHolder(@NonNull View itemView)
    {
        super(itemView);

        bodyTitle = itemView.findViewById(R.id.nat_body_title);
        bodyText = itemView.findViewById(R.id.nat_body_details);

    }

}
