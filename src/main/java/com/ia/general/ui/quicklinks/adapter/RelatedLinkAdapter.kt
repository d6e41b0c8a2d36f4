/*
 * Displays a mixed list in a RecyclerView: a loading placeholder, an empty placeholder and
 * related-link rows with an image and title. getItemViewType maps each item's class to a
 * RecyclerEnum ordinal. onCreateViewHolder turns that ordinal into a holder, and onBindViewHolder
 * casts the item back to the model that the holder expects. update swaps in a whole new list and
 * redraws it. The "relatedItems" binding attribute routes there too. The single listener set by
 * addListener serves empty holders and data rows alike.
 */
package com.ia.general.ui.quicklinks.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ia.general.R
import com.ia.general.data.enums.RecyclerEnum
import com.ia.general.data.model.EmptyModel
import com.ia.general.data.model.LoadingModel
import com.ia.general.data.model.RelatedModel
import com.ia.general.databinding.ItemRelatedLinkViewBinding
import com.ia.general.ui.iface.OnItemListener
import com.ia.general.ui.utils.ImgLoader
import com.org.leo.ui.base.BaseViewHolder
import com.org.leo.ui.base.EmptyViewHolder
import com.org.leo.ui.base.LoadingViewHolder

class RelatedLinkAdapter(
    private val mContext: Context) : RecyclerView.Adapter<BaseViewHolder<*>>() {

    /**
     * Replaced whole by update and never changed in place. Any item that is neither a LoadingModel
     * nor an EmptyModel is treated as a RelatedModel row.
     */
    private var items : List<Any> = emptyList()
    private var listener: OnItemListener? = null

    fun update(items: List<Any>){
        this.items = items
        // Redraws every row with no diffing, so even a one-item change rebinds the whole list.
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {

        // An unknown view type falls through to the loading holder below.
        when(viewType) {
            RecyclerEnum.LOADER_VIEW.ordinal    -> return LoadingViewHolder(parent)
            // Passes the listener's value at creation time, which is null if addListener has not
            // run yet.
            RecyclerEnum.EMPTY_VIEW.ordinal    -> return EmptyViewHolder(parent,listener)
            RecyclerEnum.DATA_VIEW.ordinal      -> return ViewHolder(parent)
        }
        return LoadingViewHolder(parent)
    }

    inner class ViewHolder(private val parent: ViewGroup,
                                    private val binding: ItemRelatedLinkViewBinding = DataBindingUtil.inflate(
                                        LayoutInflater.from(parent.context),
                                        R.layout.item_related_link_view,
                                        parent,
                                        false)
                                    ) : BaseViewHolder<RelatedModel>(binding.root) {
        override fun bind(item: RelatedModel, position: Int) {
            ImgLoader.itemImageUrlLoader(
                binding.root.context, item.imageUrl ?: "",R.drawable.place,
                binding.imageView
            )
            binding.labelNewsHeadingTV.text = item.title
            // The listener is read when the click happens, but position is the one captured at
            // bind time.
            binding.itemView.setOnClickListener {listener?.onClick(position,item)}
        }
    }

    override fun getItemCount(): Int {
        return  items.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // The casts below rely on getItemViewType having chosen this holder from the same item.
        // For example, a LoadingModel gets LoadingViewHolder and so is cast to LoadingModel.
        val itemData = items[position]

        if(holder is LoadingViewHolder && items.size > position){
            holder.bind(itemData as LoadingModel,position)
        }else if(holder is EmptyViewHolder && items.size > position){
            holder.bind(itemData as EmptyModel,position)
        }
        else if(holder is RelatedLinkAdapter.ViewHolder && items.size > position){
            holder.bind(itemData as RelatedModel,position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val model = items[position]
        // For example, the list [LoadingModel] yields LOADER_VIEW.ordinal for position 0, and a
        // RelatedModel yields DATA_VIEW.ordinal.
        when(model){
            is LoadingModel     -> return RecyclerEnum.LOADER_VIEW.ordinal
            is EmptyModel       -> return RecyclerEnum.EMPTY_VIEW.ordinal
            else                -> return RecyclerEnum.DATA_VIEW.ordinal
        }
    }

    fun addListener(listener: OnItemListener) {
        this.listener = listener
    }

    companion object {
        @BindingAdapter("relatedItems")
        @JvmStatic
        fun RecyclerView.bindItems(items: List<Any>) {
            (adapter as RelatedLinkAdapter).update(items)
        }
    }
}
