/*
 * Wraps an optional like count for Gson and for Parcel transfer. The reader consumes a flag and
 * then, only when the flag is nonzero, the count, in the same order as the writer.
 */
package com.ia.general.data.model.instagram

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Likes(

        @Expose
        @SerializedName("count")
        var count: Int? = null

) : Parcelable {

    // A presence flag precedes the nullable count.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val count = this.count
        if (count != null) {
            parcel.writeInt(1)
            parcel.writeInt(count)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Likes> {
        override fun createFromParcel(parcel: Parcel): Likes {
            // A stored count of 0 writes 1 then 0 and comes back as 0, not null, because only the
            // flag decides nullness.
            return Likes(if (parcel.readInt() != 0) parcel.readInt() else null)
        }

        override fun newArray(size: Int): Array<Likes?> {
            return arrayOfNulls(size)
        }
    }
}
