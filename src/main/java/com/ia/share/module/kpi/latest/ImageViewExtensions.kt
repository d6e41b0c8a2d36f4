package com.ia.share.module.kpi.latest

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Shows the drawable resId decoded at width x height px, so a large picture (such as a branch map)
 * is not held at full size in memory.
 */
fun ImageView.setImageResource(resId: Int, width: Int, height: Int) {
    Glide.with(this)
        .load(resId)
        .override(width, height)
        .into(this)
}
