/*
 * Carries a branch contact record that can be passed between components as a Parcelable. Its
 * fields start as empty strings and zero, and get filled either by the nine-argument constructor
 * or from a parcel. The CREATOR rebuilds instances through the parcel constructor, which only
 * works because it reads fields in the same order that writeToParcel writes them.
 */
package com.ia.share.module.kpi.model

import android.os.Parcel
import android.os.Parcelable

class IAContact : Parcelable {
    /**
     * The String fields are nullable because readString can return null when a parcel is read
     * back.
     */
    var branchNameAr: String? = ""
    var branchNameEn: String? = ""
    var latitude: String? = ""
    var longitude: String? = ""
    var fax: String? = ""
    var phone: String? = ""
    var addressAR: String? = ""
    var addressEn: String? = ""
    var placeHolder: Int = 0

    constructor()

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so reordering only one side
     * would shift every later value.
     */
    protected constructor(parcel: Parcel) {
        branchNameAr = parcel.readString()
        branchNameEn = parcel.readString()
        latitude = parcel.readString()
        longitude = parcel.readString()
        fax = parcel.readString()
        phone = parcel.readString()
        addressAR = parcel.readString()
        addressEn = parcel.readString()
        placeHolder = parcel.readInt()
    }

    constructor(
        branchNameAr: String,
        branchNameEn: String,
        latitude: String,
        longitude: String,
        fax: String,
        phone: String,
        addressAr: String,
        addressEn: String,
        placeHolder: Int
    ) {
        this.branchNameAr = branchNameAr
        this.branchNameEn = branchNameEn
        this.latitude = latitude
        this.longitude = longitude
        this.fax = fax
        this.phone = phone
        // The addressAr parameter is stored in the addressAR field.
        this.addressAR = addressAr
        this.addressEn = addressEn
        this.placeHolder = placeHolder
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(branchNameAr)
        dest.writeString(branchNameEn)
        dest.writeString(latitude)
        dest.writeString(longitude)
        dest.writeString(fax)
        dest.writeString(phone)
        dest.writeString(addressAR)
        dest.writeString(addressEn)
        dest.writeInt(placeHolder)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IAContact> =
            object : Parcelable.Creator<IAContact> {
                // Delegates to the protected parcel constructor, which reads one instance starting
                // at the parcel's current position.
                override fun createFromParcel(source: Parcel): IAContact =
                    IAContact(source)

                override fun newArray(size: Int): Array<IAContact?> = arrayOfNulls(size)
            }
    }


}
