/*
 * Keeps references to the chat input field and the fragment manager passed to its constructor; the
 * other arguments are not kept.
 */
package com.lorveza.bot.Views;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.Adapters.Chat_Recyclerview_Adapter;

public class Send_button {

    EditText chatbox;

    FragmentManager manager;

    public Send_button(ImageView send_btn, EditText chatbox, Chat_Recyclerview_Adapter adapter,
                       RecyclerView recyclerView, FragmentManager manager, Activity activity) {


        this.manager = manager;
        this.chatbox = chatbox;
    }
}
