/*
 * Declares a click callback that receives a position and an item, plus a retry request.
 */
package com.ia.general.ui.iface

interface OnItemListener {
    fun onClick(position:Int,obj:Any)
    fun onRetry()
}
