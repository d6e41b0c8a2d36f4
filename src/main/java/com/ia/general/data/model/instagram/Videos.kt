/*
 * Holds three optional video renditions mapped from JSON by Gson and makes them Parcelable. Each
 * rendition is written as an int flag followed, when the flag is 1, by that rendition's own parcel
 * data. The secondary constructor reads the flags and objects in the same fixed sequence, so
 * reordering either side would misalign every later field.
 */
package com.ia.general.data.model.instagram

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Videos(

    @Expose
    @SerializedName("standard_resolution")
    var standardResolution: StandardResolution__? = null,
    @Expose
    @SerializedName("low_resolution")
    var lowResolution: LowResolution__? = null,
    @Expose
    @SerializedName("low_bandwidth")
    var lowBandwidth: LowBandwidth? = null

) : Parcelable {
    /**
     * Reads in the order standard, low, then low bandwidth, and treats any nonzero flag as
     * present.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0)
                StandardResolution__.CREATOR.createFromParcel(parcel)
            else null,
            if (parcel.readInt() != 0)
                LowResolution__.CREATOR.createFromParcel(parcel)
            else null,
            if (parcel.readInt() != 0)
                LowBandwidth.CREATOR.createFromParcel(parcel)
            else null) {
    }

    /**
     * A null rendition costs only one int; for example, when all three are null the parcel
     * receives exactly 0, 0, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (standardResolution != null) {
            parcel.writeInt(1)
            standardResolution!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (lowResolution != null) {
            parcel.writeInt(1)
            lowResolution!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (lowBandwidth != null) {
            parcel.writeInt(1)
            lowBandwidth!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Videos> {
        override fun createFromParcel(parcel: Parcel): Videos {
            return Videos(parcel)
        }

        override fun newArray(size: Int): Array<Videos?> {
            return arrayOfNulls(size)
        }
    }


}
