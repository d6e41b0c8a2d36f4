/*
 * Describes one event as the server sends it in JSON, stores it as a row of the event table, and
 * passes it between Android components as a Parcel. The Parcel holds id, then the five strings,
 * then noOrder, and the Parcel constructor reads them back in that same order, so id keeps the
 * row's Room-assigned key across a round trip.
 */
package com.ia.general.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

// Its own table: NewsModel and EventModel hold other columns, so the two can't share one table.
@Entity(tableName = "event")
data class EventModel(

    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,

    @Expose
    @SerializedName("Title")
    var title: String? = null,

    @Expose
    @SerializedName("Location")
    var location: String? = null,

    @Expose
    @SerializedName("EventDate")
    var eventDate: String? = null,

    @Expose
    @SerializedName("EndDate")
    var endDate: String? = null,

    @Expose
    @SerializedName("Description")
    var description: String? = null,

    ) : Parcelable {
    /** The server's order, its first item highest; the latest records are read by it. */
    @ColumnInfo(name = "NoOrder") var noOrder: Int = 0

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
        // Because noOrder is declared in the class body, it is left out of the generated equals,
        // hashCode, toString and copy, so two events that differ only in noOrder compare equal.
        noOrder = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Changing this write order without changing the reads in the Parcel constructor shifts
        // values into the wrong fields.
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(location)
        parcel.writeString(eventDate)
        parcel.writeString(endDate)
        parcel.writeString(description)
        parcel.writeInt(noOrder)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EventModel> {
        override fun createFromParcel(parcel: Parcel): EventModel {
            return EventModel(parcel)
        }

        override fun newArray(size: Int): Array<EventModel?> {
            return arrayOfNulls(size)
        }
    }
}
