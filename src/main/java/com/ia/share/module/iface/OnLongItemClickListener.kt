/*
 * Single-method callback that receives the long-pressed view and its position index.
 */
package com.ia.share.module.iface

import android.view.View

interface OnLongItemClickListener {
    fun onLongItemClick(view: View, position: Int)
}
