/*
 * Holds four theme flags, and each one starts as false.
 */
package com.ia.share.module.kpi.model

class Accessibility {
    var redTheme: Boolean = false
    var goldTheme: Boolean = false
    var blueTheme: Boolean = false
    var blackAndWithTheme: Boolean = false
}
