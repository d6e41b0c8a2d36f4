/*
 * Holds a user account record that Gson fills from JSON by matching each @SerializedName key. The
 * @Transient fields hold in-app state that Gson skips. Most server fields are nullable, so an
 * absent key stays null, while a few flags are non-null Booleans that default to false. Gson
 * builds the object through the no-argument primary constructor, so property initializers run
 * before fields are filled. Two helpers classify the account from userTypeID and userCompanyID,
 * and a companion CREATOR provides the Parcelable factory.
 */
package com.ia.share.module.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.ia.share.module.enums.UserType

class User() : Parcelable {


    @SerializedName("AccessToken")
    @Expose
     var accessToken: String? = null

    @SerializedName("ActionGroupID")
    @Expose
     var actionGroupID: Int? = null

    @SerializedName("BusinessSystemID")
    @Expose
     var businessSystemID: Int? = null

    @SerializedName("BusinessSystemIDs")
    @Expose
     var businessSystemIDs: List<Int>? = null

    @SerializedName("BusinessSystemNameAr")
    @Expose
     var businessSystemNameAr: String? = null

    @SerializedName("BusinessSystemNameEn")
    @Expose
     var businessSystemNameEn: String? = null

    @SerializedName("CompanyNameAr")
    @Expose
     var companyNameAr: String? = null

    @SerializedName("CompanyNameEn")
    @Expose
     var companyNameEn: String? = null

    @SerializedName("CountryID")
    @Expose
     var countryID: Int? = null

    @SerializedName("CountryNameAr")
    @Expose
     var countryNameAr: String? = null

    @SerializedName("CountryNameEn")
    @Expose
     var countryNameEn: String? = null

    @SerializedName("CreationDate")
    @Expose
     var creationDate: String? = null

    @SerializedName("DefaultDirectoryPath")
    @Expose
     var defaultDirectoryPath: String? = null

    @SerializedName("DesignationAr")
    @Expose
     var designationAr: String? = null

    @SerializedName("DesignationEn")
    @Expose
     var designationEn: String? = null

    /**
     * Non-null flags like this one keep their false default when the key is missing, because the
     * initializer runs in the no-argument constructor before Gson sets fields.
     */
    @SerializedName("EnableFaceID")
    @Expose
     var enableFaceID: Boolean = false

    @SerializedName("EnableTouchID")
    @Expose
     var enableTouchID: Boolean = false

    @SerializedName("EnableTwoStepVerification")
    @Expose
     var enableTwoStepVerification: Boolean = false

    @SerializedName("EntityTypeID")
    @Expose
     var entityTypeID: Long? = null

    @SerializedName("GovEntityID")
    @Expose
     var govEntityID: Long? = null

    /**
     * Nullable Booleans like this one tell a missing key (null) apart from an explicit false, so
     * callers must handle three states instead of two.
     */
    @SerializedName("IsClicked")
    @Expose
     var isClicked: Boolean? = null

    @SerializedName("IsCompanyUserShow")
    @Expose
     var isCompanyUserShow: Boolean? = null

    @SerializedName("IsExternalExpert")
    @Expose
     var isExternalExpert: Boolean? = null

    @SerializedName("IsSmartPassUser")
    @Expose
     var isSmartPassUser: Boolean = false

    @SerializedName("IsBelmeTraUser")
    @Expose
     var isBelmeTraUser: Boolean = false

    @SerializedName("LastLoginDayCount")
    @Expose
     var lastLoginDayCount: Int? = null

    @SerializedName("LinkExp")
    @Expose
     var linkExp: String? = null

    @SerializedName("LoginAttempt")
    @Expose
     var loginAttempt: Int? = null

    @SerializedName("NeedResetPassword")
    @Expose
     var needResetPassword: Boolean = false

    @SerializedName("OUNameAr")
    @Expose
     var oUNameAr: String? = null

    @SerializedName("OUNameEn")
    @Expose
     var oUNameEn: String? = null

    @SerializedName("Password")
    @Expose
     var password: String? = null

    @SerializedName("ProfileImage")
    @Expose
     var profileImage: String? = null

    @SerializedName("ProfileImageBase64")
    @Expose
     var profileImageBase64: String? = null

    @SerializedName("RoleIDs")
    @Expose
     var roleIDs: List<Int>? = null

