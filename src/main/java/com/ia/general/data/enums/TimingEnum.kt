/*
 * Plain constants with no stored values; ordinals follow declaration order.
 */
package com.ia.general.data.enums

enum class TimingEnum {
    WORKING_HOUR,
    NONE,
    PO_BOX,
    EMAIL,
    CALL_CENTER,
    TAWASUL_LINK
}
