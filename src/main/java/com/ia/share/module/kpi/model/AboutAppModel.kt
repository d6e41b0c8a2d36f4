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

    // Only a presence marker is written; the fields are not parcelled.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    class Creator : Parcelable.Creator<AboutAppModel> {
        override fun createFromParcel(source: Parcel): AboutAppModel? {
            // Any nonzero marker gives a fresh model with every field null, and zero gives null.
            // Since writeToParcel always writes 1, a round trip never returns null.
            return if (source.readInt() != 0)
                AboutAppModel()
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
