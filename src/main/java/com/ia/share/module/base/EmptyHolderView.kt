package com.ia.share.module.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder of the row a list shows when it has no items.
 */
class EmptyHolderView(view: View) : RecyclerView.ViewHolder(view)
