/*
 * Gives list view holders a typed bind hook that each subclass implements to fill its view for one
 * item.
 */
package com.org.leo.ui.base

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: T, position: Int)
}
