/*
 * Gson model of the linking reply; statusCode stays 0 when the field is absent.
 */
package com.ia.share.module.registration.model

import com.google.gson.annotations.SerializedName

/**
 * Reply of LinkSmartAccount.
 */
class LinkingResponse {
    @SerializedName("StatusCode")
    var statusCode = 0
    @SerializedName("Message")
    var message: String? = null
}
