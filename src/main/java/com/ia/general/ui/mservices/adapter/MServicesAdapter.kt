/*
 * Shows service categories in a RecyclerView, with placeholder rows for loading and empty states.
 * The list arrives through the allServiceItems binding adapter, which passes it to update.
 * getItemViewType maps each item's class to a RecyclerEnum ordinal, onCreateViewHolder picks a
 * holder from that ordinal, and onBindViewHolder casts the item to the model that holder expects.
 * Empty-state holders and category cards share the listener set by addListener.
 */
package com.ia.general.ui.mservices.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ia.general.R
import com.ia.general.data.enums.RecyclerEnum
import com.ia.general.data.model.BusinessSystemCategoryModel
import com.ia.general.data.model.EmptyModel
import com.ia.general.data.model.LoadingModel
import com.ia.general.databinding.AllServiceCardBinding
import com.ia.general.ui.iface.OnItemListener
import com.ia.share.module.utils.LanguageUtil
import com.org.leo.ui.base.BaseViewHolder
import com.org.leo.ui.base.EmptyViewHolder
import com.org.leo.ui.base.LoadingViewHolder

class MServicesAdapter : RecyclerView.Adapter<BaseViewHolder<*>>() {

    /**
     * Holds LoadingModel, EmptyModel and BusinessSystemCategoryModel items in one list. Only
     * update replaces it, and it does so whole.
     */
    private var items: List<Any> = listOf()
    /**
     * Empty holders receive this value when they are created, so addListener must run before they
     * are built. Cards read it only at click time.
     */
    private var listener: OnItemListener? = null

    companion object {
        @BindingAdapter("allServiceItems")
        @JvmStatic
        fun RecyclerView.bindItems(items: List<Any>) {
            // The RecyclerView must already hold an MServicesAdapter; with any other adapter, or
            // none, this cast throws.
            val adapter: MServicesAdapter = this.adapter as MServicesAdapter
            adapter.update(items)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType:
    Int): BaseViewHolder<*> {
        // The ordinal comes from getItemViewType, so these branches must stay in step with that
        // mapping.
        if (viewType == RecyclerEnum.LOADER_VIEW.ordinal) {
            return LoadingViewHolder(parent)
        } else if (viewType ==
            RecyclerEnum.EMPTY_VIEW.ordinal) {
            return EmptyViewHolder(parent, listener)
        } else if (viewType ==
            RecyclerEnum.DATA_VIEW.ordinal) {
            return MServicesViewHolder(parent)
        }else return LoadingViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position:
    Int) {
        val element: Any = items[position]
        // The holder type, fixed by the item's view type, decides which model cast applies.
        if (holder is LoadingViewHolder && items.size > position) {
            holder.bind(element as LoadingModel, position)
        } else if (holder is EmptyViewHolder && items.size >
            position) {
            holder.bind(element as EmptyModel, position)
        } else if (holder is MServicesViewHolder && items.size > position) {
            holder.bind(element as BusinessSystemCategoryModel, position)
        }
    }

    fun update(items: List<Any>) {
        this.items = items
        // Rebinds every row, which also gives each card's click handler its new position.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        val item: Any = items[position]
        // Anything that is neither loading nor empty counts as data, so it must be a
        // BusinessSystemCategoryModel or the cast in onBindViewHolder fails.
        if (item is LoadingModel) return RecyclerEnum.LOADER_VIEW.ordinal
        else if (item is EmptyModel) return RecyclerEnum.EMPTY_VIEW.ordinal
        else return RecyclerEnum.DATA_VIEW.ordinal
    }

    fun addListener(listener: OnItemListener) {
        this.listener = listener
    }


    /**
     * It is an inner class so card clicks can reach the adapter's listener.
     */
    inner class MServicesViewHolder(
        private val parent: ViewGroup,
        val binding: AllServiceCardBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context),
            R.layout.all_service_card, parent, false)
    ) : BaseViewHolder<BusinessSystemCategoryModel>(binding.root) {

        override fun bind(item: BusinessSystemCategoryModel, position: Int) {
            val title =
                if (LanguageUtil.isArabicLang(binding.root.context)) item.aRTitle ?: "" else item.eNTitle ?: ""
            binding.labelServiceCategory.text = title
            // Icon is chosen by the category sequence code
             item.categorySequence?.let {
                when (it) {
                    "275.01.001.001" -> binding.cardImgView.setImageResource(R.drawable.ic_ico_inc_broekers)
                    "275.10.005.000" -> binding.cardImgView.setImageResource(R.drawable.ic_ico_inc_agent)
                    "275.10.001.000" -> binding.cardImgView.setImageResource(R.drawable.ic_ico_loss_damage)
                    "275.10.003.000" -> binding.cardImgView.setImageResource(R.drawable.ic_ico_inc_companies)
                    "275.10.002.000" -> binding.cardImgView.setImageResource(R.drawable.ic_ico_inc_consultant)
                    else -> binding.cardImgView.setImageResource(R.drawable.ic_ico_actuaries)
                }
             } ?: binding.cardImgView.setImageResource(R.drawable.ic_ico_actuaries)
            // The server's Average is already the mean of the votes: it is the star count
            // (truncated by toInt, so 4.3 shows 4). A service without votes shows none.
            val average: Double? = item.rattingInfo?.average?.toDoubleOrNull()
            // A missing or unparseable Average gives 0 stars.
            binding.ratingBar.rating = average?.toInt() ?: 0
            binding.ratingBar.setDisable(true)
            binding.ratingBar.drawRatingViews()
            binding.cardView.setOnClickListener {
                // Sends the position captured at bind time together with the category.
                listener?.onClick(position, item)
            }
        }


    }


}
