package com.ia.share.module.data.model

import com.google.gson.annotations.SerializedName

/**
 * Share component reply that carries no data: status code, message and success flag.
 */
class ShareCompResponse {
    @SerializedName("StatusCode")
    var statusCode = 0
    @SerializedName("Message")
    var message: String? = null
    @SerializedName("IsSuccess")
    var success = false

    val isSuccess: Boolean
        get() = success
}
