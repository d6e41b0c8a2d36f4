/*
 * Small extensions over Android views: visibility checks and setters, a click-listener wrapper,
 * inflation that does not attach, string resource lookup, and EditText text helpers.
 */
package com.ia.share.module.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar

fun View.isVisible() = this.visibility == View.VISIBLE
fun View.isGone() = this.visibility == View.GONE
fun View.isInvisible() = this.visibility == View.INVISIBLE

fun View.makeVisible() {
    this.visibility = View.VISIBLE
}

fun View.makeGone() {
    this.visibility = View.GONE
}

fun View.makeInvisible() {
    this.visibility = View.INVISIBLE
}

/**
 * Wraps the lambda in a listener and passes the clicked view through as its argument.
 */
fun View.onClick(f: (view: View) -> Unit) {
    this.setOnClickListener {
        f(it)
    }
}

/**
 * Passes attachToRoot as false, so the parent only supplies layout parameters and the caller must
 * add the returned view itself.
 */
fun ViewGroup.inflate(id: Int): View {
    return LayoutInflater.from(this.context)
        .inflate(id, this, false)
}

fun View.getString(stringResId: Int): String {
    return this.resources.getString(stringResId)
}

fun EditText.clear() {
    this.setText("")
}

fun EditText.length(){
    this.text.toString().length
}

fun EditText.isEmptyorNull() : Boolean {
    // Uses the package's trim-based check, so text made only of spaces counts as empty.
    return this.text.toString().isNullOrBlank()
}

fun EditText.isNotEmptyorNull() : Boolean {
    return this.text.toString().isNotNullOrBlank()
}

// Reports the progress only once the user stops dragging the thumb.
inline fun SeekBar.onChange(crossinline cb : (Int) -> Unit ) {
    this.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            cb(seekBar.progress)
        }

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {

        }

    })
}
