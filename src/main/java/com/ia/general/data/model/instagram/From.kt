/*
 * Holds a user's id, full name, profile picture and username as read by Gson, and passes them
 * through an Android Parcel as four strings. writeToParcel and createFromParcel use the same fixed
 * order: id, fullName, profilePicture, username. Caption reads a From from inside its own parcel,
 * so changing this layout also changes Caption's.
 */
package com.ia.general.data.model.instagram

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class From(

        @field:Expose
        @field:SerializedName("id")
        var id: String? = null,

        @field:Expose
        @field:SerializedName("full_name")
        var fullName: String? = null,

        @field:Expose
        @field:SerializedName("profile_picture")
        var profilePicture: String? = null,

        @field:Expose
        @field:SerializedName("username")
        var username: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<From> = object : Parcelable.Creator<From> {
            override fun createFromParcel(parcel: Parcel): From {
                return From(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<From?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null strings need no flag here, because writeString records a null and readString
        // returns it as null.
        parcel.writeString(id)
        parcel.writeString(fullName)
        parcel.writeString(profilePicture)
        parcel.writeString(username)
    }

    override fun describeContents(): Int {
        return 0
    }

}
