/*
 * Holds an image variant's width, height and url, mapped by Gson, and makes it Parcelable.
 * writeToParcel writes the fields in a fixed order, with a presence flag before each nullable
 * number. The private Parcel constructor, which CREATOR calls, reads them back in exactly that
 * order.
 */
package com.ia.general.data.model.instagram

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LowResolution_(

    @field:Expose
    @field:SerializedName("width")
    var width: Int? = null,

    @field:Expose
    @field:SerializedName("height")
    var height: Int? = null,

    @field:Expose
    @field:SerializedName("url")
    var url: String? = null

): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LowResolution_> = object : Parcelable.Creator<LowResolution_> {
            override fun createFromParcel(parcel: Parcel) = LowResolution_(parcel)

            override fun newArray(size: Int) = arrayOfNulls<LowResolution_>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Kotlin evaluates the arguments left to right, so width's flag and value are read before
     * height's. A flag of 0 yields null and consumes no value.
     */
    private constructor(parcel: Parcel): this(
            (if (parcel.readInt() != 0) parcel.readInt() else null),
            (if (parcel.readInt() != 0) parcel.readInt() else null),
            parcel.readString())

    override fun writeToParcel(out: Parcel, flags: Int) {
        // For example, width 640 and height null write the ints 1, 640, 0 before the url string.
        if (width != null) {
            out.writeInt(1)
            out.writeInt(width!!)
        } else {
            out.writeInt(0)
        }

        if (height != null) {
            out.writeInt(1)
            out.writeInt(height!!)
        } else {
            out.writeInt(0)
        }

        out.writeString(this.url)
    }
}
