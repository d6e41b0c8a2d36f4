/*
 * Shows a list of FAQ entries, where each row is a loading placeholder, an empty-state row or a
 * question whose answer can be expanded. Items arrive through update(), either directly or through
 * the "faqItems" data-binding attribute. getItemViewType maps each item's class to a RecyclerEnum
 * ordinal, and onCreateViewHolder maps that ordinal back to a holder type. onBindViewHolder then
 * casts the item to the model type that matches the holder. The listener set by addListener
 * reaches only empty-state holders, and only those created after it is set.
 */
package com.ia.general.ui.contactandsupport.adapter

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ia.general.R
import com.ia.general.data.enums.RecyclerEnum
import com.ia.general.data.model.EmptyModel
import com.ia.general.data.model.FAQModel
import com.ia.general.data.model.LoadingModel
import com.ia.general.databinding.ItemFaqCellBinding
import com.ia.general.ui.iface.OnItemListener
import com.org.leo.ui.base.BaseViewHolder
import com.org.leo.ui.base.EmptyViewHolder
import com.org.leo.ui.base.LoadingViewHolder

class FAQAdapter : RecyclerView.Adapter<BaseViewHolder<*>>() {

    /**
     * Handed to EmptyViewHolder in its constructor, so holders that already exist keep whatever
     * value was here when they were created.
     */
    private var listener: OnItemListener? = null

    private var items: List<Any> = emptyList()

    companion object {
        @JvmStatic
        @BindingAdapter("faqItems")
        fun RecyclerView.bindItems(items: List<Any>) {
            val adapter = this.adapter as FAQAdapter
            adapter.update(items)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {

        // The view type is always one of the ordinals produced by getItemViewType; any other value
        // falls back to a loading row.
        return when (viewType) {
            RecyclerEnum.LOADER_VIEW.ordinal -> {
                LoadingViewHolder(parent)
            }

            RecyclerEnum.EMPTY_VIEW.ordinal -> {
                EmptyViewHolder(parent, listener)
            }

            RecyclerEnum.DATA_VIEW.ordinal -> {
                FaqViewHolder(parent)
            }
            else -> {
                LoadingViewHolder(parent)
            }
        }
    }

    override fun getItemCount() = items.size

    /**
     * Each holder type is paired with one model class through getItemViewType, so the casts below
     * rely on that mapping staying in step.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        val item = items[position]
        when (holder) {
            is LoadingViewHolder -> {
                if (items.size > position) {
                    holder.bind((item as LoadingModel), position)
                }
            }

            is EmptyViewHolder -> {
                if (items.size > position) {
                    holder.bind((item as EmptyModel), position)
                }
            }
            is FaqViewHolder -> {
                if (items.size > position) {
                    holder.bind((item as FAQModel), position)
                }
            }
        }
    }

    /**
     * Replaces the reference rather than copying, and redraws every row because no diff is
     * computed.
     */
    fun update(items: List<Any>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {

        val item = items[position]

        // Anything that is neither a loading nor an empty model is treated as FAQ data, and
        // FaqViewHolder will cast it to FAQModel.
        return when (item) {

            is LoadingModel -> {
                RecyclerEnum.LOADER_VIEW.ordinal
            }
            is EmptyModel -> {
                RecyclerEnum.EMPTY_VIEW.ordinal
            }

            else -> {
                RecyclerEnum.DATA_VIEW.ordinal
            }
        }
    }

    /**
     * Must be called before the empty-state holder is created for the listener to reach it.
     */
    fun addListener(listener: OnItemListener) {
        this.listener = listener
    }

    inner class FaqViewHolder(
        private val parent: ViewGroup,
        val binding: ItemFaqCellBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_faq_cell, parent,
            false
        )
    ) : BaseViewHolder<FAQModel>(binding.root) {

        /**
         * Rows are recycled, so the answer is collapsed on every bind and does not keep the
         * expanded state of a previous item.
         */
        override fun bind(item: FAQModel, position: Int) {
            binding.answerTV.visibility = View.GONE
            // The bold label uses a 1-based number, so position 0 shows the question string
            // resource followed by "1: " and then the question text.
            binding.questionTV.text =
                Html.fromHtml("<b>" + binding.root.context.getString(R.string.question) + (position+1) + ": </b> " + item.question)
            binding.answerTV.text = Html.fromHtml(item.answer)
            // Tapping the question toggles the answer between shown and hidden, with no state kept
            // outside the view itself.
            binding.questionTV.setOnClickListener {
                if (binding.answerTV.visibility == View.GONE)
                    binding.answerTV.visibility = View.VISIBLE
                else
                    binding.answerTV.visibility = View.GONE
            }
        }
    }
}
