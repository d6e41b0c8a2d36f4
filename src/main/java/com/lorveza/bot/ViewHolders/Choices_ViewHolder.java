/*
 * Holds the nested RecyclerView of a choices row; the holder only looks it up and leaves the
 * layout manager and adapter to the code that binds the row.
 */
package com.lorveza.bot.ViewHolders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.R;

public class Choices_ViewHolder extends RecyclerView.ViewHolder
{
public RecyclerView rv ;

    public Choices_ViewHolder(@NonNull View itemView)
    {
        super(itemView);
        rv =itemView.findViewById(R.id.choices_recyclerView);


    }
}
