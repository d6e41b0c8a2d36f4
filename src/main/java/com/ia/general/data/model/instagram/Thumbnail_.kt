/*
 * Keeps a thumbnail's width, height and url from Gson-mapped JSON and copies it through a Parcel.
 * The nullable sizes go out as a presence flag plus optional value, and the url goes out last.
 * Creator.createFromParcel rebuilds the object by reading in that exact order, so the two methods
 * form one format.
 */
package com.ia.general.data.model.instagram

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Thumbnail_(

    @Expose
    @SerializedName("width")
    var width: Int? = null,
    @Expose
    @SerializedName("height")
    var height: Int? = null,
    @Expose
    @SerializedName("url")
    var url: String? = null
) :Parcelable  {
    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // When width is null only a 0 is written, so the parcel is one int shorter; width 150,
        // height 150 gives 1, 150, 1, 150.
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

    class Creator: Parcelable.Creator<Thumbnail_> {
        override fun createFromParcel(parcel: Parcel): Thumbnail_ {
            // Reading the value only after a nonzero flag keeps the reader in step with the
            // variable-length output of writeToParcel.
            val valueWidth = if (parcel.readInt() == 0) null else parcel.readInt()
            val valueHeight = if (parcel.readInt() == 0) null else parcel.readInt()
            return Thumbnail_(valueWidth, valueHeight, parcel.readString())
        }

        override fun newArray(size: Int): Array<Thumbnail_?> {
            return arrayOfNulls<Thumbnail_>(size)
        }
    }

    companion object {
        /**
         * Android finds the creator through this static CREATOR field, so it must keep this name.
         */
        @JvmField
        val CREATOR = Creator()
    }

}
