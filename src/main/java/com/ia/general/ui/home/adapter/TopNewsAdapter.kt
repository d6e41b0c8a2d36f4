/*
 * Feeds a news list from a mixed list in which loading markers, empty markers and news items each
 * get their own row type. getItemViewType maps each element's class to a RecyclerEnum ordinal,
 * onCreateViewHolder builds the holder for that ordinal, and onBindViewHolder casts the element
 * back to the model that holder expects. The list is swapped through update, which data binding
 * also calls through the topNewsItems attribute. The listener should be added before rows are
 * created: empty holders capture it at creation, while news holders read it at click time.
 */
package com.ia.general.ui.home.adapter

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
import com.ia.general.databinding.LatestNewsCardBinding
import com.ia.general.ui.iface.OnItemListener
import com.ia.general.ui.utils.ImgLoader
import com.org.leo.ui.base.BaseViewHolder
import com.org.leo.ui.base.EmptyViewHolder
import com.org.leo.ui.base.LoadingViewHolder

import kotlin.jvm.JvmStatic

class TopNewsAdapter : RecyclerView.Adapter<BaseViewHolder<*>>() {
    private var items: List<Any> = emptyList()
    private var listener: OnItemListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        val holder: BaseViewHolder<*>
        when (viewType) {
            RecyclerEnum.LOADER_VIEW.ordinal ->  {
                holder = LoadingViewHolder(parent)
            }
            RecyclerEnum.EMPTY_VIEW.ordinal ->  {
                holder = EmptyViewHolder(parent, listener)
            }
            RecyclerEnum.DATA_VIEW.ordinal ->  {
                holder = NewsViewHolder(parent)
            }
            else -> {
                // This branch only catches ordinals that getItemViewType never returns, since it
                // yields just the three above.
                holder = LoadingViewHolder(parent)
            }
        }
        return holder
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // Each cast below relies on getItemViewType having chosen the holder from this same
        // element's class.
        val model = items[position]
        when(holder){
            is LoadingViewHolder -> {
                if (items.size > position)
                    holder.bind(model as LoadingModel, position)
            }
            is EmptyViewHolder -> {
                if (items.size > position)
                    holder.bind(model as EmptyModel, position)
            }
            is NewsViewHolder -> {
                if (items.size > position)
                    holder.bind(model as NewsModel, position)
            }
            else ->{}
        }
    }

    fun update(items: List<Any>){
        this.items = items
        notifyDataSetChanged()
    }
    override fun getItemViewType(position: Int): Int {
        // Example: a LoadingModel gives LOADER_VIEW.ordinal, while a NewsModel, or any other
        // object, gives DATA_VIEW.ordinal.
        val model = items.get(position)
        return if (model is LoadingModel){ RecyclerEnum.LOADER_VIEW.ordinal }
        else if (model is EmptyModel){ RecyclerEnum.EMPTY_VIEW.ordinal }
        else RecyclerEnum.DATA_VIEW.ordinal // normal case
    }

    fun addListener(listener: OnItemListener) {
        this.listener = listener
    }

    inner class NewsViewHolder(
        private val parent: ViewGroup,
        private val binding: LatestNewsCardBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.latest_news_card,
            parent, false
        )
    ): BaseViewHolder<NewsModel>(binding.root) {
        override fun bind(item: NewsModel, position: Int) {
            binding.labelNewsHeadingTV.text = item.title
            // An exception while starting the image load is caught and dropped, so the headline
            // set above still shows.
            try {
                ImgLoader.itemImageUrlLoader(
                    binding.root.context, item.image, R.drawable.place, binding.newsImgView)
            } catch (e: Exception) {
            }

            // The position and item are captured at bind time; update always triggers a full
            // rebind, which keeps them current.
            binding.cardView.setOnClickListener {
                listener?.onClick(position, item)
            }
        }
    }

    companion object {
        /**
         * JvmStatic makes the extension a static method, which the binding adapter annotation
         * needs. The cast requires a TopNewsAdapter to be set on the RecyclerView already;
         * otherwise it throws.
         */
        @JvmStatic
        @BindingAdapter("topNewsItems")
        fun RecyclerView.bindItems(
            items: List<Any>
        ) {
            (adapter as TopNewsAdapter).update(items)
        }
    }
}
