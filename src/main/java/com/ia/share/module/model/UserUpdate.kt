/*
 * Holds one user record that Gson maps to and from JSON and that Android can pass between
 * components as a Parcelable. Every property is nullable and mapped to its own JSON key, so any
 * key the JSON lacks stays null. writeToParcel and the CREATOR's createFromParcel must handle the
 * properties in the same order. This is because a parcel stores only values, not their names.
 */
package com.ia.share.module.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Instances start with every property null. They are filled either by Gson from JSON or by
 * createFromParcel from a parcel.
 */
class UserUpdate() : Parcelable {
    /**
     * Properties typed Any?, such as this one, keep whatever JSON value arrives: a string, a
     * Double for a number, a Boolean, a list or a map. Writing such an object to a parcel works
     * only if Parcel.writeValue supports its runtime type, and writeValue throws for any other
     * type.
     */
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

    /**
     * A null Boolean here means the JSON had no such key or had null. It is not the same as false.
     */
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

    /**
     * writeValue puts a type tag before each value, so nulls and boxed numbers can be read back.
     * If a property is added, removed or reordered here without the same change in
     * createFromParcel, every later read is shifted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A marker 1, then every property in declaration order.
        parcel.writeInt(1)
        parcel.writeValue(actionGroupID)
        parcel.writeValue(businessSystemID)
        parcel.writeValue(businessSystemsList)
        parcel.writeValue(displayName)
        parcel.writeValue(enableFaceID)
        parcel.writeValue(enableTouchID)
        parcel.writeValue(enableTwoStepVerification)
        parcel.writeValue(isLocked)
        parcel.writeValue(isBelmeTraLinked)
        parcel.writeValue(needResetPassword)
        parcel.writeValue(password)
        parcel.writeValue(profileImage)
        parcel.writeValue(rolesList)
        parcel.writeValue(staffID)
        parcel.writeValue(uPUUID)
        parcel.writeValue(uUID)
        parcel.writeValue(userCompanyID)
        parcel.writeValue(userDesignationID)
        parcel.writeValue(userDeviceUDID)
        parcel.writeValue(userEID)
        parcel.writeValue(userEmail)
        parcel.writeValue(userEmpID)
        parcel.writeValue(userID)
        parcel.writeValue(userMobile)
        parcel.writeValue(userName)
        parcel.writeValue(userNationalityID)
        parcel.writeValue(userOUID)
        parcel.writeValue(userProfileImage)
        parcel.writeValue(userSignature)
        parcel.writeValue(userStatus)
        parcel.writeValue(userTypeID)
    }

    /**
     * 0 means no special contents are flagged, such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the parcel reader through a static field named CREATOR, which is why the
     * companion has that name.
     */
    companion object CREATOR : Parcelable.Creator<UserUpdate?> {
        override fun createFromParcel(parcel: Parcel): UserUpdate? {
            // A 0 marker yields null. Any other marker gives an instance read from the properties
            // that follow.
            return if(parcel.readInt() == 0) null else UserUpdate().apply {
                // Inside apply, javaClass is the new UserUpdate's class. readValue uses its class
                // loader for any Parcelable or Serializable value stored in an Any? property.
                actionGroupID = parcel.readValue(javaClass.classLoader)
                businessSystemID = parcel.readValue(javaClass.classLoader)
                businessSystemsList = parcel.readValue(javaClass.classLoader)
                // The cast throws ClassCastException if the value read is not a String or null.
                // That is what happens when the read order drifts from writeToParcel.
                displayName = parcel.readValue(javaClass.classLoader) as String?
                enableFaceID = parcel.readValue(javaClass.classLoader) as Boolean?
                enableTouchID = parcel.readValue(javaClass.classLoader) as Boolean?
                enableTwoStepVerification = parcel.readValue(javaClass.classLoader) as Boolean?
                isLocked = parcel.readValue(javaClass.classLoader) as Boolean?
                isBelmeTraLinked = parcel.readValue(javaClass.classLoader) as Boolean?
                needResetPassword = parcel.readValue(javaClass.classLoader)
                password = parcel.readValue(javaClass.classLoader)
                profileImage = parcel.readValue(javaClass.classLoader)
                rolesList = parcel.readValue(javaClass.classLoader)
                // An Int written by writeValue is read back as an Integer, so the cast holds, and
                // a written null is read back as null.
                staffID = parcel.readValue(javaClass.classLoader) as Int?
                uPUUID = parcel.readValue(javaClass.classLoader)
                uUID = parcel.readValue(javaClass.classLoader)
                userCompanyID = parcel.readValue(javaClass.classLoader)
                userDesignationID = parcel.readValue(javaClass.classLoader)
                userDeviceUDID = parcel.readValue(javaClass.classLoader)
                userEID = parcel.readValue(javaClass.classLoader)
                userEmail = parcel.readValue(javaClass.classLoader) as String?
                userEmpID = parcel.readValue(javaClass.classLoader)
                userID = parcel.readValue(javaClass.classLoader) as Int?
                userMobile = parcel.readValue(javaClass.classLoader) as String?
                userName = parcel.readValue(javaClass.classLoader)
                userNationalityID = parcel.readValue(javaClass.classLoader) as Int?
                userOUID = parcel.readValue(javaClass.classLoader)
                userProfileImage = parcel.readValue(javaClass.classLoader)
                userSignature = parcel.readValue(javaClass.classLoader)
                userStatus = parcel.readValue(javaClass.classLoader) as Boolean?
                userTypeID = parcel.readValue(javaClass.classLoader)
            }
        }

        /**
         * Each slot starts null and is filled by the caller.
         */
        override fun newArray(size: Int): Array<UserUpdate?> {
            return arrayOfNulls(size)
        }
    }
}
