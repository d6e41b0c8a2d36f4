/*
 * Generic response envelope holding a status code, a message, a data payload of type T and a
 * login-attempt count, bound to JSON keys by Gson. Because T is erased, the CREATOR is declared
 * for ShareComponentRes<*> and always builds a ShareComponentRes<Any>, so callers must cast data
 * themselves after unparceling.
 */
package com.ia.share.module.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ShareComponentRes<T>:Parcelable {
    @SerializedName("StatusCode")
    var statusCode = 0
    @SerializedName("Message")
    var message:String = ""
    @SerializedName("Data")
    var data:T? = null
    @SerializedName("LoginAttempt")
    var loginAttempt = 0

    // A presence marker is parcelled first, followed by the fields.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
        parcel.writeInt(statusCode)
        parcel.writeString(message)
        // writeValue accepts only types Parcel can tag, such as primitives, strings, Parcelables
        // and lists of them; any other data type makes it throw.
        parcel.writeValue(data)
        parcel.writeInt(loginAttempt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShareComponentRes<*>> {
        override fun createFromParcel(parcel: Parcel): ShareComponentRes<*>? {
            // Rebuilt as ShareComponentRes<Any> from the parcelled fields.
            if (parcel.readInt() == 0) return null
            val res = ShareComponentRes<Any>()
            res.statusCode = parcel.readInt()
            res.message = parcel.readString() ?: ""
            // The class's own loader is used to resolve any Parcelable held in data.
            res.data = parcel.readValue(ShareComponentRes::class.java.classLoader)
            res.loginAttempt = parcel.readInt()
            return res
        }

        override fun newArray(size: Int): Array<ShareComponentRes<*>?> {
            return arrayOfNulls(size)
        }
    }
}
