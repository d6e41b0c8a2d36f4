/*
 * Describes one video entry from JSON: album, title, file name, a plain url and a YouTube url,
 * each a nullable string. Gson maps each field from its SerializedName key. writeToParcel writes
 * the five strings in order, and the nested Creator reads them back into the constructor in that
 * same order.
 */
package com.ia.general.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VideoModel(
        @Expose
        @SerializedName(value = "Album")
        var album: String? = null,
        @Expose
        @SerializedName(value = "Title")
        var title: String? = null,
        @Expose
        @SerializedName(value = "FileName")
        var fileName: String? = null,
        @Expose
        @SerializedName(value = "Url")
        var url: String? = null,
        @Expose
        @SerializedName(value = "YoutubeUrl")
        var youtubeUrl: String? = null
)
    : Parcelable {

    /**
     * Zero tells Android that no file descriptors are written into the Parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Parcel carries no field names, so the order of these writes must match the order of the
     * reads in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(album)
        parcel.writeString(title)
        parcel.writeString(fileName)
        parcel.writeString(url)
        parcel.writeString(youtubeUrl)
    }
    class Creator:Parcelable.Creator<VideoModel>{
        override fun createFromParcel(parcel: Parcel): VideoModel {
            return VideoModel(parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<VideoModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

}
