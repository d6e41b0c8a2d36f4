/*
 * Wraps the comment count that Gson reads from the count key and carries it through an Android
 * Parcel, where a nullable Int needs a leading presence flag.
 */
package com.ia.general.data.model.instagram

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Comments(

        @field:Expose
        @field:SerializedName("count")
        var count: Int? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Comments> = object : Parcelable.Creator<Comments> {
            override fun createFromParcel(parcel: Parcel): Comments {
                // Flag 0 yields null without a second read; flag 1 is followed by the value, so
                // Comments(5) travels as 1, 5.
                return Comments(if (parcel.readInt() != 0) parcel.readInt() else null)
            }

            override fun newArray(size: Int): Array<Comments?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copied to a local so the smart cast to Int holds, since the var property itself cannot
        // be smart cast.
        val count = count
        if (count != null) {
            parcel.writeInt(1)
            parcel.writeInt(count)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

}
