/*
 * Holds nullable x and y float coordinates, mapped by Gson, and makes them Parcelable.
 * writeToParcel puts an int presence flag before each coordinate and writes the float only when it
 * is present. The private constructor reads the same layout back through CREATOR.
 */
package com.ia.general.data.model.instagram

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Position(

    @field:Expose
    @field:SerializedName("x")
    var x: Float? = null,

    @field:Expose
    @field:SerializedName("y")
    var y: Float? = null

): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Position> = object : Parcelable.Creator<Position> {
            override fun createFromParcel(parcel: Parcel) = Position(parcel)

            override fun newArray(size: Int) = arrayOfNulls<Position>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Each flag is read as an int and each value as a float, mirroring writeInt followed by
     * writeFloat. For example, x 0.5 and y null parcel as 1, 0.5f, 0.
     */
    private constructor(parcel: Parcel): this(
            (if (parcel.readInt() != 0) parcel.readFloat() else null),
            (if (parcel.readInt() != 0) parcel.readFloat() else null))

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A coordinate of 0.0f still gets flag 1, so zero stays distinct from null after the round
        // trip.
        if (x != null) {
            out.writeInt(1)
            out.writeFloat(x!!)
        } else {
            out.writeInt(0)
        }

        if (y != null) {
            out.writeInt(1)
            out.writeFloat(y!!)
        } else {
            out.writeInt(0)
        }
    }
}
