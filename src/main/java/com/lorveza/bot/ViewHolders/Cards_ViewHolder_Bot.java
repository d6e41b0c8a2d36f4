/*
 * Holds the nested RecyclerView that shows a bot message's cards, along with a public adapter
 * field for binding code to fill.
 */
package com.lorveza.bot.ViewHolders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.Adapters.Cards_Recyclerview_Adapter;
import com.lorveza.bot.R;

public class Cards_ViewHolder_Bot  extends RecyclerView.ViewHolder
{
    public Cards_Recyclerview_Adapter adapter ;
    public RecyclerView rv ;
    public Cards_ViewHolder_Bot(View itemView) {
        super(itemView);
        rv = itemView.findViewById(R.id.cards_recyclerview);


        // Keeps up to 20 off-screen card views ready for rebinding before they return to the
        // shared pool, and caches their drawing at high quality.
        rv.setItemViewCacheSize(20);
        rv.setDrawingCacheEnabled(true);
        rv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);



    }
}
