/*
 * Pads a vertical list: the first item gets a fixed 30 px top gap and the last item gets space at
 * its bottom, while middle items keep the zero offsets from super. A list with one item gets both
 * gaps. The item count is read from the adapter on every call.
 */
package com.lorveza.bot.ItemDecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class Main_Chat_ItemDecoration extends RecyclerView.ItemDecoration {

    int space;

    public Main_Chat_ItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int itemCount = parent.getAdapter().getItemCount();

        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = 30;
        }

        if (parent.getChildAdapterPosition(view) == itemCount -1) {
            outRect.bottom = space;
        }
    }
}
