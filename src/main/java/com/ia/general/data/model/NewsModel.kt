/*
 * Describes one news item as a Room row in the news table, as a JSON object that Gson maps from
 * the keys named in the SerializedName annotations, and as a Parcelable that can travel in a
 * Bundle or Intent. writeToParcel and Creator.createFromParcel must agree on field order: id, the
 * six strings, then noOrder.
 */
package com.ia.general.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

// Its own table: NewsModel and EventModel hold other columns, so the two can't share one table.
@Entity(tableName = "news")
data class NewsModel(@PrimaryKey(autoGenerate = true) var id: Int = 0,
                     @SerializedName("dummy") @Expose var dummy: String = "",
                     @SerializedName("News_Publishing_Date") @Expose var publishDate: String = "",
                     @SerializedName("Title") @Expose var title: String = "",
                     @SerializedName("PublishingPageContent") @Expose var pageContent: String = "",
                     @SerializedName("Url") @Expose var url: String = "",
                     @SerializedName("PublishingRollupImage") @Expose var image: String = "") : Parcelable {
    /** The server's order, its first item highest; the latest records are read by it. */
    @ColumnInfo(name = "NoOrder") var noOrder: Int = 0

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(dummy)
        dest.writeString(publishDate)
        dest.writeString(title)
        dest.writeString(pageContent)
        dest.writeString(url)
        dest.writeString(image)
        // noOrder is declared in the class body, so the data class leaves it out of equals,
        // hashCode, copy and toString, and it has to be parcelled by hand here.
        dest.writeInt(noOrder)
    }

    class Creator : Parcelable.Creator<NewsModel> {
        /**
         * noOrder isn't a constructor parameter, so it is read last and set with also. Each !!
         * holds because writeToParcel writes only the non-null String properties.
         */
        override fun createFromParcel(source: Parcel): NewsModel = with(source) { NewsModel(readInt(), readString()!!, readString()!!, readString()!!, readString()!!, readString()!!, readString()!!).also { it.noOrder = readInt() } }
        override fun newArray(size: Int): Array<NewsModel?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Parcelable needs a static CREATOR field, and JvmField exposes this one as a plain static
         * field.
         */
        @JvmField val CREATOR: Parcelable.Creator<NewsModel> = Creator()
    }
}
