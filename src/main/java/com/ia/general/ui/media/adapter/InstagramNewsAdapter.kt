/*
 * Feeds a RecyclerView from a mixed list in which loading and empty placeholders sit among
 * Instagram media entries, each shown as an image card. A data binding attribute passes a new list
 * to update, which swaps the list and redraws every row. getItemViewType maps each entry's class
 * to a RecyclerEnum ordinal, onCreateViewHolder turns that ordinal into a holder, and
 * onBindViewHolder casts the entry to that holder's model. Empty holders get the listener when
 * they are created, so addListener has to be called before they are built.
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
import com.ia.general.data.model.instagram.InstaData
import com.ia.general.databinding.InstagramNewsCardBinding
import com.ia.general.ui.iface.OnItemListener
import com.ia.general.ui.utils.ImgLoader
import com.org.leo.ui.base.BaseViewHolder
import com.org.leo.ui.base.EmptyViewHolder
import com.org.leo.ui.base.LoadingViewHolder

import kotlin.jvm.JvmStatic

class InstagramNewsAdapter : RecyclerView.Adapter<BaseViewHolder<*>>() {
    companion object {
        /**
         * Casts the view's adapter to this class, so the attribute works only on a RecyclerView
         * whose adapter is already set to an InstagramNewsAdapter.
         */
        @BindingAdapter("newsInstgaramItems")
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun RecyclerView.bindItems(items: List<Any>) {
            (adapter as InstagramNewsAdapter).update(items)
        }
    }

    private var listener: OnItemListener? = null
    private var items: List<Any> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        // Any view type outside the three known ordinals falls back to a loading holder.
        return when (viewType) {
            RecyclerEnum.LOADER_VIEW.ordinal -> return LoadingViewHolder(parent)
            RecyclerEnum.EMPTY_VIEW.ordinal -> EmptyViewHolder(parent, listener)
            RecyclerEnum.DATA_VIEW.ordinal -> NewsViewHolder(parent)
            else -> LoadingViewHolder(parent)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        val item = items[position]
        // Each cast relies on getItemViewType having chosen the holder from the same entry's
        // class.
        if (holder is LoadingViewHolder && items.size > position) {
            holder.bind(item as LoadingModel, position)
        } else if (holder is EmptyViewHolder && items.size > position) {
            holder.bind(item as EmptyModel, position)
        } else if (holder is NewsViewHolder && items.size > position) {
            holder.bind(item as InstaData, position)
        }
    }

    fun update(items: List<Any>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * An entry that is neither a loading nor an empty model counts as data and is later cast to
     * InstaData.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        if (item is LoadingModel) {
            return RecyclerEnum.LOADER_VIEW.ordinal
        } else if (item is EmptyModel) {
            return RecyclerEnum.EMPTY_VIEW.ordinal
        }
        return RecyclerEnum.DATA_VIEW.ordinal
    }

    fun addListener(listener: OnItemListener) {
        this.listener = listener
    }

    inner class NewsViewHolder(private val parent: ViewGroup,
                               private val binding: InstagramNewsCardBinding =
                                   DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                                       R.layout.instagram_news_card, parent, false))
        : BaseViewHolder<InstaData>(binding.root) {

        override fun bind(item: InstaData, position: Int) {
            // A missing image, resolution or URL becomes an empty string, and the placeholder
            // drawable is passed for the loader to show.
            ImgLoader.itemImageVideoUrlLoader(binding.root.context, item.images?.standardResolution?.url
                    ?: "", R.drawable.place, binding.newsImgView)
        }

    }
}
