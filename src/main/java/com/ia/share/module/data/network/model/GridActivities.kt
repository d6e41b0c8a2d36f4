/*
 * Holds the paging and sorting state of an activities grid. Gson fills it from JSON keys such as
 * "PageStart", and it travels between Android components as a Parcelable. writeToParcel and
 * CREATOR must handle the fields in the same order, after a leading int marker that decides
 * whether an object is rebuilt at all.
 */
package com.ia.share.module.data.network.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GridActivities() : Parcelable{

    @SerializedName("FilteredCount")
    @Expose
    var filteredCount: Int = 0

    @SerializedName("PageStart")
    @Expose
    var pageStart: Int = 1

    @SerializedName("PageSize")
    @Expose
    var pageSize: Int = 15

    @SerializedName("SortColumn")
    @Expose
    var sortColumn: String? = null

    @SerializedName("SortDirection")
    @Expose
    var sortDirection: String? = null

    @SerializedName("TotalCount")
    @Expose
    var totalCount: Int = 0

    override fun describeContents(): Int {
        return 0
    }

    // A presence marker is written, followed by the fields.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
        parcel.writeInt(filteredCount)
        parcel.writeInt(pageStart)
        parcel.writeInt(pageSize)
        parcel.writeString(sortColumn)
        parcel.writeString(sortDirection)
        parcel.writeInt(totalCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GridActivities?> = object : Parcelable.Creator<GridActivities?> {
            override fun createFromParcel(`in`: Parcel): GridActivities? {
                // A zero marker yields null. Any other value reads six fields in exactly the order
                // writeToParcel wrote them, so a new field must go at the same position in both
                // methods.
                return if (`in`.readInt() != 0) {
                    GridActivities().apply {
                        filteredCount = `in`.readInt()
                        pageStart = `in`.readInt()
                        pageSize = `in`.readInt()
                        sortColumn = `in`.readString()
                        sortDirection = `in`.readString()
                        totalCount = `in`.readInt()
                    }
                } else null
            }

            override fun newArray(size: Int): Array<GridActivities?> {
                return arrayOfNulls(size)
            }
        }
    }



}
