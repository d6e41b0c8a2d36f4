/*
 * Has the same envelope shape as ListResponse but with a single Data object of type T; Gson must
 * be given the full type, for example through a TypeToken, or T is lost to erasure.
 */
package com.ia.general.data.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ResponseObj<T> : Serializable {

    constructor()

    @Expose
    @SerializedName("ResponseCode")
    var responseCode = 0

    @SerializedName("Message")
    var message: String? = null

    @SerializedName("Data")
    var data : T? = null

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
