package com.org.leo.data.network

/**
 * Result of one API call for a LiveData: success flag, server message and the object returned.
 */
class LiveDataObj2(
    pSuccess: Boolean,
    pMessage: String?,
    pObj: Any?
) {

    var success: Boolean = pSuccess
    var message: String? = pMessage
    var obj: Any? = pObj
}
