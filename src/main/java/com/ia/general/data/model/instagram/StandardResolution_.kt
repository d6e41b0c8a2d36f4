/*
 * Carries one image variant's width, height and url, filled from JSON by Gson through the
 * serialized names, and flattens it into an Android Parcel so it can be passed between components.
 * writeToParcel lays the fields out in a fixed order and Creator.createFromParcel reads them back
 * in exactly that order, so any field change must touch both.
 */
package com.ia.general.data.model.instagram

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StandardResolution_ (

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
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A nullable Int is written as a presence flag (1 or 0) followed by the value only when
        // present; width 640 with height null gives the ints 1, 640, 0 before the url.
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
    }

    class Creator: Parcelable.Creator<StandardResolution_> {
        override fun createFromParcel(parcel: Parcel): StandardResolution_ {
            // The flag is consumed first and the value read only when the flag is nonzero,
            // mirroring the write side so the parcel cursor stays aligned.
            val valueWidth = if (parcel.readInt() == 0) null else parcel.readInt()
            val valueHeight = if (parcel.readInt() == 0) null else parcel.readInt()
            return StandardResolution_(valueWidth, valueHeight, parcel.readString())
        }
        override fun newArray(size: Int): Array<StandardResolution_?> {
            return arrayOfNulls<StandardResolution_>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

}
