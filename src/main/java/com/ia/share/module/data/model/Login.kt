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

    // Only a presence marker is parcelled; the fields are not written.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Login> {
        override fun createFromParcel(parcel: Parcel): Login? {
            // Rebuilt from the marker alone, so name, password, device id and token come back
            // empty.
            return if (parcel.readInt() != 0) Login() else null
        }

        override fun newArray(size: Int): Array<Login?> {
            return arrayOfNulls(size)
        }
    }
}
