/*
 * Adds a bot text message to the chat list on the UI thread, scrolls to it, and reads it aloud
 * when it is short and the device is online.
 */
package com.lorveza.bot.HttpRequests;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.Activities.ChatBotMainActivity;
import com.lorveza.bot.Adapters.Chat_Recyclerview_Adapter;
import com.lorveza.bot.Models.Text_Chat_Data;
import com.lorveza.bot.Others.Settings;

public class Get_Text {

    public Get_Text(final Activity context, final String text, final RecyclerView rv, final Chat_Recyclerview_Adapter adapter) {

        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.chat_list.add(new Text_Chat_Data("BOT_TEXT", text));
                adapter.notifyItemInserted(adapter.chat_list.size()-1);
                rv.invalidateItemDecorations();
                rv.scrollToPosition(adapter.chat_list.size()-1);
                // Only text under 200 characters is spoken, and only when Settings reports a
                // connection; longer text is still shown.
                if (text != null && text.length() < 200) {
                    if (Settings.isConnected(context))
                        ChatBotMainActivity.speakArabic(text);
                }
            }
        });
    }
}
