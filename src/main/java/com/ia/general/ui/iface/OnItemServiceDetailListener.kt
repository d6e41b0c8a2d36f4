/*
 * Declares a single callback that receives a URL string to open.
 */
package com.ia.general.ui.iface

interface OnItemServiceDetailListener {
    fun onOpenUrl(url:String)
}
