/*
 * Shows a RecyclerView list that mixes loading and empty placeholders with string keys, each of
 * which becomes a collapsible card of service details. Each key is looked up in a separately
 * supplied map of MServiceData lists. The map fills the card's bullet rows and, for keys the
 * adapter does not recognize, the card's title. update replaces the list and redraws it, while
 * updateServiceMap only swaps the map, so rows already bound keep their old content until they are
 * bound again. Tapping a card header toggles its rows and hides the card opened before it, and
 * tapping a row that has a URL sends a document-viewer link to the listener.
 */
package com.ia.general.ui.mservices.adapter

import android.content.Context
import android.net.Uri
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ia.general.R
import com.ia.general.data.enums.RecyclerEnum
import com.ia.general.data.model.EmptyModel
import com.ia.general.data.model.LoadingModel
import com.ia.general.databinding.ServiceDetailCardBinding
import com.ia.general.ui.iface.OnItemServiceDetailListener
import com.ia.general.ui.mservices.model.MServiceData
import com.ia.share.module.utils.LanguageUtil
import com.org.leo.ui.base.BaseViewHolder
import com.org.leo.ui.base.EmptyViewHolder
import com.org.leo.ui.base.LoadingViewHolder

class ServicesDetailAdapter : RecyclerView.Adapter<BaseViewHolder<*>>() {
    /**
     * Holds LoadingModel, EmptyModel or String elements; every other element is given the data
     * view type and is cast to String when bound.
     */
    private var items: List<Any> = emptyList()
    /**
     * Its keys are the same strings that appear in items, and each one maps to the rows of one
     * card.
     */
    private var serviceMap = HashMap<String, ArrayList<MServiceData>>()
    /**
     * Holds the child layout that was expanded last, shared by all holders, so that opening
     * another card can hide this one.
     */
    private var lastOpenView: View? = null
    /**
     * When set, this context is used instead of the row's own context for resource strings and for
     * the language check.
     */
    var localContext: Context? = null
    private var listener: OnItemServiceDetailListener? = null

