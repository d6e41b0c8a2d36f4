/*
 * Enumerates option screens, each constructed with a plain integer code.
 */
package com.ia.general.data.enums

enum class OptionViewEnum (value:Int){
    VIEW_ACCESSIBILITY(0),
    VIEW_ABOUT_APP(1),
    VIEW_CONTACT_US(2),
    VIEW_CONTACT_AND_SUPPORT(3),
    VIEW_LIVE_CHAT(4),
    VIEW_CUSTOM_CHARTER(5),
    VIEW_POLICY(5),
}
