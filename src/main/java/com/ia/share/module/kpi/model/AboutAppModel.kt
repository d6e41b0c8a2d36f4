package com.ia.share.module.kpi.model

import android.os.Parcel
import android.os.Parcelable

class AboutAppModel : Parcelable {
    var englishName: String? = null
    var arabicName: String? = null
    var description: String? = null
    var versionNo: String? = null
    var resourceID: Int? = null

    override fun describeContents(): Int {
        return 0
    }

    // A presence marker is written, followed by the fields.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
        parcel.writeString(englishName)
        parcel.writeString(arabicName)
        parcel.writeString(description)
        parcel.writeString(versionNo)
        parcel.writeValue(resourceID)
    }

    class Creator : Parcelable.Creator<AboutAppModel> {
        override fun createFromParcel(source: Parcel): AboutAppModel? {
            // Any nonzero marker gives a model read from the fields that follow, and zero gives
            // null. Since writeToParcel always writes 1, a round trip never returns null.
            return if (source.readInt() != 0)
                AboutAppModel().apply {
                    englishName = source.readString()
                    arabicName = source.readString()
                    description = source.readString()
                    versionNo = source.readString()
                    resourceID = source.readValue(Int::class.java.classLoader) as Int?
                }
            else
                null
        }

        override fun newArray(size: Int): Array<AboutAppModel?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AboutAppModel> = Creator()
    }

}
