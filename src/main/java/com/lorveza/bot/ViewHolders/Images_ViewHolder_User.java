/*
 * Holds the single ImageView of a user image message, looked up once so that binding can load a
 * picture into it without repeated lookups.
 */
package com.lorveza.bot.ViewHolders;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.R;

public class Images_ViewHolder_User extends RecyclerView.ViewHolder
{
    public ImageView image ;
    public Images_ViewHolder_User(@NonNull View itemView)
    {
        super(itemView);
        image = itemView.findViewById(R.id.user_chat_image);

    }
}
