/*
 * Groups data classes carrying String or Boolean payloads as bus event types.
 */
package com.ia.share.module.bus

class RxEvent {
    data class myEvents(var data: String)
    data class myVoice(var data: Boolean)
    data class updateTheme(var data :String)
}
