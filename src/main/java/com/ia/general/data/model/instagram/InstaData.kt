/*
 * Models one media post that Gson reads from JSON, with its metadata, nested objects and lists,
 * and makes the post Parcelable. writeToParcel and the Parcel constructor share one field order
 * and one encoding. Strings go in directly, and tags goes in as a string list. Nullable objects,
 * booleans and ints get an int presence flag first. Object lists get a flag, then a count, then
 * each item. Adding, removing or reordering a field in only one of the two places misaligns every
 * later read.
 */
package com.ia.general.data.model.instagram

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class InstaData(
    @Expose
    @SerializedName("id")
    var id: String? = null,
    @Expose
    @SerializedName("user")
    var user: User? = null,
    @Expose
    @SerializedName("images")
    var images: Images? = null,
    @Expose
    @SerializedName("created_time")
    var createdTime: String? = null,
    @Expose
    @SerializedName("caption")
    var caption: Caption? = null,
    @Expose
    @SerializedName("user_has_liked")
    var userHasLiked: Boolean? = null,
    @Expose
    @SerializedName("likes")
    var likes: Likes? = null,
    @Expose
    @SerializedName("tags")
    var tags: MutableList<String?>? = null,
    @Expose
    @SerializedName("filter")
    var filter: String? = null,
    @Expose
    @SerializedName("comments")
    var comments: Comments? = null,
    @Expose
    @SerializedName("type")
    var type: String? = null,
    @Expose
    @SerializedName("link")
    var link: String? = null,
    @Expose
    @SerializedName("users_in_photo")
    var usersInPhoto: MutableList<UsersInPhoto>? = null,
    @Expose
    @SerializedName("carousel_media")
    var carouselMedia: MutableList<CarouselMedium>? = null,
    @Expose
    @SerializedName("videos")
    var videos: Videos? = null,
    @Expose
    @SerializedName("video_views")
    var videoViews: Int? = null
) : Parcelable {
    // Each nullable value is preceded by a presence flag; lists carry their size, then the raw items
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Images.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Caption.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else Likes.CREATOR.createFromParcel(parcel),
        parcel.createStringArrayList(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Comments.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            // The count drives the loop, so a count of 0 yields an empty list, which stays
            // distinct from null because the flag was 1. For example, flag 1 and count 2 read two
            // UsersInPhoto records back to back.
            var count = parcel.readInt()
            val list = ArrayList<UsersInPhoto>(count)
            while (count != 0) {
                list.add(UsersInPhoto.CREATOR.createFromParcel(parcel))
                count--
            }
            list
        },
        if (parcel.readInt() == 0) null else {
            // This uses the same flag, count and items layout as the users list, and must match
            // the carouselMedia block in writeToParcel.
            var count = parcel.readInt()
            val list = ArrayList<CarouselMedium>(count)
            while (count != 0) {
                list.add(CarouselMedium.CREATOR.createFromParcel(parcel))
                count--
            }
            list
        },
        if (parcel.readInt() == 0) null else Videos.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    /**
     * Mirrors the constructor step by step; each nested object is written with flags 0 rather than
     * the flags passed in.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        if (user != null) {
            parcel.writeInt(1)
            user?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (images != null) {
            parcel.writeInt(1)
            images?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(createdTime)
        if (caption != null) {
            parcel.writeInt(1)
            caption?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // The Boolean takes two ints: a presence flag, then 1 for true or 0 for false. This keeps
        // null, false and true as three distinct states; for example, false writes 1 then 0.
        if (userHasLiked != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (userHasLiked!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (likes != null) {
            parcel.writeInt(1)
            likes?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // tags has no separate presence flag here; the constructor reads it back with
        // createStringArrayList, the matching Android reader.
        parcel.writeStringList(tags)
        parcel.writeString(filter)
        if (comments != null) {
            parcel.writeInt(1)
            comments?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(type)
        parcel.writeString(link)
        // Writes flag 1, then the size, then each item's fields in list order; two users give 1,
        // then 2, then both users' data.
        if (usersInPhoto != null) {
            parcel.writeInt(1)
            parcel.writeInt(usersInPhoto!!.size)
            for (item in usersInPhoto!!) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (carouselMedia != null) {
            parcel.writeInt(1)
            parcel.writeInt(carouselMedia!!.size)
            for (item in carouselMedia!!) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (videos != null) {
            parcel.writeInt(1)
            videos?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // videoViews is the last value in the record, and its flag and int match the final read in
        // the constructor.
        if (videoViews != null) {
            parcel.writeInt(1)
            parcel.writeInt(videoViews!!)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InstaData> {
        override fun createFromParcel(parcel: Parcel): InstaData {
            return InstaData(parcel)
        }

        override fun newArray(size: Int): Array<InstaData?> {
            return arrayOfNulls(size)
        }
    }
}
