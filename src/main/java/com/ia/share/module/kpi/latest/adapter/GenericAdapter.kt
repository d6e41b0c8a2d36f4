package com.ia.share.module.kpi.latest.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView adapter whose rows are data-binding layouts: one row of layout getLayoutResId() per
 * list item, filled by onBindData. A tap on a row reports onItemClick. A null item's row is hidden
 * and takes no tap.
 */
abstract class GenericAdapter<T, B : ViewDataBinding>(
    val context: Context?,
    private val items: List<T?>?
) : RecyclerView.Adapter<GenericAdapter.BindingViewHolder<B>>() {

    abstract fun getLayoutResId(): Int

    abstract fun onBindData(model: T, position: Int, dataBinding: B)

    abstract fun onItemClick(model: T, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<B> {
        val binding = DataBindingUtil.inflate<B>(LayoutInflater.from(parent.context), getLayoutResId(), parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<B>, position: Int) {
        val model = items?.get(position)
        holder.itemView.visibility = if (model == null) View.INVISIBLE else View.VISIBLE
        if (model == null) return holder.itemView.setOnClickListener(null)
        onBindData(model, position, holder.binding)
        holder.binding.executePendingBindings()
        holder.itemView.setOnClickListener { onItemClick(model, holder.adapterPosition) }
    }

    override fun getItemCount(): Int = items?.size ?: 0

    class BindingViewHolder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)
}
