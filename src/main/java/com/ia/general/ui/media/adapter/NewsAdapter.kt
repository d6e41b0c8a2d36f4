/*
 * Feeds a RecyclerView from a mixed list of loading and empty placeholders and news entries,
 * drawing each news entry as a card with its title, date and image. A data binding attribute
 * passes each new list to update, which replaces the list and redraws all rows. The view type
 * comes from the entry's class as a RecyclerEnum ordinal and picks the holder, and binding casts
 * the entry to that holder's model. One listener is shared: empty holders take it when they are
 * created, and news rows call it when clicked.
 */
package com.ia.general.ui.media.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.ia.general.R
import com.ia.general.data.enums.RecyclerEnum
import com.ia.general.data.model.EmptyModel
import com.ia.general.data.model.LoadingModel
import com.ia.general.data.model.NewsModel
import com.ia.general.databinding.ItemNewsViewBinding
import com.ia.general.ui.iface.OnItemListener
import com.ia.general.ui.utils.ImgLoader
import com.org.leo.ui.base.BaseViewHolder
import com.org.leo.ui.base.EmptyViewHolder
import com.org.leo.ui.base.LoadingViewHolder

import kotlin.jvm.JvmStatic

class NewsAdapter : RecyclerView.Adapter<BaseViewHolder<*>>() {
    /**
     * Set through addListener, and read both when empty holders are created and each time a news
     * row is clicked.
     */
    private var listener: OnItemListener? = null
    private var items: List<Any> = emptyList()

    companion object {
        // Works only if the RecyclerView's adapter is already a NewsAdapter, because the cast is
        // unchecked.
        @BindingAdapter("newsItems")
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun RecyclerView.bindItems(items: List<Any>) {
            (adapter as NewsAdapter).update(items)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return when (viewType) {
            RecyclerEnum.LOADER_VIEW.ordinal -> return LoadingViewHolder(parent)
            RecyclerEnum.EMPTY_VIEW.ordinal -> EmptyViewHolder(parent, listener)
            RecyclerEnum.DATA_VIEW.ordinal -> NewsViewHolder(parent)
            else -> LoadingViewHolder(parent)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // The type checks pair each holder with the model that getItemViewType matched for this
        // position.
        val item = items[position]
        if (holder is LoadingViewHolder && items.size > position) {
            holder.bind(item as LoadingModel, position)
        } else if (holder is EmptyViewHolder && items.size > position) {
            holder.bind(item as EmptyModel, position)
        } else if (holder is NewsViewHolder && items.size > position) {
            holder.bind(item as NewsModel, position)
        }
    }

    fun update(items: List<Any>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        if (item is LoadingModel) {
            return RecyclerEnum.LOADER_VIEW.ordinal
        } else if (item is EmptyModel) {
            return RecyclerEnum.EMPTY_VIEW.ordinal
        }
        // Any entry that is not a placeholder goes to a news holder and is cast to NewsModel.
        return RecyclerEnum.DATA_VIEW.ordinal
    }

    fun addListener(listener: OnItemListener) {
        this.listener = listener
    }

    inner class NewsViewHolder(private val parent: ViewGroup,
                               private val binding: ItemNewsViewBinding =
                                   DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                                       R.layout.item_news_view, parent, false))
        : BaseViewHolder<NewsModel>(binding.root) {

        override fun bind(item: NewsModel, position: Int) {
            binding.labelNewsHeadingTV.text = item.title
            binding.labelDateTV.text = item.publishDate
            // Any exception from the image load is caught and dropped, so the title, date and
            // click handler are still set.
            try {
                ImgLoader.itemImageUrlLoader(binding.root.context, item.image, R.drawable.place, binding.imageView)
            } catch (e: Exception) {
            }
            // Every bind replaces the click handler, so a recycled row reports its current item
            // and the position it was bound at. With no listener set, clicks do nothing.
            binding.itemView.setOnClickListener {
                listener?.onClick(position, item);
            }
        }
    }
}
