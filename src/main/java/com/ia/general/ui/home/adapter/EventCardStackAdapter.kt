package com.ia.general.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ia.general.R
import com.ia.general.data.model.EventModel
import com.ia.general.ui.utils.AppDateTimeStamp

class EventCardStackAdapter(
    private var events: List<EventModel> = emptyList<EventModel>()
) : RecyclerView.Adapter<EventCardStackAdapter.ViewHolder>() {

    /**
     * Read-only view of the list currently shown. setSpots and update swap in a new list rather
     * than copying it.
     */
    val spots: List<EventModel>
        get() = events

    /**
     * Same as update. The caller's list is kept by reference, so later edits to it show only after
     * another call.
     */
    fun setSpots(spots: List<EventModel>) {
        this.events = spots
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_event_activity_view_swipe, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = events[position]
        holder.labelTittleTV.text = item.title
        holder.eventLocationTV.text = item.location
        // A null eventDate is passed on as an empty string.
        val date= AppDateTimeStamp.getDate(item.eventDate ?: "")
        holder.labelDateTV.text = date
        // Visibility is set in both branches because holders are recycled. A GONE left from a past
        // event would otherwise hide the button on a reused row.
        if (AppDateTimeStamp.isPastDate(item.eventDate ?: ""))
            holder.addCalendarBtn.visibility =View.GONE
        else
            holder.addCalendarBtn.visibility =View.VISIBLE
        holder.addCalendarBtn.setOnClickListener {
            addEventToGoogleCalendar(item)
        }
    }

    private fun addEventToGoogleCalendar(item: EventModel) {

    }

    override fun getItemCount(): Int = events.size
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val labelDateTV: TextView = view.findViewById(R.id.labelDateTV)
        var labelTittleTV: TextView = view.findViewById(R.id.labelTittleTV)
        var eventLocationTV: TextView = view.findViewById(R.id.eventLocationTV)
        var addCalendarBtn: ImageButton = view.findViewById(R.id.addCalendarBtn)
    }


    fun update(spots: List<EventModel>){
        this.events = spots
        notifyDataSetChanged()
    }
}
