/*
 * Holds the profile fields sent in an update request, with SerializedName setting the JSON keys,
 * which differ from the Kotlin property names. The two country names are transient, so Gson skips
 * them and they stay local. Parcelling writes only a marker int, and CREATOR turns a nonzero
 * marker into a fresh default instance, so any values set before parcelling are lost.
 */
package com.ia.share.module.profile.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UpdateProfile() : Parcelable {

    @Expose
    @SerializedName("DisplayName" )
    var displayName  : String?  = null
    @Expose
    @SerializedName("UserMobile" )
    var userMobile   : String?  = null
    @Expose
    @SerializedName("UserEmail" )
    var userEmail    : String?  = null
    @Expose
    @SerializedName("UserID")
    var userID       : String?  = null
    @Expose
    @SerializedName("UserNationalityID")
    var userNationalityID : Long? = 0
    @Expose
    @SerializedName("UserProfileImage")
    var userProfileImage: String? = null
    @Expose
    @SerializedName("EnableFaceId")
    var enableFaceId         : Boolean = false
    @Expose
    @SerializedName("EnableTouchId")
    var enableTouchId        : Boolean = false
    @Expose
    @SerializedName("EnableTwoStepVerification")
    var enableTwoStepVerification  : Boolean = false

    @Transient
    var countryNameAr    : String = ""
    @Transient
    var countryNameEn       : String = ""

    override fun describeContents(): Int {
        return 0
    }

    // Only a presence marker is written; the fields are not parcelled.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<UpdateProfile> {
        override fun createFromParcel(parcel: Parcel): UpdateProfile? {
            // The marker 1 that writeToParcel writes yields an empty UpdateProfile, and 0 yields
            // null.
            return if(parcel.readInt() != 0) UpdateProfile() else null
        }

        override fun newArray(size: Int): Array<UpdateProfile?> {
            return arrayOfNulls(size)
        }
    }
}
