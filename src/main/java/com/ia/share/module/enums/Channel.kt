/*
 * Maps each channel to a fixed integer code, 1 through 4.
 */
package com.ia.share.module.enums

enum class Channel(val value: Int) {

    WEB(1),
    MOBILE(2),
    CALLAGENT(3),
    CHATBOT(4)

}
