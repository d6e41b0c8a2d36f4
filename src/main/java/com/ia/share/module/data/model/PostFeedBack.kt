package com.ia.share.module.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class PostFeedBack:Parcelable {
    @SerializedName("Rating")
    var rating: Float = 0f
    @SerializedName("PlatformDevice")
    var platformDevice: String? = "Android"
    /**
     * The JSON key differs from the field name, so Gson binds it through this annotation.
     */
    @SerializedName("AN_Email")
    var email: String? = ""
    @SerializedName("Message")
    var message: String? = ""
    @SerializedName("PageUrl")
    var pageUrl: String? = ""

    // Only a presence marker is parcelled; the fields are not written.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PostFeedBack> {
        override fun createFromParcel(parcel: Parcel): PostFeedBack? {
            // Unparcels with defaults only: rating 0, "Android", and empty strings.
            return if (parcel.readInt() != 0) PostFeedBack() else null
        }

        override fun newArray(size: Int): Array<PostFeedBack?> {
            return arrayOfNulls(size)
        }
    }
}
