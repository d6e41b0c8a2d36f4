/*
 * Holds the width, height and url of a standard-resolution image, mapped by Gson, and makes it
 * Parcelable. Nullable numbers travel as a presence flag plus an optional value, and the url is
 * written last as a string. Reading and writing share one field order, which the private
 * constructor and writeToParcel must keep in step.
 */
package com.ia.general.data.model.instagram

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StandardResolution(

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
        val CREATOR: Parcelable.Creator<StandardResolution> = object : Parcelable.Creator<StandardResolution> {
            override fun createFromParcel(parcel: Parcel) = StandardResolution(parcel)

            override fun newArray(size: Int) = arrayOfNulls<StandardResolution>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Reads width's flag and value, then height's, then the url. A 0 flag produces null without
     * reading a value.
     */
    private constructor(parcel: Parcel): this(
            (if (parcel.readInt() != 0) parcel.readInt() else null),
            (if (parcel.readInt() != 0) parcel.readInt() else null),
            parcel.readString())

    override fun writeToParcel(out: Parcel, flags: Int) {
        // For example, width null and height 480 write the ints 0, 1, 480, followed by the url.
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
