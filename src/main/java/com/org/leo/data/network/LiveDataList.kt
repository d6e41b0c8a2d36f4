/*
 * Holds a response's success flag, message, optional item list and a count, copying constructor
 * arguments into mutable properties.
 */
package com.org.leo.data.network

class LiveDataList(
    pSuccess: Boolean,
    pMessage: String,
    list: List<Any>?,
    pPageSize: Int
) {

    var success: Boolean = false
    var message: String? = ""
    var dataList: List<Any>? = null
    var total: Int?= 0

    init {
        this.success = pSuccess
        this.message = pMessage
        // total takes the pPageSize argument, not the size of the list.
        this.total = pPageSize
        this.dataList = list
    }
}
