/*
 * Holds two nullable complaint counters and parcels each one as a presence flag followed by its
 * value, so a null count survives the round trip.
 */
package com.ia.general.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ComplaintCountModel(
    @Expose
    @SerializedName("ComplaintsWebCount")
    var complaintsWebCount: Int? = null,
    @Expose
    @SerializedName("ComplaintsMobileCount")
    var complaintsMobileCount: Int? = null
) :Parcelable{

    /**
     * Example: web 5 and mobile null write the ints 1, 5, 0; reading then takes one flag and, if
     * set, one value per field, in this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (complaintsWebCount!=null){
            parcel.writeInt(1)
            parcel.writeInt(complaintsWebCount!!)
        }else{
            parcel.writeInt(0)
        }
        if (complaintsMobileCount!=null){
            parcel.writeInt(1)
            parcel.writeInt(complaintsMobileCount!!)
        }else{
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ComplaintCountModel> {
        override fun createFromParcel(parcel: Parcel): ComplaintCountModel {
            // Each flag decides whether the next int is consumed, so the order of these reads must
            // match writeToParcel.
            return ComplaintCountModel(
                if (parcel.readInt()!=0) parcel.readInt() else null,
                if (parcel.readInt()!=0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<ComplaintCountModel?> {
            return arrayOfNulls(size)
        }
    }
}
