/*
 * Holds the image, address, distance and outer card views of a user map message; the constructor
 * only looks them up, and the code that binds the row fills them.
 */
package com.lorveza.bot.ViewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.R;

public class Map_ViewHolder_User extends RecyclerView.ViewHolder
{
    public ImageView map_img ;
    public TextView address ;
    public TextView distance ;
    public CardView layout ;

    public Map_ViewHolder_User(@NonNull View itemView)
    {
        super(itemView);
         map_img = itemView.findViewById(R.id.map_user_image);
         address = itemView.findViewById(R.id.map_user_address);
         distance = itemView.findViewById(R.id.map_user_distance);
         layout = itemView.findViewById(R.id.map_main_layout);

    }
}
