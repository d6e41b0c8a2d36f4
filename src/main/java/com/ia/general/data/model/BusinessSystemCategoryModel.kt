/*
 * Holds one service category record that Gson fills from the annotated JSON keys, Room stores as a
 * row keyed by serviceCode, and Android passes between components as a Parcelable. The nested
 * rating fields are embedded into the same table row rather than kept in a separate table.
 * writeToParcel and createFromParcel must handle the fields in exactly the same order: twelve
 * strings in constructor order, then an int flag and, only when that flag is set, the RattingInfo
 * payload.
 */
package com.ia.general.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Room table row; because serviceCode is the non-null primary key, two records sharing a
 * serviceCode map to the same row.
 */
@Entity(tableName = "businessSystemCategory")
data class BusinessSystemCategoryModel(
    @Expose
    @SerializedName("AR_Title")
    var aRTitle: String? = null,
    @Expose
    @SerializedName("EN_Title")
    var eNTitle: String? = null,
    @Expose
    @SerializedName("ServiceCode")
    @PrimaryKey
    var serviceCode: String,
    @Expose
    @SerializedName("ActivityType")
    var activityType: String? = null,
    @Expose
    @SerializedName("Priority")
    var priority: String? = null,
    @Expose
    @SerializedName("CompanyType")
    var companyType: String? = null,
    @Expose
    @SerializedName("ServiceType")
    var serviceType: String? = null,
    @Expose
    @SerializedName("Category_AR")
    var categoryAR: String? = null,
    @Expose
    @SerializedName("Category_EN")
    var categoryEN: String? = null,
    @Expose
    @SerializedName("Category_Sequence")
    var categorySequence: String? = "",
    @Expose
    @SerializedName("svcDescr_EN")
    var svcDescrEN: String? = null,
    @Expose
    @SerializedName("svcDescr_AR")
    var svcDescrAR: String? = null,
    @Expose
    @SerializedName("RattingInfo")
    @Embedded
    var rattingInfo: RattingInfo? = null
) :Parcelable{

    /**
     * Writes the strings in constructor order; writeString accepts null, so null fields come back
     * as null when read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(aRTitle)
        parcel.writeString(eNTitle)
        parcel.writeString(serviceCode)
        parcel.writeString(activityType)
        parcel.writeString(priority)
        parcel.writeString(companyType)
        parcel.writeString(serviceType)
        parcel.writeString(categoryAR)
        parcel.writeString(categoryEN)
        parcel.writeString(categorySequence)
        parcel.writeString(svcDescrEN)
        parcel.writeString(svcDescrAR)
        // Presence flag, then the nested parcelable itself
        val rattingInfo = this.rattingInfo
        if (rattingInfo!=null){
            parcel.writeInt(1)
            rattingInfo.writeToParcel(parcel, 0)
        }else{
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Android framework looks up this creator by the CREATOR name to rebuild instances and
     * arrays.
     */
    companion object CREATOR : Parcelable.Creator<BusinessSystemCategoryModel> {
        override fun createFromParcel(parcel: Parcel): BusinessSystemCategoryModel {
            // Reads values back in the same order they were written; serviceCode is asserted
            // non-null, so a parcel holding null there throws. A flag of 0 leaves rattingInfo
            // null, and any other flag value reads a nested RattingInfo.
            return BusinessSystemCategoryModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt()!=0) RattingInfo.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<BusinessSystemCategoryModel?> {
            return arrayOfNulls(size)
        }
    }
}
