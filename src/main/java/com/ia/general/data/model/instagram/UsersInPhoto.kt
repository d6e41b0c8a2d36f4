/*
 * Holds a tagged user together with its position, mapped from JSON by Gson, and lets the pair
 * cross Android Parcels. Before each nested object, writeToParcel writes an int presence flag so
 * that a null survives the round trip. The Parcel constructor must read the fields in exactly the
 * order that writeToParcel writes them.
 */
package com.ia.general.data.model.instagram

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UsersInPhoto(

    @Expose
    @SerializedName("user")
    var user: User_? = null,
    @Expose
    @SerializedName("position")
    var position: Position? = null

) : Parcelable {
    /**
     * Reads the user and then the position; for each one, a flag of 0 yields null and any other
     * value leads to parsing the nested object.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0)
                User_.CREATOR.createFromParcel(parcel)
            else null,
            if (parcel.readInt() != 0)
                Position.CREATOR.createFromParcel(parcel)
            else null) {
    }

    /**
     * Writes 1 followed by the nested fields, or 0 alone, which keeps the stream aligned with the
     * reader.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (user != null) {
            parcel.writeInt(1)
            user!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (position != null) {
            parcel.writeInt(1)
            position!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UsersInPhoto> {
        override fun createFromParcel(parcel: Parcel): UsersInPhoto {
            return UsersInPhoto(parcel)
        }

        override fun newArray(size: Int): Array<UsersInPhoto?> {
            return arrayOfNulls(size)
        }
    }


}
