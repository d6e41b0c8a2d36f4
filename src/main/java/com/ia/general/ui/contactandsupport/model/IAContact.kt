/*
 * Carries one branch's Arabic and English names and addresses, coordinates, fax and phone, as a
 * Parcelable so it can travel in a Bundle or Intent. writeToParcel and createFromParcel must agree
 * on field order, so a new field goes into both at the same position.
 */
package com.ia.general.ui.contactandsupport.model

import android.os.Parcel
import android.os.Parcelable

data class IAContact(
    var branchNameAr: String? = "",
    var branchNameEn: String? = "",
    var latitude: String? = "",
    var longitude: String? = "",
    var fax: String? = "",
    var phone: String? = "",
    var addressAR: String? = "",
    var addressEn: String? = "",
    var placeHolder: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written in constructor order because createFromParcel reads positionally; a swap would
        // silently put values in the wrong fields.
        parcel.writeString(branchNameAr)
        parcel.writeString(branchNameEn)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeString(fax)
        parcel.writeString(phone)
        parcel.writeString(addressAR)
        parcel.writeString(addressEn)
        parcel.writeInt(placeHolder)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds it as the static field it requires; readString may yield
     * null, which the nullable properties accept.
     */
    companion object CREATOR : Parcelable.Creator<IAContact> {
        override fun createFromParcel(parcel: Parcel): IAContact {
            return IAContact(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<IAContact?> {
            return arrayOfNulls(size)
        }
    }
}
