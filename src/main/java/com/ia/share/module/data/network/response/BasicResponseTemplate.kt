package com.ia.share.module.data.network.response

import com.google.gson.annotations.SerializedName

/**
 * KPI service reply that carries one object as Data.
 */
class BasicResponseTemplate<T> {
    @SerializedName("Data")
    var data: T? = null
    @SerializedName("Message")
    var message: String = ""
    @SerializedName("IsSuccess")
    var isSuccess = false
}
