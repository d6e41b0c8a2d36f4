package com.ia.share.module.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ShareComponentRes<T>:Parcelable {
    @SerializedName("StatusCode")
    var statusCode = 0
    @SerializedName("Message")
    var message:String = ""
    /**
     * Gson can only fill T when given the full generic type; otherwise Data becomes generic maps
     * or lists.
     */
    @SerializedName("Data")
    var data:T? = null
    @SerializedName("LoginAttempt")
    var loginAttempt = 0

    // Only a presence marker is parcelled; the fields are not written.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShareComponentRes<*>> {
        override fun createFromParcel(parcel: Parcel): ShareComponentRes<*>? {
            // Rebuilt as ShareComponentRes<Any> with status 0, an empty message, null data and
            // loginAttempt 0.
            return if (parcel.readInt() != 0) ShareComponentRes<Any>() else null
        }

        override fun newArray(size: Int): Array<ShareComponentRes<*>?> {
            return arrayOfNulls(size)
        }
    }
}
