/*
 * Wraps a status code, a message and a SmartPassData payload parsed from JSON by Gson, and makes
 * the whole response parcelable. The payload is nested with writeValue and readValue, so a missing
 * payload comes back as null. Its own CREATOR is used when the value is read back.
 */
package com.ia.share.module.registration.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SmartPassResponse : Parcelable {
    @SerializedName("StatusCode")
    @Expose
    var statusCode = 0

    @SerializedName("Message")
    @Expose
    var message: String? = null

    @SerializedName("Data")
    @Expose
    var data: SmartPassData? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Same marker scheme as SmartPassData: a 0 here would make createFromParcel return null.
        dest.writeInt(1)
        dest.writeInt(statusCode)
        dest.writeString(message)
        // writeValue stores the payload through its own writeToParcel under a type tag, and a null
        // payload is also written.
        dest.writeValue(data)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SmartPassResponse> = object : Parcelable.Creator<SmartPassResponse> {
            override fun createFromParcel(`in`: Parcel): SmartPassResponse? {
                return if (`in`.readInt() != 0) {
                    SmartPassResponse().apply {
                        statusCode = `in`.readInt()
                        message = `in`.readString()
                        // The SmartPassData class loader lets readValue find that class when it
                        // rebuilds the nested payload.
                        data = `in`.readValue(SmartPassData::class.java.classLoader) as SmartPassData?
                    }
                } else {
                    null
                }
            }

            override fun newArray(size: Int): Array<SmartPassResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
