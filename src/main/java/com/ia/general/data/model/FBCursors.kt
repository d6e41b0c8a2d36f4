/*
 * Holds the before and after cursor strings from the cursors object of a paged JSON response.
 * FBPaging nests it and writes it into its own Parcel.
 */
package com.ia.general.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FBCursors(

    @Expose
    @SerializedName("before")
    var before: String? = null,

    @Expose
    @SerializedName("after")
    var after: String? = null,


    ) : Parcelable {

    /**
     * Reads before and then after, the order writeToParcel writes them, and either one may come
     * back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(before)
        parcel.writeString(after)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FBCursors> {
        override fun createFromParcel(parcel: Parcel): FBCursors {
            return FBCursors(parcel)
        }

        override fun newArray(size: Int): Array<FBCursors?> {
            return arrayOfNulls(size)
        }
    }
}
