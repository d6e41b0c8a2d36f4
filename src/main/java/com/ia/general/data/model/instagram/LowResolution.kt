/*
 * Holds a width, height and url, each optional, mapped from JSON by Gson and moved through a
 * Parcel by a writer and a CREATOR that agree on field order.
 */
package com.ia.general.data.model.instagram

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LowResolution(

        @Expose
        @SerializedName("width")
        var width: Int? = null,

        @Expose
        @SerializedName("height")
        var height: Int? = null,

        @Expose
        @SerializedName("url")
        var url: String? = null

) : Parcelable {

    // Nullable numbers are preceded by a presence flag (1 = present, 0 = null).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val width = this.width
        if (width != null) {
            parcel.writeInt(1)
            parcel.writeInt(width)
        } else {
            parcel.writeInt(0)
        }
        val height = this.height
        if (height != null) {
            parcel.writeInt(1)
            parcel.writeInt(height)
        } else {
            parcel.writeInt(0)
        }
        // The url is the last value written, so the single readString at the end of
        // createFromParcel lines up with it.
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LowResolution> {
        override fun createFromParcel(parcel: Parcel): LowResolution {
            // Any nonzero flag, not just 1, counts as present; for a width and height of 150 each,
            // the stream reads 1, 150, 1, 150, then the url.
            return LowResolution(
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<LowResolution?> {
            return arrayOfNulls(size)
        }
    }
}
