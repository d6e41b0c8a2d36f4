/*
 * Holds a badge's English and Arabic names and descriptions plus an icon URL, which Gson fills
 * from the keys named in the annotations, and implements Parcelable with a single marker int.
 */
package com.ia.share.module.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Badge : Parcelable {
    @Expose
    @SerializedName("BadgeNameEn")
    var badgeNameEn: String? = null

    @Expose
    @SerializedName("BadgeNameAr")
    var badgeNameAr: String? = null

    @Expose
    @SerializedName("DescriptionEn")
    var descriptionEn: String? = null

    @Expose
    @SerializedName("DescriptionAr")
    var descriptionAr: String? = null

    @Expose
    @SerializedName("IconUrl")
    var iconUrl: String? = null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the marker int is written; none of the string fields are put into the Parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Badge?> = object : Parcelable.Creator<Badge?> {
            override fun createFromParcel(`in`: Parcel): Badge? {
                // A zero marker yields null, and any other value, including the 1 written above,
                // yields a Badge whose fields are all null.
                return if (`in`.readInt() == 0) null else Badge()
            }

            override fun newArray(size: Int): Array<Badge?> {
                return arrayOfNulls(size)
            }
        }
    }
}
