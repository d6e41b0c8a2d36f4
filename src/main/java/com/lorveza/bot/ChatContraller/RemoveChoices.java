/*
 * Drops the last chat entry when its layout is "CHOICES" and leaves the list untouched otherwise.
 */
package com.lorveza.bot.ChatContraller;

import com.lorveza.bot.Adapters.Chat_Recyclerview_Adapter;

public class RemoveChoices {

    public RemoveChoices(Chat_Recyclerview_Adapter adapter){
        // The size check guards get(size - 1) on an empty list, and the null check keeps equals
        // from throwing on a layout-less entry.
        if(adapter.chat_list.size() > 0 &&
                adapter.chat_list.get(adapter.chat_list.size() - 1).getLayout() != null && adapter.chat_list.get(adapter.chat_list.size() - 1).getLayout().equals("CHOICES")) {
            int lastPosition = adapter.chat_list.size() - 1;
            adapter.chat_list.remove(lastPosition);
            adapter.notifyItemRemoved(lastPosition);
        }
    }
}
