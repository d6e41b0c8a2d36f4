/*
 * Describes one media variant with optional width, height, url and string id, mapped from JSON by
 * Gson and sent through a Parcel. Width and height each take a flag plus a value, while url and id
 * go straight through writeString. createFromParcel reads them back in exactly that order.
 */
package com.ia.general.data.model.instagram

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LowBandwidth(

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
        // The strings come last and in this order, url then id; the reader's two trailing
        // readString calls depend on it.
        parcel.writeString(url)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LowBandwidth> {
        override fun createFromParcel(parcel: Parcel): LowBandwidth {
            // A width of 640 with a null height reads as flag 1, 640, flag 0, then the two
            // strings.
            return LowBandwidth(
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<LowBandwidth?> {
            return arrayOfNulls(size)
        }
    }
}
