/*
 * Carries an optional place with latitude, longitude, name and numeric id, mapped from JSON by
 * Gson and passed through a Parcel. The writer emits the four fields in declared order, and
 * createFromParcel reads them back by position in that order, so reordering one side alone would
 * shift every later value.
 */
package com.ia.general.data.model.instagram

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Location(

        @Expose
        @SerializedName("latitude")
        var latitude: Float? = null,

        @Expose
        @SerializedName("longitude")
        var longitude: Float? = null,

        @Expose
        @SerializedName("name")
        var name: String? = null,

        @Expose
        @SerializedName("id")
        var id: Int? = null

) : Parcelable {

    // Nullable numbers are preceded by a presence flag (1 = present, 0 = null).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val latitude = this.latitude
        if (latitude != null) {
            parcel.writeInt(1)
            parcel.writeFloat(latitude)
        } else {
            parcel.writeInt(0)
        }
        val longitude = this.longitude
        if (longitude != null) {
            parcel.writeInt(1)
            parcel.writeFloat(longitude)
        } else {
            parcel.writeInt(0)
        }
        // The name needs no flag of its own because Parcel.writeString records null itself.
        parcel.writeString(name)
        val id = this.id
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Location> {
        override fun createFromParcel(parcel: Parcel): Location {
            // Arguments are evaluated left to right, so each flag read is followed at once by its
            // value read, matching the writer; a null latitude leaves only its 0 flag before the
            // longitude flag.
            return Location(
                    if (parcel.readInt() != 0) parcel.readFloat() else null,
                    if (parcel.readInt() != 0) parcel.readFloat() else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null)
        }

        override fun newArray(size: Int): Array<Location?> {
            return arrayOfNulls(size)
        }
    }
}
