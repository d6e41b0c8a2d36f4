/*
 * Holds one service record parsed by Gson, with Arabic and English titles, a service code, a
 * content type and per-language URLs and online URLs, and can be passed through a Parcel. The
 * Parcel constructor and writeToParcel handle the eight strings positionally, so they must stay in
 * the same order.
 */
package com.ia.general.ui.mservices.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MServiceData( @SerializedName("AR_Title") @Expose var aRTitle: String? = null, @SerializedName("ServiceCode") @Expose var serviceCode: String? = null, @SerializedName("EN_Title") @Expose var eNTitle: String? = null, @SerializedName("ContentType") @Expose var contentType: String? = null, @SerializedName("URL_ENG") @Expose var uRLENG: String? = null, @SerializedName("URL_Ar") @Expose var uRLAr: String? = null, @SerializedName("OnlineURL_ENG") @Expose var onlineURLENG: String? = null, @SerializedName("OnlineURL_Ar") @Expose var onlineURLAr: String? = null) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them, aRTitle first and onlineURLAr
     * last; a mismatch would shift values into the wrong properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(aRTitle)
        parcel.writeString(serviceCode)
        parcel.writeString(eNTitle)
        parcel.writeString(contentType)
        parcel.writeString(uRLENG)
        parcel.writeString(uRLAr)
        parcel.writeString(onlineURLENG)
        parcel.writeString(onlineURLAr)
    }

    /**
     * No file descriptors are written, so 0 is returned.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up when
     * recreating Parcelables.
     */
    companion object CREATOR : Parcelable.Creator<MServiceData> {
        override fun createFromParcel(parcel: Parcel): MServiceData {
            return MServiceData(parcel)
        }

        override fun newArray(size: Int): Array<MServiceData?> {
            return arrayOfNulls(size)
        }
    }
}
