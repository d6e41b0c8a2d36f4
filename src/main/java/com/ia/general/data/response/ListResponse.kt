/*
 * Generic Gson envelope for API replies whose Data is a list; if Gson is set to exclude fields
 * without @Expose, only ResponseCode, SectionId and EntityId are read.
 */
package com.ia.general.data.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ListResponse<T> : Serializable {

    constructor()

    @Expose
    @SerializedName("ResponseCode")
    var responseCode = 0

    @SerializedName("Message")
    var message: String? = null


    /**
     * Remains null when the reply carries no Data key.
     */
    @SerializedName("Data")
    var data: List<T>? = null

    @SerializedName("IsSuccess")
    var isSuccess = false

    @SerializedName("RoleId")
    var roleId: Long = 0

    @SerializedName("UserId")
    var userId: Long = 0

    @Expose
    @SerializedName("SectionId")
    var sectionId = 0

    @Expose
    @SerializedName("EntityId")
    var entityId = 0
}
