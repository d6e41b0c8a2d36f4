/*
 * Shows a mixed list of loading placeholders, empty-state rows and publication rows in a
 * RecyclerView, picking a view holder from each item's runtime type. The list arrives through
 * update, either called directly or through the "publicationsItems" data-binding attribute.
 * getItemViewType turns each item into a RecyclerEnum ordinal, onCreateViewHolder turns that
 * ordinal into a holder, and onBindViewHolder casts the item to the model that holder expects. The
 * listener from addListener is shared: empty holders take it when they are created, while
 * publication rows read it only when clicked.
 */
package com.ia.general.ui.quicklinks.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ia.general.R
import com.ia.general.data.enums.RecyclerEnum
import com.ia.general.data.model.EmptyModel
import com.ia.general.data.model.LoadingModel
import com.ia.general.data.model.PublicationModel
import com.ia.general.databinding.ItemPublicationViewBinding
import com.ia.general.ui.iface.OnItemListener
import com.org.leo.ui.base.BaseViewHolder
import com.org.leo.ui.base.EmptyViewHolder
import com.org.leo.ui.base.LoadingViewHolder

class PublicationsAdapter : RecyclerView.Adapter<BaseViewHolder<*>>() {
    private var listener: OnItemListener? = null
    private var items: List<Any> = emptyList()
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<*> {
        // These ordinals must match the ones getItemViewType returns; any other value falls back
        // to a loading holder.
        return if (viewType == RecyclerEnum.LOADER_VIEW.ordinal) {
            LoadingViewHolder(parent)
        } else if (viewType == RecyclerEnum.EMPTY_VIEW.ordinal) {
            EmptyViewHolder(parent, listener)
        } else if (viewType == RecyclerEnum.DATA_VIEW.ordinal) {
            PublicationViewHolder(parent)
        } else {
            LoadingViewHolder(parent)
        }

    }

    override fun getItemCount() = items.size
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        val obj = items[position]
        if (holder is LoadingViewHolder && items.size > position) {
            // Each cast depends on getItemViewType having classified this same item. Any item that
            // is not a LoadingModel or an EmptyModel is typed DATA_VIEW, so it must be a
            // PublicationModel or the cast throws.
            holder.bind((obj as LoadingModel), position)
        } else if (holder is EmptyViewHolder && items.size > position) {
            holder.bind((obj as EmptyModel), position)
        } else if (holder is PublicationViewHolder && items.size > position) {
            holder.bind((obj as PublicationModel), position)
        }
    }


    fun update(items: List<Any>) {
        // Keeps the caller's list reference and redraws every row, with no per-item change
        // detection.
        this.items = items
        notifyDataSetChanged()
    }

    companion object {
        @JvmStatic
        @BindingAdapter("publicationsItems")
        fun RecyclerView.bindItems(items: List<Any>) {
            (adapter as PublicationsAdapter).update(items)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val obj = items[position]
        return if (obj is LoadingModel) {
            RecyclerEnum.LOADER_VIEW.ordinal
        } else if (obj is EmptyModel) {
            RecyclerEnum.EMPTY_VIEW.ordinal
        } else {
            RecyclerEnum.DATA_VIEW.ordinal
        }
    }

    /**
     * Call this before holders are created, because an EmptyViewHolder made earlier keeps the null
     * it was given.
     */
    fun addListener(listener: OnItemListener) {
        this.listener = listener
    }

    inner class PublicationViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemPublicationViewBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_publication_view,
                parent,
                false
            )
    ) : BaseViewHolder<PublicationModel>(binding.root) {

        override fun bind(item: PublicationModel, position: Int) {
            binding.labelPublishTV.apply {
                text = item.title
            }
            // The position is captured at bind time, and the listener is looked up when the click
            // happens.
            binding.publications.setOnClickListener {
                listener?.onClick(position, item)
            }

        }
    }
}
