/*
 * Builds the row for a user text message that, on creation, colors its text and bubble from the
 * shared theme's user colors.
 */
package com.lorveza.bot.ViewHolders;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Util.ShapesColorEditor;
import com.lorveza.bot.Views.CustomLightTextView;

public class Text_ViewHolder_User extends RecyclerView.ViewHolder {
    public CustomLightTextView chat_text;
    public Text_ViewHolder_User(View itemView) {
        super(itemView);
        chat_text = itemView.findViewById(R.id.user_chat_text);

        Theme theme = Theme.getInstance();
        //theming
        String UserColorText = theme.getThemeModel().getColors().getUseBubbleTextColor();
        String UserColorBackgroundStart = theme.getThemeModel().getColors().getUserBubbleBackgroundColor().getStart();
        String UserColorBackgroundEnd = theme.getThemeModel().getColors().getUserBubbleBackgroundColor().getEnd();
        // Passes the start and end colors with four corner values of 10 each, as the bot rows do.
        ShapesColorEditor.ChangeUserLayourLayoutCorners(itemView.getContext(),UserColorBackgroundStart,UserColorBackgroundEnd,10,10,10,10);
        // Throws IllegalArgumentException if the text color cannot be parsed.
        chat_text.setTextColor(Color.parseColor(UserColorText));
    }
}
