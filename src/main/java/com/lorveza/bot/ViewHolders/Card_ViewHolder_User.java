/*
 * Holds the title, image and card views of a user card row, and sets the row's layout direction
 * from the conversation language stored in Options.
 */
package com.lorveza.bot.ViewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.Others.Options;
import com.lorveza.bot.R;
import com.lorveza.bot.Views.CustomLightTextView;

public class Card_ViewHolder_User extends RecyclerView.ViewHolder {

    public LinearLayout background;
    public CustomLightTextView title;
    public CardView container;
    public ImageView imageView ;

    public Card_ViewHolder_User(View itemView) {
        super(itemView);


        title = itemView.findViewById(R.id.chat_cards_layout_text);
        imageView = itemView.findViewById(R.id.chat_cards_layout_image);
        container = itemView.findViewById(R.id.userCardLayout);
        Options options = new Options(itemView.getContext());
        // Arabic maps to left-to-right and every other language maps to right-to-left. The
        // language is read once, when the holder is created, so a later language change only
        // affects holders built after it.
        if(options.getConversationLanguage() == Options.languages.arabic)
            itemView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        else
            itemView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

    }

}
