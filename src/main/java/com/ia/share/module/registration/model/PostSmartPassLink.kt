/*
 * Holds the data for linking a user: a numeric userID, two identifier strings, an image encoded as
 * a string and the link status, with Gson names for JSON. It can also be passed as a Parcelable.
 * writeToParcel writes a marker of 1, then userID, uuid, upuuid, imageBytes and isBelmeTraLinked
 * in that order. Creator reads them back in the same order, and returns null when the marker is 0.
 */
package com.ia.share.module.registration.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PostSmartPassLink():Parcelable {

    @SerializedName("UserID")
    @Expose
    var userID: Long=0


    @SerializedName("uuid")
    @Expose
    var uuid: String? = null

    @SerializedName("upuuid")
    @Expose
    var upuuid: String? = null

    @SerializedName("imageBytes")
    @Expose
    var imageBytes: String? = null

    @SerializedName("IsBelmeTraLinked")
    @Expose
    var isBelmeTraLinked:Boolean?=false


    class Creator : Parcelable.Creator<PostSmartPassLink> {
        override fun createFromParcel(`in`: Parcel): PostSmartPassLink? {
            // A zero marker yields null instead of an object.
            return if (`in`.readInt() == 0) {
                null
            } else {
                PostSmartPassLink().apply {
                    userID = `in`.readLong()
                    uuid = `in`.readString()
                    upuuid = `in`.readString()
                    imageBytes = `in`.readString()
                    // readValue restores null, true or false exactly as writeValue stored them.
                    isBelmeTraLinked = `in`.readValue(Boolean::class.java.classLoader) as Boolean?
                }
            }
        }

        override fun newArray(size: Int): Array<PostSmartPassLink?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The marker is always 1 here, so these objects never read back as null.
        parcel.writeInt(1)
        parcel.writeLong(userID)
        parcel.writeString(uuid)
        parcel.writeString(upuuid)
        parcel.writeString(imageBytes)
        parcel.writeValue(isBelmeTraLinked)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostSmartPassLink> = Creator()
    }
}
