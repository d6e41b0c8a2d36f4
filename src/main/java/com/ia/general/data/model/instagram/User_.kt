/*
 * Wraps a single username string from Gson-mapped JSON so it can be passed through a Parcel, with
 * one write and one matching read.
 */
package com.ia.general.data.model.instagram

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class User_ (

    @Expose
    @SerializedName("username")
    var username: String? = null)
    : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(username)
    }

    class Creator: Parcelable.Creator<User_> {
        override fun createFromParcel(parcel: Parcel): User_ {
            return User_(parcel.readString())
        }

        override fun newArray(size: Int): Array<User_?> {
            // The element type is inferred from the declared return type, giving an all-null array
            // of the given size.
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

}
