/*
 * Maps a questionnaire entry's Url, Title and FileSize JSON keys through Gson and carries it as a
 * Parcelable. It has the same shape and parcel layout as PublicationModel, with every field
 * nullable and null by default.
 */
package com.ia.general.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class QuestionnairesModel(@SerializedName("Url") @Expose var url: String? = null,
                               @SerializedName("Title") @Expose var title: String? = null,
                               @SerializedName("FileSize") @Expose var fileSize: String? = null) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * The order here, url then title then fileSize, is the only record of the layout, because the
     * Creator reads the values back by position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(title)
        dest.writeString(fileSize)
    }

    class Creator : Parcelable.Creator<QuestionnairesModel> {
        /**
         * Arguments are evaluated left to right, so the three reads fill url, title and fileSize
         * in the order they were written. A null written for any field comes back as null.
         */
        override fun createFromParcel(source: Parcel): QuestionnairesModel = QuestionnairesModel(source.readString(), source.readString(), source.readString())
        override fun newArray(size: Int): Array<QuestionnairesModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<QuestionnairesModel> = Creator()
    }
}
