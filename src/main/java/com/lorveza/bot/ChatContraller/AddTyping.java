/*
 * Appends a placeholder chat entry to the list of the activity the context must be, scrolls to it
 * and announces the insert to the adapter.
 */
package com.lorveza.bot.ChatContraller;

import android.content.Context;

import com.lorveza.bot.Activities.ChatBotMainActivity;
import com.lorveza.bot.Adapters.Chat_Recyclerview_Adapter;
import com.lorveza.bot.Models.Text_Chat_Data;

public class AddTyping {
    public AddTyping(Context context){
        // The context must be a ChatBotMainActivity, otherwise this cast throws
        // ClassCastException.
        Chat_Recyclerview_Adapter adapter = ((ChatBotMainActivity) context).adapter;
        adapter.chat_list.add(new Text_Chat_Data("Typing",""));
        ((ChatBotMainActivity)context).chat_rv.scrollToPosition(adapter.chat_list.size()- 1);
        ((ChatBotMainActivity)context).chat_rv.invalidateItemDecorations();
        ((ChatBotMainActivity)context).adapter.notifyItemInserted(adapter.chat_list.size() - 1);
    }
}
