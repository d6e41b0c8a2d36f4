/*
 * Holds a user account record that Gson fills from JSON through the SerializedName keys, and lets
 * it travel between Android components as a Parcelable. writeToParcel writes a marker int and then
 * each field in a fixed order, and CREATOR reads them back in that same order. A field added or
 * moved in one method must change in the other, or every later read is shifted. isBelmeTra has no
 * JSON key, so it only carries a value set in code.
 */
package com.ia.share.module.registration.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SmartPassData : Parcelable {
    @SerializedName("UserID")
    @Expose
    var userID: Long = 0

    @SerializedName("UserTypeID")
    @Expose
    var userTypeID = 0

    @SerializedName("AuthenticationID")
    @Expose
    var authenticationID: String? = null

    @SerializedName("AuthonticationKey")
    @Expose
    var authonticationKey: String? = null

    @SerializedName("UserDisplayName")
    @Expose
    var userDisplayName: String? = null

    @SerializedName("UserName")
    @Expose
    var userName: String? = null

    @SerializedName("UserEmail")
    @Expose
    var userEmail: String? = null

    @SerializedName("UserMobile")
    @Expose
    var userMobile: String? = null

    @SerializedName("IsLinked")
    @Expose
    var isLinked = false
    /**
     * Nullable, so it has three states (true, false or unset), and the parcel code keeps all
     * three.
     */
    var isBelmeTra: Boolean? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Presence marker: createFromParcel returns null when it reads 0, and since 1 is always
        // written here a parcelled instance comes back non-null.
        dest.writeInt(1)
        dest.writeLong(userID)
        dest.writeInt(userTypeID)
        dest.writeString(authenticationID)
        dest.writeString(authonticationKey)
        dest.writeString(userDisplayName)
        dest.writeString(userName)
        dest.writeString(userEmail)
        dest.writeString(userMobile)
        // The Boolean is stored as an int, 1 or 0, and read back with != 0.
        dest.writeInt(if (isLinked) 1 else 0)
        // writeValue records the type along with the value, so a null Boolean comes back as null
        // rather than false.
        dest.writeValue(isBelmeTra)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SmartPassData> = object : Parcelable.Creator<SmartPassData> {
            override fun createFromParcel(`in`: Parcel): SmartPassData? {
                // Reads the marker first so that the field reads below start at userID.
                return if (`in`.readInt() != 0) {
                    SmartPassData().apply {
                        userID = `in`.readLong()
                        userTypeID = `in`.readInt()
                        authenticationID = `in`.readString()
                        authonticationKey = `in`.readString()
                        userDisplayName = `in`.readString()
                        userName = `in`.readString()
                        userEmail = `in`.readString()
                        userMobile = `in`.readString()
                        isLinked = `in`.readInt() != 0
                        // readValue needs a class loader to rebuild the tagged value, and a stored
                        // null is returned as null.
                        isBelmeTra = `in`.readValue(Boolean::class.java.classLoader) as Boolean?
                    }
                } else {
                    null
                }
            }

            override fun newArray(size: Int): Array<SmartPassData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
