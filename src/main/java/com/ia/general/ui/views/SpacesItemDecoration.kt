/*
 * Gives each item space on its left, right and bottom, and on top only for items in the first row,
 * so the gaps between rows are not doubled.
 */
package com.ia.general.ui.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Leaves the given space (px) around each item of a list or grid.
 */
class SpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = space
        outRect.right = space
        outRect.bottom = space
        val position = parent.getChildAdapterPosition(view)
        // In a grid, span group 0 is the first row; with 3 spans of size one, positions 0 to 2 get
        // top space. In a staggered grid, the first spanCount positions do. Otherwise only
        // position 0 does, and a removed item (-1) gets none.
        val firstRow = when (val lm = parent.layoutManager) {
            is GridLayoutManager -> position >= 0 && lm.spanSizeLookup.getSpanGroupIndex(position, lm.spanCount) == 0
            is StaggeredGridLayoutManager -> position in 0 until lm.spanCount
            else -> position == 0
        }
        outRect.top = if (firstRow) space else 0
    }
}
