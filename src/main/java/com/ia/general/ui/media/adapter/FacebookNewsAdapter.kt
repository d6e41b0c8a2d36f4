/*
 * Shows a mixed list in a RecyclerView: LoadingModel entries render as loaders, EmptyModel entries
 * as empty views, and everything else as a news card built from FBData. getItemViewType maps each
 * item's class to a RecyclerEnum ordinal, onCreateViewHolder turns that ordinal into a holder, and
 * onBindViewHolder casts the item back by holder type. Data arrives through update, usually from
 * the newsFbItems binding attribute. The empty holder receives the listener when it is created, so
 * addListener should run before the list is filled.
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
import com.ia.general.data.model.FBData
import com.ia.general.data.model.LoadingModel
import com.ia.general.databinding.FbNewsCardBinding
import com.ia.general.ui.iface.OnItemListener
import com.ia.general.ui.utils.ImgLoader
import com.org.leo.ui.base.BaseViewHolder
import com.org.leo.ui.base.EmptyViewHolder
import com.org.leo.ui.base.LoadingViewHolder

class FacebookNewsAdapter : RecyclerView.Adapter<BaseViewHolder<*>>(){

    private var items: List<Any> = emptyList()
    /**
     * Handed to empty holders when they are created and read by news cards on every click. While
     * it is null, card clicks do nothing.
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
                NewsViewHolder(parent)
            }
            else
            -> {
                // Any view type outside the three known ordinals gets a loader holder instead of
                // failing.
                LoadingViewHolder(parent)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // Holder and item agree because both come from the same position's class check in
        // getItemViewType. A mismatch would throw ClassCastException in the casts below.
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

            is NewsViewHolder ->
            {
                if(items.size>position)
                {
                    (holder).bind(item as FBData,position)
                }
            }

        }
    }


    fun update(items: List<Any>) {
        this.items = items
        // Stores the caller's list reference without diffing, so every visible row is rebound.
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
                // Every class other than the loader and empty models becomes a news card, so data
                // items must be FBData or the bind cast throws.
                RecyclerEnum.DATA_VIEW.ordinal

            }
        }
    }



    fun addListener(listener: OnItemListener)
    {
        this.listener=listener
    }

    inner class NewsViewHolder(private val parent:ViewGroup,
                               private val binding: FbNewsCardBinding = DataBindingUtil.inflate(
                                   LayoutInflater.from(parent.context), R.layout.fb_news_card, parent, false
                               )
    ): BaseViewHolder<FBData>(binding.root)
    {
        override fun bind(item: FBData,position:Int)
        {


            // A null fullPicture is passed as an empty string together with the place drawable.
            ImgLoader.itemImageVideoUrlLoader(
                binding.root.context,
                item.fullPicture?:"",
                R.drawable.place,
                binding.newsImgView
            )
            binding.labelHeadingTV.setText(item.message)
            binding.cardView.setOnClickListener {
                // Uses the position captured at bind time, which stays current because any list
                // change goes through update and rebinds all rows.
                listener?.onClick(position,item)
            }
        }
    }
    companion object
    {
        // Data binding calls this when a layout sets newsFbItems. The RecyclerView must already
        // hold a FacebookNewsAdapter, or the cast throws.
        @BindingAdapter(value = ["newsFbItems"])
        @JvmStatic
        fun bindItems(view: RecyclerView, items: List<Any>) {

            val adapter=view.adapter as FacebookNewsAdapter
            adapter.update(items)

        }

    }
}
