/*
 * Holds a title, description and integer resource and flattens them to and from a Parcel so
 * instances can be passed in Bundles or Intents.
 */
package com.ia.general.ui.walkthrough.model

import android.os.Parcel
import android.os.Parcelable

data class WalkThroughModel(
    var tittle :String = "" ,
    var description: String = "",
    var resource :Int = 0
) : Parcelable{

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<WalkThroughModel> = object : Parcelable.Creator<WalkThroughModel> {
            override fun createFromParcel(source: Parcel): WalkThroughModel =
                WalkThroughModel(source.readString()!!, source.readString()!!, source.readInt())
            override fun newArray(size: Int): Array<WalkThroughModel?> = arrayOfNulls(size)
        }
    }
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(tittle)
        writeString(description)
        writeInt(resource)
    }

}
