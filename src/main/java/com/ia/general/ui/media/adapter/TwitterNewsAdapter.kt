/*
 * Feeds a RecyclerView with the same loading, empty and data routing by RecyclerEnum ordinal as
 * the video list. Here each data row is a NewsModel card that shows its title, publish date and an
 * image when it has one. update, usually reached through the newsTwitterItems binding adapter,
 * swaps the list and redraws every row. A tap on a card reports its position and item to the
 * listener from addListener, which is read at click time, while EmptyViewHolder gets the listener
 * only when it is created.
 */
package com.ia.general.ui.media.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.ia.general.R
import com.ia.general.data.enums.RecyclerEnum
import com.ia.general.data.model.EmptyModel
import com.ia.general.data.model.LoadingModel
import com.ia.general.data.model.NewsModel
import com.ia.general.databinding.TwitterNewsCardBinding
import com.ia.general.ui.iface.OnItemListener
import com.ia.general.ui.utils.ImgLoader
import com.org.leo.ui.base.BaseViewHolder
import com.org.leo.ui.base.EmptyViewHolder
import com.org.leo.ui.base.LoadingViewHolder

class TwitterNewsAdapter() : RecyclerView.Adapter<BaseViewHolder<*>>() {

    private var listener: OnItemListener? = null
    /**
     * Replaced as a whole by update and never changed in place.
     */
    private var items: List<Any> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> = when (viewType) {
        RecyclerEnum.LOADER_VIEW.ordinal -> LoadingViewHolder(parent)
        // The listener is captured here, so an empty row created before addListener keeps a null
        // listener.
        RecyclerEnum.EMPTY_VIEW.ordinal -> EmptyViewHolder(parent, listener)
        RecyclerEnum.DATA_VIEW.ordinal -> NewsViewHolder(parent)
        else -> LoadingViewHolder(parent)
    }

    override fun getItemCount() = this.items.size

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        val item = items[position]
        // Any entry that is not a loading or empty model must be a NewsModel, or this cast throws
        // ClassCastException.
        when (holder) {
            is LoadingViewHolder -> if (items.size > position) holder.bind(item as LoadingModel, position)
            is EmptyViewHolder -> if (items.size > position) holder.bind(item as EmptyModel, position)
            is NewsViewHolder -> if (items.size > position) holder.bind(item as NewsModel, position)
        }
    }

    fun update(items: List<Any>) {
        this.items = items
        // Every row binds again, so the positions captured by the click listeners stay in line
        // with the new list.
        notifyDataSetChanged()
    }

    fun addListener(listener: OnItemListener) {
        this.listener = listener
    }

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is LoadingModel -> RecyclerEnum.LOADER_VIEW.ordinal
            is EmptyModel -> RecyclerEnum.EMPTY_VIEW.ordinal
            else -> RecyclerEnum.DATA_VIEW.ordinal
        }
    }

    inner class NewsViewHolder(private val parent: ViewGroup,
                               private val binding: TwitterNewsCardBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                               R.layout.twitter_news_card, parent, false))
        : BaseViewHolder<NewsModel>(binding.root) {

        override fun bind(item: NewsModel, position: Int) {
            binding.root.findViewById<TextView>(R.id.labelHeadingTV).text = item.title
            binding.root.findViewById<TextView>(R.id.labelDateTV).text = item.publishDate
            val image = binding.root.findViewById<ImageView>(R.id.newsImgView)
            // Holders are recycled, so both branches set visibility; without the VISIBLE branch,
            // an image hidden for an earlier empty item would stay hidden.
            if (item.image.isEmpty()) {
                image.visibility = View.GONE
            } else {
                image.visibility = View.VISIBLE
                ImgLoader.itemImageUrlLoaderFullUrl(binding.root.context, item.image, R.drawable.place, image)
            }
            binding.root.findViewById<View>(R.id.cardView).setOnClickListener {
                // If no listener has been added by the time of the tap, the click does nothing.
                listener?.onClick(position, item)
            }
        }


    }

    companion object {
        @JvmStatic
        @BindingAdapter("newsTwitterItems")
        fun RecyclerView.bindItems(items: List<Any>) {
            (adapter as TwitterNewsAdapter).update(items)
        }
    }
}
