/*
 * Holds three optional image variants that Gson fills from JSON through the serialized names, and
 * flattens them into an Android Parcel so the object can be passed between components.
 * writeToParcel emits the variants in field order, and the Parcel constructor reads them back in
 * that same order, so any change to one must be matched in the other.
 */
package com.ia.general.data.model.instagram

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Images_(
    @Expose
    @SerializedName("thumbnail")
    var thumbnail: Thumbnail_? = null,
    @Expose
    @SerializedName("low_resolution")
    var lowResolution: LowResolution_? = null,
    @Expose
    @SerializedName("standard_resolution")
    var standardResolution: StandardResolution_? = null
) : Parcelable {
    // Each nested object is preceded by a presence flag and written without a class name
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Thumbnail_.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else LowResolution_.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else StandardResolution_.CREATOR.createFromParcel(parcel)
    )

    /**
     * The order here must mirror the Parcel constructor: thumbnail, then low resolution, then
     * standard resolution. A flag of 1 means the nested object's own fields follow at once, and 0
     * means nothing follows for that slot.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (thumbnail != null) {
            parcel.writeInt(1)
            thumbnail?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (lowResolution != null) {
            parcel.writeInt(1)
            lowResolution?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (standardResolution != null) {
            parcel.writeInt(1)
            standardResolution?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the static CREATOR to rebuild instances from a parcel; newArray only
     * allocates an array of null slots of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<Images_> {
        override fun createFromParcel(parcel: Parcel): Images_ {
            return Images_(parcel)
        }

        override fun newArray(size: Int): Array<Images_?> {
            return arrayOfNulls(size)
        }
    }
}
