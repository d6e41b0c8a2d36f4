/*
 * Holds a caption that Gson fills from the JSON keys id, text, created_time and from, and flattens
 * it into an Android Parcel. writeToParcel writes the three strings in declaration order and then
 * a presence flag with the nested From. createFromParcel must read them back in exactly that
 * order, because a Parcel stores no field names.
 */
package com.ia.general.data.model.instagram

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Caption(

        @field:Expose
        @field:SerializedName("id")
        var id: String? = null,

        @field:Expose
        @field:SerializedName("text")
        var text: String? = null,

        @field:Expose
        @field:SerializedName("created_time")
        var createdTime: String? = null,

        @field:Expose
        @field:SerializedName("from")
        var from: From? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Caption> = object : Parcelable.Creator<Caption> {
            override fun createFromParcel(parcel: Parcel): Caption {
                // Kotlin evaluates arguments left to right, so these reads line up with id, text
                // and createdTime; a flag of 0 gives a null from without reading further.
                return Caption(parcel.readString(), parcel.readString(), parcel.readString(),
                        if (parcel.readInt() != 0) From.CREATOR.createFromParcel(parcel) else null)
            }

            override fun newArray(size: Int): Array<Caption?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(text)
        parcel.writeString(createdTime)
        // The int flag lets a null from come back as null, so the reader knows whether From data
        // follows.
        if (from != null) {
            parcel.writeInt(1)
            from!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

}
