/*
 * Maps a publication entry's Url, Title and FileSize JSON keys through Gson and carries the entry
 * as a Parcelable. Each field is nullable and null by default, so a missing key does no harm.
 */
package com.ia.general.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PublicationModel(@SerializedName("Url") @Expose var url: String? = null,
                            @SerializedName("Title") @Expose var title: String? = null,
                            @SerializedName("FileSize") @Expose var fileSize: String? = null) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Written as url, title, fileSize. The Creator reads them in that same order, and Kotlin
     * evaluates constructor arguments left to right, so each value lands back in its own field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(title)
        dest.writeString(fileSize)
    }

    class Creator : Parcelable.Creator<PublicationModel> {
        override fun createFromParcel(source: Parcel): PublicationModel = PublicationModel(source.readString(), source.readString(), source.readString())
        override fun newArray(size: Int): Array<PublicationModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PublicationModel> = Creator()
    }
}
