/*
 * Drives a RecyclerView of events that is fed through the eventItems data-binding attribute.
 * bindItems hands the list to update, which replaces it wholesale and redraws. getItemViewType
 * picks a loader, empty or event row from each item's class, onCreateViewHolder maps those
 * ordinals to holders, and onBindViewHolder casts each item to match its holder. Event rows show
 * the title, location and formatted date, and for events not yet past they offer a button that
 * starts a calendar-insert intent through mContext. The listener from addListener goes only to
 * empty-view holders, so it must be set before those rows are created.
 */
package com.ia.general.ui.quicklinks.adapter

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.ia.general.R
import com.ia.general.data.enums.RecyclerEnum
import com.ia.general.data.model.EmptyModel
import com.ia.general.data.model.EventModel
import com.ia.general.data.model.LoadingModel
import com.ia.general.databinding.ItemEventActivityViewBinding
import com.ia.general.ui.iface.OnItemListener
import com.ia.general.ui.utils.AppDateTimeStamp
import com.org.leo.ui.base.BaseViewHolder
import com.org.leo.ui.base.EmptyViewHolder
import com.org.leo.ui.base.LoadingViewHolder

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class EventActivityAdapter(private val mContext: Context) :
    RecyclerView.Adapter<BaseViewHolder<*>>() {
    /**
     * The list starts empty, so nothing shows until update; the adapter keeps the caller's list
     * reference rather than a copy.
     */
    private var items: List<Any> = emptyList()
    private var listener: OnItemListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        // The else branch is unreachable with the shown getItemViewType, which produces only these
        // three ordinals.
        return when (viewType) {
            RecyclerEnum.LOADER_VIEW.ordinal -> LoadingViewHolder(parent)
            RecyclerEnum.EMPTY_VIEW.ordinal -> EmptyViewHolder(parent, listener)
            RecyclerEnum.DATA_VIEW.ordinal -> EventViewHolder(parent)
            else -> LoadingViewHolder(parent)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        val item = items[position]
        // The holder's class picks the cast; it matches the item because both come from
        // getItemViewType for the same position.
        if (holder is LoadingViewHolder && items.size > position)
            holder.bind(item as LoadingModel, position)
        else if (holder is EmptyViewHolder && items.size > position)
            holder.bind(item as EmptyModel, position)
        else if (holder is EventViewHolder && items.size > position)
            // Any item that is neither LoadingModel nor EmptyModel gets a EventViewHolder, so it
            // must be an EventModel or this cast throws.
            holder.bind(item as EventModel, position)
    }

    fun update(items: List<Any>) {
        this.items = items
        // Every row is redrawn, because no difference between the old and new lists is computed.
        notifyDataSetChanged()
    }

    companion object {
        /**
         * This needs the RecyclerView's adapter to already be an EventActivityAdapter when binding
         * runs; otherwise the cast throws.
         */
        @BindingAdapter("eventItems")
        @JvmStatic
        fun bindItems(recyclerView: RecyclerView, items: List<Any>) {
            (recyclerView.adapter as EventActivityAdapter).update(items)
        }
    }

    /**
     * For example, [LoadingModel, EventModel] yields the LOADER_VIEW ordinal and then the
     * DATA_VIEW ordinal.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is LoadingModel -> RecyclerEnum.LOADER_VIEW.ordinal
            is EmptyModel -> RecyclerEnum.EMPTY_VIEW.ordinal
            else -> RecyclerEnum.DATA_VIEW.ordinal
        }
    }


    /**
     * The holder is inner so its click handler can reach addEventToGoogleCalendar and mContext. By
     * default the binding is inflated against parent without being attached to it.
     */
    inner class EventViewHolder(
        private val parent: ViewGroup, private val binding: ItemEventActivityViewBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_event_activity_view,
                parent,
                false
            )
    ) :
        BaseViewHolder<EventModel>(binding.root) {
        override fun bind(item: EventModel, position: Int) {
            binding.labelTittleTV.text = item.title
            binding.eventLocationTV.text = item.location
            // A null eventDate reaches both AppDateTimeStamp helpers as an empty string.
            val getDate = AppDateTimeStamp.getDate(item.eventDate ?: "")
            binding.labelDateTV.text = getDate
            val isPastDate = AppDateTimeStamp.isPastDate(item.eventDate ?: "")
            // Visibility is set in both branches because recycled holders carry the previous row's
            // state.
            if (isPastDate)
                binding.addCalendarBtn.visibility = View.GONE
            else
                binding.addCalendarBtn.visibility = View.VISIBLE
            // The click listener is replaced on each bind so it captures the item now shown, not
            // an earlier one.
            binding.addCalendarBtn.setOnClickListener {
                addEventToGoogleCalendar(item)
            }
        }
    }

    private fun addEventToGoogleCalendar(item: EventModel) {
        // A date that fails to parse is left out of the intent; for example, with an unreadable
        // endDate only the begin time, title and location are sent.
        val intent = Intent(Intent.ACTION_INSERT).apply {
            data = CalendarContract.Events.CONTENT_URI
            formateDate(item.eventDate)?.let {
                putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, it.time)
            }
            formateDate(item.endDate)?.let {
                putExtra(CalendarContract.EXTRA_EVENT_END_TIME, it.time)
            }
            putExtra(CalendarContract.Events.TITLE, item.title)
            putExtra(CalendarContract.Events.EVENT_LOCATION, item.location)
        }
        mContext.startActivity(intent)
    }

    private fun formateDate(date: String?): java.util.Date? {
        // This stays null unless parsing succeeds; an event without this date gives null.
        var displayDate: java.util.Date? = null
        if (date == null) return null
        // The pattern needs a month, an unpadded day, a four-digit year, 12-hour time with seconds
        // and an AM/PM marker. Locale.US keeps the marker text fixed whatever the device language,
        // and the result uses the default time zone.
        val sdf = SimpleDateFormat("MM/d/yyyy h:mm:ss a", Locale.US)
        try {
            val date = sdf.parse(date)
            displayDate = date
        } catch (e: ParseException) {
            // A bad string is only logged, so the method returns null instead of throwing.
            e.printStackTrace()
        }
        return displayDate
    }

    fun addListener(listener: OnItemListener) {
        this.listener = listener
    }

}
