package com.ia.share.module.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder of the placeholder row that BaseRecycler adapters show for an EmptyObj.
 */
class EmptyHolderView(itemView: View) : RecyclerView.ViewHolder(itemView)
