/*
 * Holds one page's content as Gson maps it from the JSON keys named in the SerializedName
 * annotations, and lets it pass between Android components as a Parcelable. Every field is
 * nullable and defaults to null, so a key missing from the JSON leaves its field null.
 */
package com.ia.general.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PageContentModel(@SerializedName("Title") @Expose var title: String? = null,
                            @SerializedName("PublishingPageContent") @Expose var publishingPageContent: String? = null,
                            @SerializedName("FileName") @Expose var fileName: String? = null,
                            @SerializedName("Url") @Expose var url: String? = null,
                            @SerializedName("FileSize") @Expose var fileSize: String? = null,
                            @SerializedName("PageImage") @Expose var pageImage: String? = null) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The six strings are written in constructor order. createFromParcel reads them back by
     * position, so adding or reordering a field means changing both methods together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(publishingPageContent)
        dest.writeString(fileName)
        dest.writeString(url)
        dest.writeString(fileSize)
        dest.writeString(pageImage)
    }

    class Creator : Parcelable.Creator<PageContentModel> {
        /**
         * No !! is used here: readString gives back null for a null written above, which fits the
         * nullable parameters.
         */
        override fun createFromParcel(source: Parcel): PageContentModel = with(source) { PageContentModel(readString(), readString(), readString(), readString(), readString(), readString()) }
        override fun newArray(size: Int): Array<PageContentModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PageContentModel> = Creator()
    }
}
