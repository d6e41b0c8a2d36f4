/*
 * Plain Gson model of a user's role within a business system: role id, names and descriptions in
 * Arabic and English, system id and names, an external flag, a status, an action id list and the
 * user id. Every field is nullable and starts null, so any key absent from the JSON stays null.
 * Status and ActionsIDList are typed Any, so Gson fills them with generic maps, lists, numbers or
 * strings.
 */
package com.ia.share.module.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserRole {
    @Expose
    @SerializedName("RoleNameEn")
    var roleNameEn: String? = null
    @Expose
    @SerializedName("Status")
    var status: Any? = null
    @Expose
    @SerializedName("IsExternal")
    var isExternal: Boolean? = null
    @Expose
    @SerializedName("ActionsIDList")
    var actionsIDList: Any? = null
    @Expose
    @SerializedName("BusinessSystemNameAr")
    var businessSystemNameAr: String? = null
    @Expose
    @SerializedName("BusinessSystemNameEn")
    var businessSystemNameEn: String? = null
    @Expose
    @SerializedName("RoleNameAr")
    var roleNameAr: String? = null
    @Expose
    @SerializedName("RoleDescAr")
    var roleDescAr: String? = null
    @Expose
    @SerializedName("RoleID")
    var roleID: Int? = null
    @Expose
    @SerializedName("RoleDescEn")
    var roleDescEn: String? = null
    @Expose
    @SerializedName("BusinessSystemID")
    var businessSystemID: Int? = null
    @Expose
    @SerializedName("UserID")
    var userID: Long? = null
}
