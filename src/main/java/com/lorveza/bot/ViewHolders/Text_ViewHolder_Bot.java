/*
 * Builds the row for a bot text message: on creation it reads the shared theme and applies its
 * bubble text color, its bubble gradient colors and, when one is set, a bubble icon.
 */
package com.lorveza.bot.ViewHolders;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Theme.ThemeModel;
import com.lorveza.bot.Util.ShapesColorEditor;
import com.lorveza.bot.Views.CustomLightTextView;

public class Text_ViewHolder_Bot extends RecyclerView.ViewHolder {
    public CustomLightTextView chat_text;
    public ImageView bubble;

    public Text_ViewHolder_Bot(View itemView) {
        super(itemView);
        chat_text = itemView.findViewById(R.id.bot_chat_text);
        bubble = itemView.findViewById(R.id.chat_bot_text_bubble);
        ThemeModel theme = Theme.getInstance().getThemeModel();

        //theming
        String color_start = theme.getColors().getBotBubbleBackgroundColor().getStart();
        String color_end = theme.getColors().getBotBubbleBackgroundColor().getEnd();
        String Color_text = theme.getColors().getBotBubbleTextColor();
        // Color.parseColor throws IllegalArgumentException if the theme's text color is not a
        // string it can parse.
        chat_text.setTextColor(Color.parseColor(Color_text));
        ShapesColorEditor.ChangeBotLayourLayoutCorners(itemView.getContext(), color_start, color_end, 10, 10, 10, 10);
        // A null or empty icon leaves the bubble image as the layout sets it; otherwise Glide
        // loads the icon into it in the background.
        if(theme.getColors().getBotbubbleIcon() != null) {
            String icon = theme.getColors().getBotbubbleIcon();
            if (!icon.isEmpty()) {
                bubble.setVisibility(View.VISIBLE);
                Glide.with(itemView.getContext()).load(icon).into(bubble);
            }
        }
    }
}
