/*
 * Holds one service's rating, read from the JSON keys ServiceCode, NoOfVotes and Average with the
 * count and average kept as strings, and sends it through a Parcel field by field in a fixed order
 * that the nested Creator reads back the same way.
 */
package com.ia.general.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RattingInfo(
        @Expose
        @SerializedName(value = "ServiceCode")
        @ColumnInfo(name = "rating_serviceCode")
        var serviceCode: String? = null,
        @Expose
        @SerializedName(value = "NoOfVotes")
        var noOfVotes: String? = null,
        @Expose
        @SerializedName(value = "Average")
        var average: String? = null
)
    : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serviceCode)
        parcel.writeString(noOfVotes)
        parcel.writeString(average)
    }
    class Creator:Parcelable.Creator<RattingInfo>{
        override fun createFromParcel(parcel: Parcel): RattingInfo {
            // Reads by position, so this order must match writeToParcel; a null written by
            // writeString returns as null.
            return RattingInfo(parcel.readString(),parcel.readString(),parcel.readString())
        }

        override fun newArray(size: Int): Array<RattingInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR =  Creator()
    }

}
