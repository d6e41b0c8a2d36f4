/*
 * Holds one parsed response (optional pagination, a list of items and metadata), with Gson mapping
 * JSON keys through @SerializedName, and lets it travel in a Parcel. writeToParcel emits the three
 * parts in a fixed order and hands nested objects to their own writeToParcel.
 * CREATOR.createFromParcel reads the same flags in the same order and rebuilds each part through
 * that type's CREATOR, so both sides must change together.
 */
package com.ia.general.data.model.instagram

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class InstaResponseModel(

        @Expose
        @SerializedName("pagination")
        var pagination: Pagination? = null,

        @Expose
        @SerializedName("data")
        var data: List<InstaData>? = null,

        @Expose
        @SerializedName("meta")
        var meta: Meta? = null

) : Parcelable {

    // Each nullable value is preceded by a presence flag (1 = present, 0 = null).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val pagination = this.pagination
        if (pagination != null) {
            parcel.writeInt(1)
            pagination.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        val data = this.data
        // A null list writes only the 0 flag, while an empty list writes 1 and then a size of 0,
        // so null and empty come back as different values.
        if (data != null) {
            parcel.writeInt(1)
            // The size goes before the items so the reader knows how many to rebuild; a list of
            // two items gives 1, 2, item, item.
            parcel.writeInt(data.size)
            for (item in data) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        val meta = this.meta
        if (meta != null) {
            parcel.writeInt(1)
            meta.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InstaResponseModel> {
        override fun createFromParcel(parcel: Parcel): InstaResponseModel {
            val pagination = if (parcel.readInt() != 0) Pagination.CREATOR.createFromParcel(parcel) else null
            val data: ArrayList<InstaData>?
            if (parcel.readInt() != 0) {
                // Counts down from the written size and adds one item per pass; a size of 0 skips
                // the loop and yields an empty list.
                var size = parcel.readInt()
                data = ArrayList(size)
                while (size != 0) {
                    data.add(InstaData.CREATOR.createFromParcel(parcel))
                    size--
                }
            } else {
                data = null
            }
            val meta = if (parcel.readInt() != 0) Meta.CREATOR.createFromParcel(parcel) else null
            return InstaResponseModel(pagination, data, meta)
        }

        override fun newArray(size: Int): Array<InstaResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
