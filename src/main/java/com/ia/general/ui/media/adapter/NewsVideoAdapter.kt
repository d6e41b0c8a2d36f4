/*
 * Feeds a RecyclerView from a mixed list in which LoadingModel and EmptyModel entries become
 * loading and empty rows and every other entry is bound as a VideoModel card. getItemViewType
 * picks a RecyclerEnum ordinal for each entry, onCreateViewHolder turns that ordinal into a
 * holder, and onBindViewHolder casts the entry to that holder's model. update, usually reached
 * through the newsVideoItems binding adapter, replaces the list. addListener has to run before the
 * empty row is created, because EmptyViewHolder receives the listener only at construction.
 */
package com.ia.general.ui.media.adapter

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.ia.general.R
import com.ia.general.data.enums.RecyclerEnum
import com.ia.general.data.model.EmptyModel
import com.ia.general.data.model.LoadingModel
import com.ia.general.data.model.VideoModel
import com.ia.general.databinding.ItemNewsVideoViewBinding
import com.ia.general.ui.iface.OnItemListener
import com.ia.general.ui.utils.ImgLoader
import com.org.leo.ui.base.BaseViewHolder
import com.org.leo.ui.base.EmptyViewHolder
import com.org.leo.ui.base.LoadingViewHolder

class NewsVideoAdapter() : RecyclerView.Adapter<BaseViewHolder<*>>() {

    private var listener: OnItemListener? = null
    /**
     * Kept by reference without copying, so the caller's list must not change unless update is
     * called again.
     */
    private var items: List<Any> = emptyList()

    /**
     * An ordinal outside the three known ones falls back to a loading row instead of throwing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> = when (viewType) {
        RecyclerEnum.LOADER_VIEW.ordinal -> LoadingViewHolder(parent)
        RecyclerEnum.EMPTY_VIEW.ordinal -> EmptyViewHolder(parent, listener)
        RecyclerEnum.DATA_VIEW.ordinal -> NewsViewHolder(parent)
        else -> LoadingViewHolder(parent)
    }

    override fun getItemCount() = this.items.size

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        val item = items[position]
        // Each cast depends on getItemViewType having routed the entry, so an entry that is
        // neither loading nor empty but is not a VideoModel throws ClassCastException here.
        when (holder) {
            is LoadingViewHolder -> if (items.size > position) holder.bind(item as LoadingModel, position)
            is EmptyViewHolder -> if (items.size > position) holder.bind(item as EmptyModel, position)
            is NewsViewHolder -> if (items.size > position) holder.bind(item as VideoModel, position)
        }
    }

    fun update(items: List<Any>) {
        this.items = items
        // This is a full refresh with no diffing, so every visible row binds again after each
        // update.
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
                               val binding: ItemNewsVideoViewBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                               R.layout.item_news_video_view, parent, false))
        : BaseViewHolder<VideoModel>(binding.root) {

        override fun bind(item: VideoModel, position: Int) {

            // A null url is passed on as an empty string, so the loader call still runs.
            ImgLoader.itemImageVideoUrlLoader(binding.root.context, item.url ?: "",
                R.drawable.place, binding.newsImgView)

            binding.labelVideoHeadingTV.text = item.title

            binding.playBtn.setOnClickListener(object: View.OnClickListener{
                override fun onClick(view: View?) {
                    watchYoutubeVideo(binding.root.context, item.youtubeUrl ?: "")
                }

            })

        }


    }

    /**
     * Opens the link in whatever app handles ACTION_VIEW for it; when no app can, the exception is
     * swallowed and the tap does nothing.
     */
    fun watchYoutubeVideo(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            context.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            // No app can open the link; ignore.
        }
    }

    companion object {
        @JvmStatic
        @BindingAdapter("newsVideoItems")
        fun RecyclerView.bindItems(items: List<Any>) {
            (adapter as NewsVideoAdapter).update(items)
        }
    }
}
