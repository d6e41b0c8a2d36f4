/*
 * Holds an image variant's width, height, url and id as mapped by Gson, and round-trips them
 * through a Parcel. writeToParcel emits flagged ints for the two nullable numbers, then url and id
 * as strings, and Creator.createFromParcel consumes them in the same sequence. The Parcel carries
 * no field names, so reordering either side alone would mix up the values.
 */
package com.ia.general.data.model.instagram

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StandardResolution__(

    @Expose
    @SerializedName("width")
    var width: Int? = null,
    @Expose
    @SerializedName("height")
    var height: Int? = null,
    @Expose
    @SerializedName("url")
    var url: String? = null,
    @Expose
    @SerializedName("id")
    var id: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (width!=null) {
            parcel.writeInt(1)
            parcel.writeInt(width!!)
        } else {
            parcel.writeInt(0)
        }

        if (height!=null) {
            parcel.writeInt(1)
            parcel.writeInt(height!!)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(url)
        // id is written after url, so the reader must take it last.
        parcel.writeString(id)
    }

    class Creator: Parcelable.Creator<StandardResolution__> {
        override fun createFromParcel(parcel: Parcel): StandardResolution__ {
            val valueWidth = if (parcel.readInt() == 0) null else parcel.readInt()
            val valueHeight = if (parcel.readInt() == 0) null else parcel.readInt()
            // The arguments are evaluated left to right, so the first readString fills url and the
            // second fills id, matching the write order.
            return StandardResolution__(valueWidth, valueHeight, parcel.readString(),parcel.readString())
        }
        override fun newArray(size: Int): Array<StandardResolution__?> {
            return arrayOfNulls<StandardResolution__>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

}
