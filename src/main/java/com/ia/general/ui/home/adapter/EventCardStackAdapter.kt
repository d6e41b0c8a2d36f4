/*
 * Shows event cards with a title, a location, a formatted date and an add-to-calendar button that
 * is hidden for past events. The whole list is replaced through setSpots or update, and each of
 * them redraws every row. Tapping the button builds a calendar insert intent from the event,
 * parsing the server's start and end strings with a fixed pattern, and ignores the case where no
 * app can handle it.
 */
package com.ia.general.ui.home.adapter

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ia.general.R
import com.ia.general.data.model.EventModel
import com.ia.general.ui.utils.AppDateTimeStamp
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EventCardStackAdapter(
    private var events: List<EventModel> = emptyList<EventModel>()
) : RecyclerView.Adapter<EventCardStackAdapter.ViewHolder>() {

    /**
     * Reads the field on every access, so it reflects the latest setSpots or update.
     */
    val spots: List<EventModel>
        get() = events

    fun setSpots(spots: List<EventModel>) {
        this.events = spots
        // Full refresh with no per-item diff: every visible card is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_event_activity_view_swipe, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = events[position]
        holder.labelTittleTV.text = item.title
        holder.eventLocationTV.text = item.location
        // A null date is passed on as an empty string, so AppDateTimeStamp never receives null.
        val date= AppDateTimeStamp.getDate(item.eventDate ?: "")
        holder.labelDateTV.text = date
        // Both branches set visibility because a recycled holder keeps whatever state the previous
        // event left on it.
        if (AppDateTimeStamp.isPastDate(item.eventDate ?: ""))
            holder.addCalendarBtn.visibility =View.GONE
        else
            holder.addCalendarBtn.visibility =View.VISIBLE
        // The listener is set again on each bind, so a recycled button adds the event now at this
        // position, not an earlier one.
        holder.addCalendarBtn.setOnClickListener {
            addEventToGoogleCalendar(it.context, item)
        }
    }

    /**
     * Opens the calendar app's new-event screen filled with the event's title, place and times
     * (times only where they parse).
     */
    private fun addEventToGoogleCalendar(context: Context, item: EventModel) {
        val intent = Intent(Intent.ACTION_INSERT).apply {
            data = CalendarContract.Events.CONTENT_URI
            // The begin and end times are added independently: a readable start with an unreadable
            // end fills only the start.
            parseServerDate(item.eventDate)?.let { putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, it.time) }
            parseServerDate(item.endDate)?.let { putExtra(CalendarContract.EXTRA_EVENT_END_TIME, it.time) }
            putExtra(CalendarContract.Events.TITLE, item.title)
            putExtra(CalendarContract.Events.EVENT_LOCATION, item.location)
            putExtra(CalendarContract.Events.DESCRIPTION, item.description)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No calendar app on the device.
        }
    }

    /**
     * The server's event time, e.g. "02/10/2027 05:00:00 PM"; null when absent or unreadable.
     */
    private fun parseServerDate(date: String?): Date? {
        if (date.isNullOrEmpty()) return null
        return try {
            // A new formatter is made per call, and Locale.US keeps the AM/PM marker in English
            // whatever the device language. Example: "02/10/2027 05:00:00 PM" reads month first,
            // giving 10 February 2027 at 17:00 in the device time zone.
            SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US).parse(date)
        } catch (e: ParseException) {
            null
        }
    }

    override fun getItemCount(): Int = events.size
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val labelDateTV: TextView = view.findViewById(R.id.labelDateTV)
        var labelTittleTV: TextView = view.findViewById(R.id.labelTittleTV)
        var eventLocationTV: TextView = view.findViewById(R.id.eventLocationTV)
        var addCalendarBtn: ImageButton = view.findViewById(R.id.addCalendarBtn)
    }


    /**
     * Has the same effect as setSpots.
     */
    fun update(spots: List<EventModel>){
        this.events = spots
        notifyDataSetChanged()
    }
}
