/*
 * Holds the single ImageView of a bot image message, looked up once so that binding can load a
 * picture into it without repeated lookups.
 */
package com.lorveza.bot.ViewHolders;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.R;

public class Images_ViewHolder_Bot extends RecyclerView.ViewHolder
{
    public ImageView image ;

    public Images_ViewHolder_Bot(@NonNull View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.bot_chat_image);

    }
}
