/*
 * Lists contact timing entries in a RecyclerView, mixing loading and empty placeholders with
 * ContactTiming rows in one list. The item's class decides the view type, the view type decides
 * the holder, and binding casts the item to that holder's type. Each data row takes one of two
 * layouts depending on its timingEnum. A tap passes the row's position and item to the callback
 * set through setOnItemClick.
 */
package com.ia.general.ui.contactandsupport.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ia.general.R
import com.ia.general.data.enums.RecyclerEnum
import com.ia.general.data.enums.TimingEnum
import com.ia.general.data.model.EmptyModel
import com.ia.general.data.model.LoadingModel
import com.ia.general.databinding.ItemTimingLinkBinding
import com.ia.general.ui.contactandsupport.model.ContactTiming
import com.ia.general.ui.iface.OnItemListener
import com.org.leo.ui.base.BaseViewHolder
import com.org.leo.ui.base.EmptyViewHolder
import com.org.leo.ui.base.LoadingViewHolder

class ContactTimingAdapter : RecyclerView.Adapter<BaseViewHolder<*>>() {

    companion object {
        /**
         * Called by data binding for contactTimingItems; a ContactTimingAdapter must already be
         * set on the RecyclerView, or the cast throws.
         */
        @BindingAdapter("contactTimingItems")
        @JvmStatic
        fun bindItems(recyclerView: RecyclerView, items: List<Any>) {
            (recyclerView.adapter as ContactTimingAdapter).update(items)
        }

    }

    private var items: List<Any> = emptyList()
    /**
     * Read when a row is tapped, not when it is bound, so setting or clearing it later also
     * affects rows already on screen.
     */
    private var onItemClick: ((position: Int, item: Any?) -> Unit)? = null
    private var listener: OnItemListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return when (viewType) {
            RecyclerEnum.LOADER_VIEW.ordinal -> {
                LoadingViewHolder(parent)
            }
            RecyclerEnum.EMPTY_VIEW.ordinal -> {
                EmptyViewHolder(parent, listener)
            }
            RecyclerEnum.DATA_VIEW.ordinal -> {
                TimingViewHolder(parent)
            }
            else -> {
                // Unrecognised view types are rendered as loading rows.
                LoadingViewHolder(parent)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Items that are neither LoadingModel nor EmptyModel must be ContactTiming, since they get the
     * data view type and are cast here.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        val item = items.get(position)
        when {
            holder is LoadingViewHolder && items.size > position -> (holder).bind(
                item as LoadingModel, position
            )
            holder is EmptyViewHolder && items.size > position -> (holder).bind(
                item as EmptyModel, position
            )
            holder is TimingViewHolder && items.size > position -> (holder).bind(
                item as ContactTiming, position
            )
        }
    }

    fun update(items: List<Any>) {
        this.items = items
        // Replaces the whole list and redraws every row.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            items.get(position) is LoadingModel -> RecyclerEnum.LOADER_VIEW.ordinal
            items.get(position) is EmptyModel -> RecyclerEnum.EMPTY_VIEW.ordinal
            else -> RecyclerEnum.DATA_VIEW.ordinal
        }
    }

    fun getOnItemClick(): ((position: Int, item: Any?) -> Unit)? {
        return onItemClick
    }

    fun setOnItemClick(onItemClick: ((position: Int, item: Any?) -> Unit)?) {
        this.onItemClick = onItemClick
    }

    inner class TimingViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemTimingLinkBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_timing_link,
            parent, false
        )
    ) : BaseViewHolder<ContactTiming>(binding.getRoot()) {

        override fun bind(item: ContactTiming, position: Int) {
            // A TAWASUL_LINK entry shows only its logo inside linkView; every other entry shows
            // title, description and icon inside contactView. Both branches set both visibilities
            // because a recycled holder may still carry the other layout's state.
            if (item.timingEnum === TimingEnum.TAWASUL_LINK) {
                binding.linkView.setVisibility(View.VISIBLE)
                binding.contactView.setVisibility(View.GONE)
                binding.logoImg.setImageResource(item.resource)
            } else {
                binding.linkView.setVisibility(View.GONE)
                binding.contactView.setVisibility(View.VISIBLE)
                binding.titleTV.setText(item.tittle)
                binding.description.setText(item.description)
                binding.iconsImg.setImageResource(item.resource)
            }

            // The click listener is replaced on each bind, so the captured position and item match
            // the row just bound; position is the value passed at bind time.
            binding.itemView.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(view: View) {
                        if (onItemClick != null)
                            onItemClick!!.invoke(position, item)
                    }
                })
        }
    }
}
