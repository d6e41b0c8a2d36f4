/*
 * Maps the ServiceData JSON array to a list, left null when absent.
 */
package com.ia.general.ui.mservices.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MServiceDetailData {
    @SerializedName("ServiceData")
    @Expose
    var list: List<MServiceData>? = null

}
