/*
 * Holds one item from the data array of a paged JSON response: a picture link, a message, a
 * creation time and an id, all kept as raw strings. FbResponseModel writes a list of these into
 * its Parcel one after another through writeToParcel and reads them back with createFromParcel.
 */
package com.ia.general.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FBData(

    @Expose
    @SerializedName("full_picture")
    var fullPicture: String? = null,

    @Expose
    @SerializedName("message")
    var message: String? = null,

    @Expose
    @SerializedName("created_time")
    var createdTime: String? = null,

    @Expose
    @SerializedName("id")
    var id: String? = null,


    ) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Writes the fields in the order the Parcel constructor reads them, and any of them may be
     * null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fullPicture)
        parcel.writeString(message)
        parcel.writeString(createdTime)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FBData> {
        override fun createFromParcel(parcel: Parcel): FBData {
            return FBData(parcel)
        }

        override fun newArray(size: Int): Array<FBData?> {
            return arrayOfNulls(size)
        }
    }
}
