package com.ia.share.module.data.model

import com.google.gson.annotations.SerializedName

/**
 * Share component reply whose Data is a list.
 */
class ShareComponentResList<T> {
    @SerializedName("StatusCode")
    var statusCode = 0
    @SerializedName("Message")
    var message: String? = null
    @SerializedName("Data")
    var data: MutableList<T>? = null
}
