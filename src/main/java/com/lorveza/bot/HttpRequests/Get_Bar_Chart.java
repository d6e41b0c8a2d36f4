package com.lorveza.bot.HttpRequests;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.Adapters.Chat_Recyclerview_Adapter;
import com.lorveza.bot.Models.Text_Chat_Data;

public class Get_Bar_Chart {

    /**
     * Adds a BOT_BAR_CHART row, which draws the bar chart, on the UI thread. The keyword message is
     * kept as the row's text.
     */
    public Get_Bar_Chart(final Activity context, final String message, final RecyclerView rv, final Chat_Recyclerview_Adapter adapter) {

        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.chat_list.add(new Text_Chat_Data("BOT_BAR_CHART", message));
                adapter.notifyItemInserted(adapter.chat_list.size() - 1);
                rv.invalidateItemDecorations();
                rv.scrollToPosition(adapter.chat_list.size() - 1);
            }
        });
    }
}