    @SerializedName("StaffID")
    @Expose
     var staffID: Long? = null

    @SerializedName("SuspensionDate")
    @Expose
     var suspensionDate: String? = null

    @SerializedName("UserAccountTypeID")
    @Expose
     var userAccountTypeID: Int? = null

    @SerializedName("UserCompanyID")
    @Expose
     var userCompanyID: Int? = null

    @SerializedName("UserDesignationID")
    @Expose
     var userDesignationID: Int? = null

    @SerializedName("UserDeviceUDID")
    @Expose
     var userDeviceUDID: String? = null

    @SerializedName("UserDispalyStatus")
    @Expose
     var userDispalyStatus: String? = null

    @SerializedName("UserEID")
    @Expose
     var userEID: String? = null

    @SerializedName("UserEmail")
    @Expose
     var userEmail: String? = null

    @SerializedName("UserEmpID")
    @Expose
     var userEmpID: String? = null

    @SerializedName("UserLoginBadge")
    @Expose
     var userLoginBadge: Badge? = null

    @SerializedName("UserMobile")
    @Expose
     var userMobile: String? = null

    @SerializedName("UserName")
    @Expose
     var userName: String? = null

    @SerializedName("UserNationalityID")
    @Expose
     var userNationalityID: Long? = null

    @SerializedName("UserOUID")
    @Expose
     var userOUID: Int? = null

    @SerializedName("UserSignature")
    @Expose
     var userSignature: String? = null

    @SerializedName("UserStatus")
    @Expose
     var userStatus: Boolean? = null

    @SerializedName("UserTypeAr")
    @Expose
    var userTypeAr: String? = null

    @SerializedName("UserTypeEn")
    @Expose
    var userTypeEn: String? = null
    @SerializedName("UserTypeID")
    @Expose
    var userTypeID: Int? = null

    @SerializedName("uuid")
    @Expose
     var uuid: String? = null
    @SerializedName("UserID")
    @Expose
     var userID: Long? = null

    @SerializedName("UserDisplayName")
    @Expose
     var userDisplayName: String? = null

    @Transient
     var logInWithSmartPass: Boolean = false

    @Transient
     var isSelected: Boolean = false

    /**
     * Only getUserType assigns this field, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    @Transient
    private lateinit var userType: UserType


    /**
     * Builds a minimal user with only an ID and a display name, and every other property keeps its
     * default; isIAUser returns true for such a user because userTypeID is null.
     */
    constructor(userID: Long, displayName: String) : this(){
        this.userID = userID
        this.userDisplayName = displayName
    }

    /**
     * Counts a user as IA when no type was sent or the type differs from the public-user value; a
     * null userTypeID gives true, and only an ID equal to UserType.PUBLIC_USER.value gives false.
     */
    fun isIAUser(): Boolean {
        return userTypeID == null || userTypeID != UserType.PUBLIC_USER.value
    }

    // Type 1 users are insurance companies when linked to a company, otherwise public users.
    fun getUserType(): UserType {
        // Trace: userTypeID 1 with userCompanyID 7 gives INSURANCE_COMPANY; userTypeID 1 with
        // userCompanyID null becomes 0 through the elvis and gives PUBLIC_USER; userTypeID null or
        // any other number gives IA_OFFICER. Each call recomputes the result and stores it in
        // userType.
        userType =
            if (userTypeID != null && userTypeID == 1) if ((userCompanyID ?: 0) > 0) UserType.INSURANCE_COMPANY else UserType.PUBLIC_USER else UserType.IA_OFFICER
        return userType
    }


    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }




    companion object {
        /**
         * Declared as a var on the companion, so any code can change it for every caller; its Long
         * type matches userNationalityID.
         */
        var UAE_NATIONALITY_ID: Long = 98
        @JvmField
        val CREATOR: Parcelable.Creator<User?> = object : Parcelable.Creator<User?> {
            override fun createFromParcel(`in`: Parcel): User? {
                if (`in`.readInt() != 0) {
                    return User()
                }
                return null

            }

            // Supplies an array of nulls of the requested size for the framework to fill when it
            // unparcels arrays of users.
            override fun newArray(size: Int): Array<User?> {
                return arrayOfNulls(size)
            }
        }
    }
}
