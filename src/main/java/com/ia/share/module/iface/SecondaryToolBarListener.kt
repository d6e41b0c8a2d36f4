/*
 * Callback contract of five no-argument methods that implementers must all override.
 */
package com.ia.share.module.iface

interface SecondaryToolBarListener {
    fun onFavServiceView()
    fun onViewOpen()
    fun onViewClose()
    fun onMenuPress()
    fun onOptionMenuPress()
}
