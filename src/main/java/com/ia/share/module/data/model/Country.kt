/*
 * Holds a country record whose fields map to JSON keys through Gson's SerializedName, and flattens
 * it into an Android Parcel and back. writeToParcel writes an int marker, then the id, the Arabic
 * name, the English name and the code. The CREATOR reads them back in that same order, so adding
 * or reordering a field needs matching changes on both sides.
 */
package com.ia.share.module.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Country:Parcelable {
    @SerializedName("CountryID")
    var countryId: Long? = 0
    @SerializedName("CountryNameAr")
    var countryNameAr: String? = ""
    @SerializedName("CountryNameEn")
    var countryNameEn: String? = ""
    @SerializedName("Code")
    var code: String? = ""

    // A presence marker is parcelled, followed by the fields.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
        // writeValue is used for the nullable Long so a null id can be written; readValue at the
        // matching read returns it as a Long or as null.
        parcel.writeValue(countryId)
        parcel.writeString(countryNameAr)
        parcel.writeString(countryNameEn)
        parcel.writeString(code)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A named companion object, so Android finds it through the static CREATOR field it needs to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<Country> {
        override fun createFromParcel(parcel: Parcel): Country? {
            // A nonzero marker gives a new Country read from the fields that follow; a
            // zero marker gives null.
            if (parcel.readInt() == 0) return null
            return Country().apply {
                countryId = parcel.readValue(Long::class.java.classLoader) as Long?
                countryNameAr = parcel.readString()
                countryNameEn = parcel.readString()
                code = parcel.readString()
            }
        }

        override fun newArray(size: Int): Array<Country?> {
            return arrayOfNulls(size)
        }
    }
}
