/*
 * Generic envelope that Gson fills from a list reply. Data carries the items, IsSuccess and
 * Message report the outcome, and the three id fields and ResponseCode stay 0 when absent. Java
 * serialization of the whole object also needs the items in data to be serializable.
 */
package com.ia.share.module.data.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ListResponse<T> : Serializable {
    @SerializedName("Data")
    var data: List<T>? = null
    @SerializedName("IsSuccess")
    var isSuccess = false
    @SerializedName("Message")
    var message: String? = null
    @Expose
    @SerializedName("SectionId")
    var sectionId = 0
    @Expose
    @SerializedName("EntityId")
    var entityId = 0
    @Expose
    @SerializedName("ResponseCode")
    var responseCode = 0
    @SerializedName("UserId")
    var userId: Long = 0
    @SerializedName("RoleId")
    var roleId: Long = 0
}
