/*
 * Carries width, height, url and id for an image variant, mapped by Gson, and makes it Parcelable.
 * Each nullable Int is written as a 1 flag followed by the value, or as a 0 flag alone. The two
 * strings follow, written directly. The private constructor reads the same sequence back when
 * CREATOR rebuilds an instance.
 */
package com.ia.general.data.model.instagram

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LowResolution__(

    @field:Expose
    @field:SerializedName("width")
    var width: Int? = null,

    @field:Expose
    @field:SerializedName("height")
    var height: Int? = null,

    @field:Expose
    @field:SerializedName("url")
    var url: String? = null,

    @field:Expose
    @field:SerializedName("id")
    var id: String? = null

): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LowResolution__> = object : Parcelable.Creator<LowResolution__> {
            override fun createFromParcel(parcel: Parcel) = LowResolution__(parcel)

            override fun newArray(size: Int) = arrayOfNulls<LowResolution__>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * The flag reads come first so that null numbers consume only one int. The two readString
     * calls take url and then id in write order.
     */
    private constructor(parcel: Parcel): this(
            (if (parcel.readInt() != 0) parcel.readInt() else null),
            (if (parcel.readInt() != 0) parcel.readInt() else null),
            parcel.readString(),
            parcel.readString())

    override fun writeToParcel(out: Parcel, flags: Int) {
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

        // url must stay before id here. The constructor reads two indistinguishable strings, so
        // swapping either side would exchange the values.
        out.writeString(this.url)

        out.writeString(this.id)
    }
}
