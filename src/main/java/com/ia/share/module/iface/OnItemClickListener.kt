/*
 * Single-method callback that receives the clicked view and its position index.
 */
package com.ia.share.module.iface

import android.view.View

interface OnItemClickListener {
    fun onItemClick(view: View, position: Int)
}
