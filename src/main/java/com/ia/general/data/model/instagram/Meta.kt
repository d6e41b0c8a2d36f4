/*
 * Wraps a single nullable code and makes it Parcelable. A null code is written as a lone 0 flag,
 * and a present one as a 1 flag followed by the value. For example, code 200 becomes the ints 1,
 * 200, which the private constructor reads back in the same order.
 */
package com.ia.general.data.model.instagram

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Meta(

    @field:Expose
    @field:SerializedName("code")
    var code: Int? = null

): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Meta> = object : Parcelable.Creator<Meta> {
            override fun createFromParcel(parcel: Parcel) = Meta(parcel)

            override fun newArray(size: Int) = arrayOfNulls<Meta>(size)
        }
    }

    override fun describeContents() = 0

    private constructor(parcel: Parcel): this(
            (if (parcel.readInt() != 0) parcel.readInt() else null))

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (code != null) {
            out.writeInt(1)
            out.writeInt(code!!)
        } else {
            out.writeInt(0)
        }
    }
}
