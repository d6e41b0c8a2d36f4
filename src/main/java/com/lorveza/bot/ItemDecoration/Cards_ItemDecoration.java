/*
 * Sets horizontal gaps between cards: the first item gets Lspace on its left, the last gets Rspace
 * on its right, and every other edge gets 10 px. With three items, Lspace 40 and Rspace 30: item 0
 * gets 40/10, item 1 gets 10/10, item 2 gets 10/30. A single item gets both Lspace and Rspace.
 */
package com.lorveza.bot.ItemDecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class Cards_ItemDecoration extends RecyclerView.ItemDecoration {

    int Lspace;
    int Rspace;

    public Cards_ItemDecoration(int Lspace, int Rspace) {
        this.Lspace  = Lspace;
        this.Rspace  = Rspace;

    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Read on every call, so an adapter must be attached before layout.
        int itemCount = parent.getAdapter().getItemCount();
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = Lspace;
        }

        else{
            outRect.left = 10;
        }

        if (parent.getChildAdapterPosition(view) == itemCount -1) {
            outRect.right = Rspace;
        } else {
            outRect.right = 10;
        }

    }

}