    /**
     * viewType is an enum ordinal returned by getItemViewType; any unknown value falls back to a
     * loading row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return when (viewType) {
            RecyclerEnum.LOADER_VIEW.ordinal -> LoadingViewHolder(parent)
            RecyclerEnum.EMPTY_VIEW.ordinal -> EmptyViewHolder(parent, null)
            RecyclerEnum.DATA_VIEW.ordinal -> MServicesViewHolder(parent)
            else -> LoadingViewHolder(parent)
        }
    }

    fun addListener(listener: OnItemServiceDetailListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Chooses the view type from the class of the element, and anything that is neither a loading
     * nor an empty model counts as data.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is LoadingModel -> RecyclerEnum.LOADER_VIEW.ordinal
            is EmptyModel -> RecyclerEnum.EMPTY_VIEW.ordinal
            else -> RecyclerEnum.DATA_VIEW.ordinal
        }
    }

    /**
     * Each holder type receives its element cast to the model type that getItemViewType paired
     * with it.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        val item = items[position]
        when (holder) {
            is LoadingViewHolder -> (items.takeIf { it.size > position }
                ?.let { holder.bind(item as LoadingModel, position) })
            is EmptyViewHolder -> (items.takeIf { it.size > position }
                ?.let { holder.bind(item as EmptyModel, position) })
            is MServicesViewHolder -> (items.takeIf { it.size > position }
                ?.let { holder.bind(item as String, position) })
        }
    }

    fun update(items: List<Any>) {
        this.items = items
        // The whole list is redrawn, because no finer change is reported.
        notifyDataSetChanged()
    }

    fun updateServiceMap(serviceMap: HashMap<String, ArrayList<MServiceData>>) {
        this.serviceMap = serviceMap
    }

    inner class MServicesViewHolder(
        private val parent: ViewGroup,
        val binding: ServiceDetailCardBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.service_detail_card,
                parent,
                false
            )
    ) : BaseViewHolder<String>(binding.root) {

        /**
         * Matches keys without regard to case; for example "service fees" becomes the fees icon
         * plus a localized label. An unknown key such as "Eligibility" takes the Arabic or English
         * title of its first map entry, or an empty title when the map has no list for it.
         */
        override fun bind(item: String, position: Int) {
            val res: String
            // The default icon stays for Form Link, Terms and Conditions, External Link, Service
            // Procedures, Sustainability Objectives and unknown keys.
            var drawable = R.drawable.ic_ico_card_forms
            val dataList = serviceMap[item]
            val context = localContext ?: binding.root.context
            when (item.lowercase()) {
                "Service Scope".lowercase() -> {
                    drawable = R.drawable.ic_ico_card_scope
                    res = context.resources.getString(R.string.service_scope)
                }
                "Service Description".lowercase() -> {
                    drawable = R.drawable.ic_ico_card_description
                    res = context.resources.getString(R.string.service_description)
                }
                "Service Conditions".lowercase() -> {
                    drawable = R.drawable.ic_ico_card_conditions
                    res = context.resources.getString(R.string.service_conditions)
                }
                "Service Fees".lowercase() -> {
                    drawable = R.drawable.ic_ico_card_fees
                    res = context.resources.getString(R.string.service_fees)
                }
                "Attachments Required".lowercase() -> {
                    drawable = R.drawable.ic_ico_attachments
                    res = context.resources.getString(R.string.service_documents)
                }
                "Service Workflow and Steps".lowercase() -> {
                    drawable = R.drawable.ic_ico_card_workflow
                    res = context.resources.getString(R.string.service_workflow)
                }
                "Service Duration Time".lowercase() -> {
                    drawable = R.drawable.ic_ico_card_duration
                    res = context.resources.getString(R.string.service_duration_time)
                }
                "Target Audience".lowercase() -> {
                    drawable = R.drawable.ic_ico_card_target
                    res = context.resources.getString(R.string.service_target_audience)
                }
                "Form Link".lowercase() -> {
                    res = context.resources.getString(R.string.service_service_forms)
                }
                "Terms and Conditions".lowercase() -> {
                    res = context.resources.getString(R.string.service_term_and_condition)
                }
                "External Link".lowercase() -> {
                    res = context.resources.getString(R.string.survey)
                }
                "Service Procedures".lowercase() -> {
                    res = context.resources.getString(R.string.service_procedures)
                }
                "Sustainability Objectives".lowercase() -> {
                    res = context.resources.getString(R.string.sustainability_objectives)
                }
                else -> {
                    res = if (LanguageUtil.isArabicLang(context)) dataList?.get(0)?.aRTitle
                        ?: "" else dataList?.get(0)?.eNTitle ?: ""
                }
            }

            binding.labelServiceDescriptionTV.text = res
            // Puts the icon at the start of the header; the zeros mean no drawable on the top, end
            // or bottom.
            binding.labelServiceDescriptionTV.setCompoundDrawablesWithIntrinsicBounds(
                drawable,
                0,
                0,
                0
            )
            // Each click on the header toggles only this card's child layout, and the adapter-wide
            // state in hideAndShow closes any other card.
            binding.labelServiceDescriptionTV.setOnClickListener {
                hideAndShow(binding.serviceChildView)
            }

            // Recycled holders still contain the rows from the key they showed before, and without
            // this call new rows would be added after them.
            binding.serviceChildView.removeAllViews()
            dataList?.let {
                for (data in it) {
                    val view = TextView(context)
                    view.setTextAppearance(R.style.text_des_dynamic)
                    val itemTitle =
                        if (LanguageUtil.isArabicLang(context)) {
                            data.aRTitle.orEmpty()
                        } else {
                            data.eNTitle.orEmpty()
                        }
                    // Each entry becomes one bullet line, and the text is parsed as HTML, so any
                    // markup in the title is rendered.
                    val title = "\u2022 $itemTitle\n"
                    val thisUrl = if (LanguageUtil.isArabicLang(context)) {
                        data.uRLAr
                    } else {
                        data.uRLENG
                    }
                    // Before API 24 only the one-argument fromHtml exists, so that call is used
                    // there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        view.text = Html.fromHtml(
                            title,
                            Html.FROM_HTML_MODE_COMPACT
                        )

                    } else {
                        @Suppress("DEPRECATION")
                        view.text =
                            Html.fromHtml(title)
                    }
                    // Only rows with a non-empty URL for the current language can be clicked.
                    if (!thisUrl.isNullOrEmpty()) {
                        view.setOnClickListener {
                            // The URL is percent-encoded and placed inside a Google Docs viewer
                            // link. If no listener has been added, the click does nothing.
                            val finalUrl = "http://docs.google.com/gview?embedded=true&url=${Uri.encode(thisUrl)}"
                            listener?.onOpenUrl(finalUrl)
                        }

                    }
                    binding.serviceChildView.addView(view)
                }
            }
        }
    }

    /**
     * Opening a card hides the previously opened card if it is a different one, then records the
     * new card. Closing a card hides only that card, and lastOpenView still points to it.
     */
    internal fun hideAndShow(childView: LinearLayout) {
        if (childView.visibility == View.VISIBLE) {
            childView.visibility = View.GONE
        } else {
            childView.visibility = View.VISIBLE
            if (lastOpenView != null && lastOpenView != childView) {
                lastOpenView!!.visibility = View.GONE
            }
            lastOpenView = childView
        }
    }

    companion object {
        /**
         * Lets layouts bind a list through the serviceDetailItems attribute. The RecyclerView's
         * adapter must already be a ServicesDetailAdapter, otherwise the cast throws.
         */
        @BindingAdapter("serviceDetailItems")
        @JvmStatic
        fun RecyclerView.bindItems(items: List<Any>) {
            val adapter: ServicesDetailAdapter =
                adapter as ServicesDetailAdapter
            adapter.update(items)
        }
    }
}
