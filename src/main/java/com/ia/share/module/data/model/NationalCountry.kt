/*
 * Holds a nationality record: Arabic and English names for both the nationality and the country,
 * plus a code and a numeric id, mapped to JSON keys by Gson. Only nationalityCode carries Expose,
 * which matters only to a Gson instance built to honor that annotation. An instance is parcelled
 * as a marker and eight fields in a fixed order, and createFromParcel reads them back in exactly
 * that order.
 */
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

    @Expose
    @SerializedName("NationalityCode")
    var nationalityCode: String? = null

    @SerializedName("NationalityID")
    var nationalityID: Long = -1

    @SerializedName("NationalityNameEn")
    var nationalityNameEn: String? = null

    // A presence marker is parcelled, followed by the fields.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
        parcel.writeString(nationalityNameAr)
        parcel.writeString(nameEn)
        parcel.writeString(nameAr)
        parcel.writeString(countryNameEn)
        parcel.writeString(countryNameAr)
        parcel.writeString(nationalityCode)
        // The id is a non-null Long, so it is written with writeLong and must be read with
        // readLong at this same position.
        parcel.writeLong(nationalityID)
        parcel.writeString(nationalityNameEn)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NationalCountry> {
        override fun createFromParcel(parcel: Parcel): NationalCountry? {
            // A nonzero marker gives a new instance with the parcelled fields.
            return if (parcel.readInt() != 0) NationalCountry().apply {
                nationalityNameAr = parcel.readString()
                nameEn = parcel.readString()
                nameAr = parcel.readString()
                countryNameEn = parcel.readString()
                countryNameAr = parcel.readString()
                nationalityCode = parcel.readString()
                nationalityID = parcel.readLong()
                nationalityNameEn = parcel.readString()
            } else null
        }

        override fun newArray(size: Int): Array<NationalCountry?> {
            return arrayOfNulls(size)
        }
    }
}
