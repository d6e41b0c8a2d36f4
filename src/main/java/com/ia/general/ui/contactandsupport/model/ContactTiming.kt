/*
 * Holds one contact-timing entry: title, description, an Int resource and a TimingEnum category.
 */
package com.ia.general.ui.contactandsupport.model

import com.ia.general.data.enums.TimingEnum

data class ContactTiming(
    var tittle: String = "",
    var description: String = "",
    var resource: Int = 0,
    var timingEnum: TimingEnum = TimingEnum.NONE
)
