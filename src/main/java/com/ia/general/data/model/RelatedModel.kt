/*
 * Describes one related item from JSON: its link, title, file name, image link and file size, all
 * as nullable strings. Gson fills each field from the key in its SerializedName. writeToParcel
 * flattens the five strings in a fixed order, and the nested Creator rebuilds the object by
 * passing the reads to the constructor in that same order.
 */
package com.ia.general.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RelatedModel(
        @Expose
        @SerializedName(value = "RelatedUrl")
        var relatedUrl: String? = null,
        @Expose
        @SerializedName(value = "Title")
        var title: String? = null,
        @Expose
        @SerializedName(value = "FileName")
        var fileName: String? = null,
        @Expose
        @SerializedName(value = "ImageUrl")
        var imageUrl: String? = null,
        @Expose
        @SerializedName(value = "FileSize")
        var fileSize: String? = null
)
    : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This order is the Parcel layout; since createFromParcel fills constructor arguments
        // positionally, swapping two writes would swap those fields silently on read.
        parcel.writeString(relatedUrl)
        parcel.writeString(title)
        parcel.writeString(fileName)
        parcel.writeString(imageUrl)
        parcel.writeString(fileSize)
    }
    class Creator:Parcelable.Creator<RelatedModel>{
        override fun createFromParcel(parcel: Parcel): RelatedModel {
            return RelatedModel(parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<RelatedModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

}
