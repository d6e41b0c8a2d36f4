/*
 * Shows a fixed empty-list row, inflating its layout from the parent's context without attaching
 * it, because RecyclerView attaches holder views itself.
 */
package com.org.leo.ui.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ia.general.R
import com.ia.general.data.model.EmptyModel
import com.ia.general.ui.iface.OnItemListener

class EmptyViewHolder(
    private val parent: ViewGroup,
    private val listener: OnItemListener?,
    view: View = LayoutInflater.from(parent.context)
        .inflate(R.layout.itme_empty_list, parent, false)
) :
    BaseViewHolder<EmptyModel>(view) {


    /**
     * Binding leaves the layout unchanged, so every empty row looks alike.
     */
    override fun bind(item: EmptyModel, position: Int) {

    }


}
