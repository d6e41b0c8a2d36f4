package com.ia.share.module.data.enums

/**
 * The events a view model reports to the screen observing it.
 */
enum class ViewModelEventsEnum {
    NO_INTERNET_CONNECTION,
    ON_API_REQUEST_FAILURE,
    ON_API_CALL_START,
    ON_API_CALL_STOP
}
