/*
 * Stores a thumbnail's width, height and url as read from JSON by Gson and makes it Parcelable.
 * Both Ints are nullable, so each is written behind a 1/0 presence flag, and the url follows as a
 * string. createFromParcel must read flags, values and the string in the same order they were
 * written.
 */
package com.ia.general.data.model.instagram

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Thumbnail(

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
    /**
     * Returning 0 declares that no file descriptors are placed in the parcel.
     */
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
    }

    class Creator: Parcelable.Creator<Thumbnail> {
        override fun createFromParcel(parcel: Parcel): Thumbnail {
            // A zero flag means no value follows, so nothing more is read for that field and it
            // becomes null.
            val valueWidth = if (parcel.readInt() == 0) null else parcel.readInt()
            val valueHeight = if (parcel.readInt() == 0) null else parcel.readInt()
            return Thumbnail(valueWidth, valueHeight, parcel.readString())
        }

        /**
         * Returns an array of the requested size with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<Thumbnail?> {
            return arrayOfNulls<Thumbnail>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

}
