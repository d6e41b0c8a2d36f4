package com.ia.share.module.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserUpdate() : Parcelable {
    @SerializedName("ActionGroupID")
    @Expose
    var actionGroupID: Any? = null

    @SerializedName("BusinessSystemID")
    @Expose
    var businessSystemID: Any? = null

    @SerializedName("BusinessSystemsList")
    @Expose
    var businessSystemsList: Any? = null

    @SerializedName("DisplayName")
    @Expose
    var displayName: String? = null

    @SerializedName("EnableFaceID")
    @Expose
    var enableFaceID: Boolean? = null

    @SerializedName("EnableTouchID")
    @Expose
    var enableTouchID: Boolean? = null

    @SerializedName("EnableTwoStepVerification")
    @Expose
    var enableTwoStepVerification: Boolean? = null

    @SerializedName("IsLocked")
    @Expose
    var isLocked: Boolean? = null

    @SerializedName("IsBelmeTraLinked")
    @Expose
    var isBelmeTraLinked: Boolean? = null

    @SerializedName("NeedResetPassword")
    @Expose
    var needResetPassword: Any? = null

    @SerializedName("Password")
    @Expose
    var password: Any? = null

    @SerializedName("ProfileImage")
    @Expose
    var profileImage: Any? = null

    @SerializedName("RolesList")
    @Expose
    var rolesList: Any? = null

    @SerializedName("StaffID")
    @Expose
    var staffID: Int? = null

    @SerializedName("UPUUID")
    @Expose
    var uPUUID: Any? = null

    @SerializedName("UUID")
    @Expose
    var uUID: Any? = null

    @SerializedName("UserCompanyID")
    @Expose
    var userCompanyID: Any? = null

    @SerializedName("UserDesignationID")
    @Expose
    var userDesignationID: Any? = null

    @SerializedName("UserDeviceUDID")
    @Expose
    var userDeviceUDID: Any? = null

    @SerializedName("UserEID")
    @Expose
    var userEID: Any? = null

    @SerializedName("UserEmail")
    @Expose
    var userEmail: String? = null

    @SerializedName("UserEmpID")
    @Expose
    var userEmpID: Any? = null

    @SerializedName("UserID")
    @Expose
    var userID: Int? = null

    @SerializedName("UserMobile")
    @Expose
    var userMobile: String? = null

    @SerializedName("UserName")
    @Expose
    var userName: Any? = null

    @SerializedName("UserNationalityID")
    @Expose
    var userNationalityID: Int? = null

    @SerializedName("UserOUID")
    @Expose
    var userOUID: Any? = null

    @SerializedName("UserProfileImage")
    @Expose
    var userProfileImage: Any? = null

    @SerializedName("UserSignature")
    @Expose
    var userSignature: Any? = null

    @SerializedName("UserStatus")
    @Expose
    var userStatus: Boolean? = null

    @SerializedName("UserTypeID")
    @Expose
    var userTypeID: Any? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only a marker 1 is written, so no property values go into the parcel.
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserUpdate?> {
        override fun createFromParcel(parcel: Parcel): UserUpdate? {
            // A 0 marker yields null. Any other marker gives a new instance with every property
            // null, because nothing else is read.
            return if(parcel.readInt() == 0) null else UserUpdate()
        }

        override fun newArray(size: Int): Array<UserUpdate?> {
            return arrayOfNulls(size)
        }
    }
}
