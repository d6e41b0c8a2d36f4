/*
 * Holds the next_max_id and next_url paging values from a Gson response and makes them Parcelable.
 * Both are written with Parcel.writeString, which accepts null, so unlike the numeric models no
 * presence flag precedes them.
 */
package com.ia.general.data.model.instagram

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Pagination(

    @field:Expose
    @field:SerializedName("next_max_id")
    var nextMaxId: String? = null,

    @field:Expose
    @field:SerializedName("next_url")
    var nextUrl: String? = null

): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Pagination> = object : Parcelable.Creator<Pagination> {
            override fun createFromParcel(parcel: Parcel) = Pagination(parcel)

            override fun newArray(size: Int) = arrayOfNulls<Pagination>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Reads nextMaxId and then nextUrl, matching the write order. Reversing either side would swap
     * the two strings.
     */
    private constructor(parcel: Parcel): this(
            parcel.readString(),
            parcel.readString())

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.nextMaxId)

        out.writeString(this.nextUrl)
    }
}
