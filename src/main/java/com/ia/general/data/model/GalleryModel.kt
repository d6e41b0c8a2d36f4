/*
 * Holds one gallery entry parsed from JSON, with its album, title, file name and url, and passes
 * it between Android components as a Parcel. As a data class it compares, hashes and copies by
 * these four strings.
 */
package com.ia.general.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GalleryModel(

    @Expose
    @SerializedName("Album")
    var album: String? = null,

    @Expose
    @SerializedName("Title")
    var title: String? = null,

    @Expose
    @SerializedName("FileName")
    var fileName: String? = null,

    @Expose
    @SerializedName("Url")
    var url: String? = null

) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * This write order must match the reads in the Parcel constructor. A swap would not fail, but
     * it would put values into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(album)
        parcel.writeString(title)
        parcel.writeString(fileName)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GalleryModel> {
        override fun createFromParcel(parcel: Parcel): GalleryModel {
            return GalleryModel(parcel)
        }

        override fun newArray(size: Int): Array<GalleryModel?> {
            return arrayOfNulls(size)
        }
    }
}
