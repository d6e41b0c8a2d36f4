/*
 * Carries login credentials and device details, with Gson keys naming each field for the request
 * body. Parceling writes a marker, then the user name, password, device id and token. deviceTypeId
 * is not written: it is a val fixed at 2 in every instance, so a rebuilt Login gets 2 again from
 * its constructor.
 */
package com.ia.share.module.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Login:Parcelable{
    @SerializedName("UserName")
    var userName = ""
    @SerializedName("Password")
    var password = ""
    @SerializedName("DeviceId")
    var deviceId = ""
    @SerializedName("DeviceTypeId")
    val deviceTypeId = 2
    @SerializedName("DeviceToken")
    var deviceToken = ""

    // A presence marker is parcelled, followed by the fields.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
        parcel.writeString(userName)
        parcel.writeString(password)
        parcel.writeString(deviceId)
        parcel.writeString(deviceToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Login> {
        override fun createFromParcel(parcel: Parcel): Login? {
            // Rebuilt from the marker and the name, password, device id and token that follow
            // it.
            return if (parcel.readInt() != 0) Login().apply {
                // A null string read from the parcel becomes empty, which keeps these fields
                // non-null Strings.
                userName = parcel.readString() ?: ""
                password = parcel.readString() ?: ""
                deviceId = parcel.readString() ?: ""
                deviceToken = parcel.readString() ?: ""
            } else null
        }

        override fun newArray(size: Int): Array<Login?> {
            return arrayOfNulls(size)
        }
    }
}
