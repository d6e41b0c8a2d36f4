/*
 * Holds one carousel item that Gson fills from the images and type keys, and writes it to an
 * Android Parcel as a presence flag, then the optional nested Images_ data, then the type string.
 */
package com.ia.general.data.model.instagram

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CarouselMedium(

        @field:Expose
        @field:SerializedName("images")
        var images: Images_? = null,

        @field:Expose
        @field:SerializedName("type")
        var type: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarouselMedium> = object : Parcelable.Creator<CarouselMedium> {
            override fun createFromParcel(parcel: Parcel): CarouselMedium {
                // The flag is read first and the type string last, matching writeToParcel;
                // reordering either side would shift every later read and misassign the fields.
                return CarouselMedium(
                        if (parcel.readInt() != 0) Images_.CREATOR.createFromParcel(parcel) else null,
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<CarouselMedium?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (images != null) {
            parcel.writeInt(1)
            images!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

}
