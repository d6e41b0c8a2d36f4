/*
 * Shows gallery entries in a RecyclerView, along with loader and empty-state rows taken from the
 * same list. getItemViewType picks a RecyclerEnum ordinal from each item's class,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder casts the item to that
 * holder's model. For example, a list of one LoadingModel followed by two GalleryModel items
 * yields one loader row and two picture tiles. The list is replaced through update, typically
 * driven by the newsGalleryItems binding attribute. Clicks on tiles and on the empty view go to
 * the listener set by addListener.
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
import com.ia.general.data.model.GalleryModel
import com.ia.general.data.model.LoadingModel
import com.ia.general.databinding.ItemNewsGalleryViewBinding
import com.ia.general.ui.iface.OnItemListener
import com.ia.general.ui.utils.ImgLoader
import com.org.leo.ui.base.BaseViewHolder
import com.org.leo.ui.base.EmptyViewHolder
import com.org.leo.ui.base.LoadingViewHolder

class GalleryAdapter: RecyclerView.Adapter<BaseViewHolder<*>>(){

    private var items: List<Any> = emptyList()
    /**
     * Tiles read this field at click time, while empty holders receive its value once, when they
     * are created. With no listener set, tile clicks are ignored.
     */
    private var listener: OnItemListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return when {
            viewType == RecyclerEnum.LOADER_VIEW.ordinal
            -> {
                LoadingViewHolder(parent)
            }
            viewType == RecyclerEnum.EMPTY_VIEW.ordinal
            -> {
                EmptyViewHolder(parent, listener)
            }
            viewType == RecyclerEnum.DATA_VIEW.ordinal
            -> {
                GalleryViewHolder(parent)
            }
            else
            -> {
                // Unrecognised view types fall back to a loader holder rather than throwing.
                LoadingViewHolder(parent)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // The item's class decided the holder type in getItemViewType, so each cast below matches
        // as long as the list has not changed in between.
        val item=items[position]

        when(holder)
        {
            is LoadingViewHolder ->
            {
                if(items.size>position)
                {
                    (holder).bind(item as LoadingModel,position)
                }
            }
            is EmptyViewHolder ->
            {
                if(items.size>position)
                {
                    (holder).bind(item as EmptyModel,position)
                }
            }

            is GalleryViewHolder ->
            {
                if(items.size>position)
                {
                    (holder).bind(item as GalleryModel,position)
                }
            }

        }
    }

    fun update(items: List<Any>) {
        this.items = items
        // Keeps the given list by reference and redraws the whole list, since no per-item change
        // is reported.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {

        val item = items[position]
        return when {
            item is LoadingModel -> {
                RecyclerEnum.LOADER_VIEW.ordinal
            }
            item is EmptyModel -> {
                RecyclerEnum.EMPTY_VIEW.ordinal

            }
            else -> {
                // Anything that is neither a loader nor an empty marker is treated as a
                // GalleryModel tile, and the cast in onBindViewHolder fails for other classes.
                RecyclerEnum.DATA_VIEW.ordinal

            }
        }
    }

    fun addListener(listener: OnItemListener)
    {
        this.listener=listener
    }


    inner class GalleryViewHolder(private val parent:ViewGroup,
                               private val binding: ItemNewsGalleryViewBinding = DataBindingUtil.inflate(
                                   LayoutInflater.from(parent.context), R.layout.item_news_gallery_view, parent, false
                               )
    ): BaseViewHolder<GalleryModel>(binding.root)
    {
        override fun bind(item: GalleryModel, position: Int) {
            binding.galleryTittleTV.setText(item.title)
            // A missing url becomes an empty string, passed along with the place drawable.
            ImgLoader.itemImageUrlLoader(
                binding.root.context,
                item.url?:"",
                R.drawable.place,
                binding.imageView
            )

            binding.rootView.setOnClickListener {
                // Reports the bind-time position and the GalleryModel itself, so the receiver does
                // not need to look the item up again.
                listener?.onClick(position,item)
            }
        }

    }

    companion object
    {
        // Runs when a layout binds newsGalleryItems. The RecyclerView's adapter must already be a
        // GalleryAdapter for the cast to succeed.
        @BindingAdapter(value = ["newsGalleryItems"])
        @JvmStatic
        fun bindItems(view: RecyclerView, items: List<Any>) {

            val adapter=view.adapter as GalleryAdapter
            adapter.update(items)

        }

    }
}
