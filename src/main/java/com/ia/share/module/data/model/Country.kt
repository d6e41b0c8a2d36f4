package com.ia.share.module.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Country:Parcelable {
    /**
     * Gson binds by these keys, so each must match the JSON name exactly.
     */
    @SerializedName("CountryID")
    var countryId: Long? = 0
    @SerializedName("CountryNameAr")
    var countryNameAr: String? = ""
    @SerializedName("CountryNameEn")
    var countryNameEn: String? = ""
    @SerializedName("Code")
    var code: String? = ""

    // Only a presence marker is parcelled; the fields are not written.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Country> {
        override fun createFromParcel(parcel: Parcel): Country? {
            // A nonzero marker gives a new Country with only its defaults (id 0, empty strings); a
            // zero marker gives null.
            return if (parcel.readInt() != 0) Country() else null
        }

        override fun newArray(size: Int): Array<Country?> {
            return arrayOfNulls(size)
        }
    }
}
