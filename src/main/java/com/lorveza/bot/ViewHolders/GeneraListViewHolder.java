package com.lorveza.bot.ViewHolders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.R;

/**
 * Holds a nested list whose adapter and layout manager the chat adapter chooses.
 */
public class GeneraListViewHolder extends RecyclerView.ViewHolder
{
    public RecyclerView rv ;

    public GeneraListViewHolder(@NonNull View itemView)
    {
        super(itemView);
        rv = itemView.findViewById(R.id.general_recyclerView);
    }

    public void setAdapter(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager)
    {
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
    }
}
