/*
 * Shows branch contacts in a RecyclerView where loading and empty placeholders sit in the same
 * list as the data. getItemViewType maps each item's class to a RecyclerEnum ordinal,
 * onCreateViewHolder turns that ordinal back into a holder, and onBindViewHolder casts the item to
 * the type that holder expects. The list arrives through the contactItems binding adapter, which
 * replaces it wholesale and redraws every row.
 */
package com.ia.general.ui.contactandsupport.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ia.general.R
import com.ia.general.data.enums.RecyclerEnum
import com.ia.general.data.model.EmptyModel
import com.ia.general.data.model.LoadingModel
import com.ia.general.databinding.ItemContactViewBinding
import com.ia.general.ui.iface.OnItemListener
import com.ia.share.module.kpi.model.IAContact
import com.ia.share.module.utils.LanguageUtil
import com.org.leo.ui.base.BaseViewHolder
import com.org.leo.ui.base.EmptyViewHolder
import com.org.leo.ui.base.LoadingViewHolder

class ContactAdapter : RecyclerView.Adapter<BaseViewHolder<*>>() {

    companion object {
        /**
         * Data-binding entry point; the RecyclerView must already have a ContactAdapter set,
         * because the cast throws otherwise.
         */
        @BindingAdapter("contactItems")
        @JvmStatic
        fun bindItems(recyclerView: RecyclerView, items: List<Any>) {
            (recyclerView.adapter as ContactAdapter).update(items)
        }

    }

    private var items: List<Any> = emptyList()
    /**
     * It is only handed to EmptyViewHolder when that holder is created, so addListener has to run
     * before the empty row is first built.
     */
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
                ContactViewHolder(parent)
            }
            else -> {
                // Unknown view types fall back to a loading row rather than throwing.
                LoadingViewHolder(parent)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Every item that is not a LoadingModel or EmptyModel gets the data view type, so it must be
     * an IAContact or the cast here throws.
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
            holder is ContactViewHolder && items.size > position -> (holder).bind(
                item as IAContact, position
            )
        }
    }

    fun update(items: List<Any>) {
        // The list is kept as given, and notifyDataSetChanged rebinds all rows rather than
        // animating individual changes.
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // Order matters: the loading and empty markers are checked first, and anything else
            // counts as data.
            items.get(position) is LoadingModel -> RecyclerEnum.LOADER_VIEW.ordinal
            items.get(position) is EmptyModel -> RecyclerEnum.EMPTY_VIEW.ordinal
            else -> RecyclerEnum.DATA_VIEW.ordinal
        }
    }

    fun addListener(listener: OnItemListener) {
        this.listener = listener
    }

    /**
     * The default binding inflates item_contact_view with parent for layout params but does not
     * attach it, leaving that to RecyclerView.
     */
    inner class ContactViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemContactViewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_contact_view,
            parent, false
        )
    ) : BaseViewHolder<IAContact>(binding.getRoot()) {

        override fun bind(item: IAContact, position: Int) {
            // Branch name and address follow the app language; for example, Arabic shows
            // branchNameAr and addressAR. Phone and fax are the same in both languages.
            if (LanguageUtil.isArabicLang(binding.root.context)) {
                binding.labelStateTV.setText(item.branchNameAr)
                binding.labelAddressTV.setText(item.addressAR)
            } else {
                binding.labelStateTV.setText(item.branchNameEn)
                binding.labelAddressTV.setText(item.addressEn)
            }
            binding.labelTellPhoneTV.setText(item.phone)
            binding.labelFaxTV.setText(item.fax)
        }
    }
}
