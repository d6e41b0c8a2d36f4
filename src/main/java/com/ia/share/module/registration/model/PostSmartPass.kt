/*
 * Holds a user's identifiers, Emirates ID, email, mobile and link status, with Gson names for
 * JSON. It can also pass between screens as a Parcelable. writeToParcel writes a leading marker of
 * 1 and then the fields in a fixed order. Creator reads the same order and returns null when the
 * marker is 0, so any change to the fields must change both methods identically.
 */
package com.ia.share.module.registration.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PostSmartPass : Parcelable {


    @SerializedName("UUID")
    @Expose
    var uUID: String? = null

    @SerializedName("UPUUID")
    @Expose
    var upUUID: String? = null

    @SerializedName("UserEID")
    @Expose
    var userEID: String? = null

    @SerializedName("UserEmail")
    @Expose
    var userEmail: String? = null

    @SerializedName("UserMobile")
    @Expose
    var userMobile: String? = null
    var isBelmeTra: Boolean = false

    @SerializedName("IsBelmeTraLinked")
    @Expose
    var isBelmeTraLinked:Boolean?=false


    class Creator : Parcelable.Creator<PostSmartPass> {
        override fun createFromParcel(`in`: Parcel): PostSmartPass? {
            // A leading 0 means a null object, and no fields follow it.
            return if (`in`.readInt() == 0) {
                null
            } else {
                PostSmartPass().apply {
                    uUID = `in`.readString()
                    upUUID = `in`.readString()
                    userEID = `in`.readString()
                    userEmail = `in`.readString()
                    userMobile = `in`.readString()
                    // Stored as an int: 1 for true and 0 for false.
                    isBelmeTra = `in`.readInt() != 0
                    // readValue keeps null distinct from false, matching writeValue in
                    // writeToParcel.
                    isBelmeTraLinked = `in`.readValue(Boolean::class.java.classLoader) as Boolean?
                }
            }
        }

        override fun newArray(size: Int): Array<PostSmartPass?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The marker is always 1 here, so objects written by this method never come back as null.
        parcel.writeInt(1)
        parcel.writeString(uUID)
        parcel.writeString(upUUID)
        parcel.writeString(userEID)
        parcel.writeString(userEmail)
        parcel.writeString(userMobile)
        parcel.writeInt(if (isBelmeTra) 1 else 0)
        parcel.writeValue(isBelmeTraLinked)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostSmartPass> = Creator()
    }
}
