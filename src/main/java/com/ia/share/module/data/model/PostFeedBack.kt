/*
 * Holds a feedback submission: a float rating, a platform label defaulting to "Android", an email,
 * a message and a page URL, each named for JSON by Gson. writeToParcel puts a marker and then
 * these five fields. createFromParcel returns null for a zero marker and otherwise a new instance.
 */
package com.ia.share.module.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class PostFeedBack:Parcelable {
    @SerializedName("Rating")
    var rating: Float = 0f
    @SerializedName("PlatformDevice")
    var platformDevice: String? = "Android"
    @SerializedName("AN_Email")
    var email: String? = ""
    @SerializedName("Message")
    var message: String? = ""
    @SerializedName("PageUrl")
    var pageUrl: String? = ""

    // A presence marker is parcelled, followed by the fields.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
        // The rating is written with writeFloat, so readFloat must be the first read after the
        // marker.
        parcel.writeFloat(rating)
        parcel.writeString(platformDevice)
        parcel.writeString(email)
        parcel.writeString(message)
        parcel.writeString(pageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PostFeedBack> {
        override fun createFromParcel(parcel: Parcel): PostFeedBack? {
            // Unparcels the fields in the order writeToParcel writes them.
            return if (parcel.readInt() != 0) PostFeedBack().apply {
                rating = parcel.readFloat()
                platformDevice = parcel.readString()
                email = parcel.readString()
                message = parcel.readString()
                pageUrl = parcel.readString()
            } else null
        }

        override fun newArray(size: Int): Array<PostFeedBack?> {
            return arrayOfNulls(size)
        }
    }
}
