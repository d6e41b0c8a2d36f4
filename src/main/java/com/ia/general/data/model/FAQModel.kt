/*
 * Holds one question and answer pair parsed from JSON, with its language and display order, and
 * lets it move between Android components as a Parcel. All four fields are nullable strings,
 * written and read back in the same order.
 */
package com.ia.general.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FAQModel(

    @Expose
    @SerializedName("Question")
    var question: String? = null,

    @Expose
    @SerializedName("Answer")
    var answer: String? = null,

    @Expose
    @SerializedName("QLanguage")
    var qLanguage: String? = null,

    @Expose
    @SerializedName("displayOrder")
    var displayOrder: String? = null,


    ) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Parcel strings keep null, so a field missing from the JSON comes back null after a round
     * trip rather than as an empty string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(question)
        parcel.writeString(answer)
        parcel.writeString(qLanguage)
        parcel.writeString(displayOrder)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FAQModel> {
        override fun createFromParcel(parcel: Parcel): FAQModel {
            return FAQModel(parcel)
        }

        override fun newArray(size: Int): Array<FAQModel?> {
            return arrayOfNulls(size)
        }
    }
}
