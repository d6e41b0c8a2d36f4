package com.ia.general.data

/**
 * Result of one request made through BaseController: a list (onSuccess), one object
 * (onSuccessObj) or a failure with the message to show.
 */
interface ApiListener {

    fun onFailure(errorMessage: String)

    fun <T> onSuccess(serverMessage: String, total: Int, list: List<T>?)

    fun <T> onSuccessObj(serverMessage: String, obj: T)
}
