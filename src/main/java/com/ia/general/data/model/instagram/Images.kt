/*
 * Groups three optional image variants, thumbnail, low resolution and standard resolution, that
 * Gson reads from JSON, and serializes them into an Android Parcel. Each variant is written as an
 * int flag: 1 followed by that object's own parcel data, or 0 alone when it is null.
 * createFromParcel reads the three flag-and-data pairs back in the same order.
 */
package com.ia.general.data.model.instagram

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Images(

        @field:Expose
        @field:SerializedName("thumbnail")
        var thumbnail: Thumbnail? = null,

        @field:Expose
        @field:SerializedName("low_resolution")
        var lowResolution: LowResolution? = null,

        @field:Expose
        @field:SerializedName("standard_resolution")
        var standardResolution: StandardResolution? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Images> = object : Parcelable.Creator<Images> {
            override fun createFromParcel(parcel: Parcel): Images {
                // Arguments are evaluated in order, so with only lowResolution set the parcel
                // holds 0, 1, its data, 0, and the constructor receives null, the object, null.
                return Images(
                        if (parcel.readInt() != 0) Thumbnail.CREATOR.createFromParcel(parcel) else null,
                        if (parcel.readInt() != 0) LowResolution.CREATOR.createFromParcel(parcel) else null,
                        if (parcel.readInt() != 0) StandardResolution.CREATOR.createFromParcel(parcel) else null)
            }

            override fun newArray(size: Int): Array<Images?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (thumbnail != null) {
            parcel.writeInt(1)
            thumbnail!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (lowResolution != null) {
            parcel.writeInt(1)
            lowResolution!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (standardResolution != null) {
            parcel.writeInt(1)
            standardResolution!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

}
