/*
 * Holds the paging part of a paged JSON response: the nested cursors and the next string. Its
 * Parcel form starts with a flag for cursors, followed by the cursors' own fields when they are
 * present, and ends with next.
 */
package com.ia.general.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FBPaging(

    @Expose
    @SerializedName("cursors")
    var cursors: FBCursors? = null,

    @Expose
    @SerializedName("next")
    var next: String? = null,

    ) : Parcelable {

    /**
     * Reads the flag first, and a 0 flag consumes nothing more for cursors, so readString then
     * picks up next directly. For example, null cursors with next "n" are written as 0 and then
     * "n".
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) FBCursors.createFromParcel(parcel) else null,
        parcel.readString()
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 1 marks present cursors, 0 marks null
        val cursors = cursors
        if (cursors != null) {
            parcel.writeInt(1)
            cursors.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(next)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FBPaging> {
        override fun createFromParcel(parcel: Parcel): FBPaging {
            return FBPaging(parcel)
        }

        override fun newArray(size: Int): Array<FBPaging?> {
            return arrayOfNulls(size)
        }
    }
}
