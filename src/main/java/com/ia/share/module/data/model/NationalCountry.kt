package com.ia.share.module.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NationalCountry : Parcelable {

    @SerializedName("NationalityNameAr")
    var nationalityNameAr: String? = null

    @SerializedName("NameEn")
    var nameEn: String? = null

    @SerializedName("NameAr")
    var nameAr: String? = null

    @SerializedName("CountryNameEn")
    var countryNameEn: String? = null

    @SerializedName("CountryNameAr")
    var countryNameAr: String? = null

    /**
     * Expose only matters when Gson excludes fields without it; then this is the only field kept.
     */
    @Expose
    @SerializedName("NationalityCode")
    var nationalityCode: String? = null

    @SerializedName("NationalityID")
    var nationalityID: Long = -1

    @SerializedName("NationalityNameEn")
    var nationalityNameEn: String? = null

    // Only a presence marker is parcelled; the fields are not written.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NationalCountry> {
        override fun createFromParcel(parcel: Parcel): NationalCountry? {
            // A nonzero marker gives a new instance with all names null and id -1.
            return if (parcel.readInt() != 0) NationalCountry() else null
        }

        override fun newArray(size: Int): Array<NationalCountry?> {
            return arrayOfNulls(size)
        }
    }
}
