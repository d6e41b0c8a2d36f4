/*
 * Holds a whole paged JSON response, a list of data items plus its paging block, and passes it
 * between Android components as a Parcel. The Parcel form is a flag for the list, then its size
 * and each FBData, then a flag and the FBPaging. The secondary constructor reads all of these back
 * in the same order.
 */
package com.ia.general.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FbResponseModel(

    @Expose
    @SerializedName("data")
    var data: List<FBData>? = null,

    @Expose
    @SerializedName("paging")
    var paging: FBPaging? = null,


    ) : Parcelable {

    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) {
            // The size tells how many FBData records follow, so it must be read before the items.
            // An empty list is written as flag 1 and size 0, and it comes back as an empty list,
            // not as null.
            val size = parcel.readInt()
            val list = ArrayList<FBData>(size)
            repeat(size) { list.add(FBData.createFromParcel(parcel)) }
            list
        } else null,
        if (parcel.readInt() != 0) FBPaging.createFromParcel(parcel) else null,
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable value is preceded by 1 when present and 0 when null
        val data = data
        if (data != null) {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            for (item in data) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        val paging = paging
        if (paging != null) {
            parcel.writeInt(1)
            paging.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FbResponseModel> {
        override fun createFromParcel(parcel: Parcel): FbResponseModel {
            return FbResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<FbResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
