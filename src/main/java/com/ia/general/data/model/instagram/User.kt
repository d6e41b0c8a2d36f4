/*
 * Carries a user's id, full name, profile picture and username as mapped by Gson, and copies them
 * through a Parcel as four strings. Since writeString takes null and readString returns it, no
 * presence flags are needed. The read order in createFromParcel must match the write order.
 */
package com.ia.general.data.model.instagram

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class User(

    @Expose
    @SerializedName("id")
    var id: String? = null,
    @Expose
    @SerializedName("full_name")
    var fullName: String? = null,
    @Expose
    @SerializedName("profile_picture")
    var profilePicture: String? = null,
    @Expose
    @SerializedName("username")
    var username: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(fullName)
        parcel.writeString(profilePicture)
        parcel.writeString(username)
    }

    class Creator: Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            // The four reads run left to right in the same order as writeToParcel, so id,
            // fullName, profilePicture and username land in the matching constructor slots.
            return User(parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString())
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls<User>(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

}
