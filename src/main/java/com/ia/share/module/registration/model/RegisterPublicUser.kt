/*
 * Builds a public-user registration payload whose Gson keys come from @SerializedName, filling the
 * serialized properties from the constructor values in init. The Parcelable code writes and reads
 * the constructor values in one fixed order, so a parcel round trip rebuilds the object through
 * the constructor and init. Properties outside the constructor, such as userName, BusinessSystemID
 * or UUID, must be set after construction.
 */
package com.ia.share.module.registration.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RegisterPublicUser(
    val valueUserDisplayName: String,
    val valueUserPassword: String,
    val valueUserEID: String,
    val valueUserNationalityID: Long,
    val valueUserEmail: String,
    val valueUserMobile: String,
    val valueEnableTwoStepVerification: Boolean
) :
    Parcelable {
    @SerializedName("UserName") var userName: String? = ""
    @SerializedName("UserDisplayName")
    var userDisplayName: String? = ""

    @SerializedName("UserPassword")
    var userPassword: String? = ""
    @SerializedName("UserEID")
    var userEID: String? = ""

    @SerializedName("UserNationalityID")
    var userNationalityID: Long? = 0

    @SerializedName("UserEmail")
    var userEmail: String? = ""

    @SerializedName("UserMobile")
    var userMobile: String? = ""

    @SerializedName("BusinessSystemID")
    var businessSystemID: Int? = 0

    @SerializedName("UUID")
    var uUID: String? = ""

    @SerializedName("upuuid")
    var upuuid: String?= ""

    @Expose
    @SerializedName("IsBelmeTraLinked")
    var isBelmeTraLinked: Boolean? = false

    @Expose
    @SerializedName("EnableTwoStepVerification")
    var enableTwoStepVerification: Boolean = false


    /**
     * Copies each constructor value into its serialized property. These vars can still be changed
     * afterwards, so the constructor vals and the serialized fields can drift apart.
     */
    init {
        userDisplayName = valueUserDisplayName
        userPassword = valueUserPassword
        userEID = valueUserEID
        userNationalityID = valueUserNationalityID
        userEmail = valueUserEmail
        userMobile = valueUserMobile
        enableTwoStepVerification = valueEnableTwoStepVerification
    }

    companion object CREATOR : Parcelable.Creator<RegisterPublicUser> {
        override fun createFromParcel(parcel: Parcel): RegisterPublicUser {
            // Reads in the exact order writeToParcel writes: three strings, a long, two strings,
            // then an int where any nonzero value means true. Each !! throws NullPointerException
            // if a string slot holds null.
            return RegisterPublicUser(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RegisterPublicUser?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only constructor values are parcelled. userName, businessSystemID, UUID, upuuid and
     * isBelmeTraLinked come back at their defaults.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(valueUserDisplayName)
        parcel.writeString(valueUserPassword)
        parcel.writeString(valueUserEID)
        parcel.writeLong(valueUserNationalityID)
        parcel.writeString(valueUserEmail)
        parcel.writeString(valueUserMobile)
        parcel.writeInt(if (valueEnableTwoStepVerification) 1 else 0)
    }
}
