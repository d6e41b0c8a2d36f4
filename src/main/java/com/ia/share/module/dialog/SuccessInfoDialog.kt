/*
 * Shows a message over a dark translucent backdrop with an OK button. setMessage stores the text,
 * and onActivityCreated copies it into messageTextView once, so the message must be set before the
 * dialog reaches that step. Tapping OK dismisses and calls onFinish; tapping elsewhere on the root
 * view dismisses without notifying the listener.
 */
package com.ia.share.module.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ia.share.module.R
import com.ia.share.module.spinerdialog.base.AppBlurDialogFragment
import com.ia.share.module.views.MontserratRegularButton
import com.ia.share.module.views.SfuiTextView

class SuccessInfoDialog : AppBlurDialogFragment() {
    var listener: SuccessInfoDialog.SuccessListener? = null
    private var errorMessage = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dilaog_success_info, container, false)
        view!!.setOnClickListener { view -> dismiss() }
        // Black with alpha 210 out of 255 gives a mostly opaque dark backdrop behind the content.
        val drawable = ColorDrawable(Color.rgb(0, 0, 0))
        drawable.alpha = 210
        view!!.background = drawable
        return view
    }

    /**
     * Calling this after onActivityCreated does not change the text already shown.
     */
    fun setMessage(errorMessage: String) {
        this.errorMessage = errorMessage
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val messageTextView = view!!.findViewById<SfuiTextView>(R.id.messageTextView)
        messageTextView.text = errorMessage
        // The button consumes its own click, so the root listener does not also fire; it
        // dismisses, then calls onFinish if a listener is set.
        view!!.findViewById<MontserratRegularButton>(R.id.okBtn).setOnClickListener { v ->
            dismiss()
            if (listener != null)
                listener!!.onFinish()
        }
    }


    fun addSuccessListener(listener: SuccessListener) {
        this.listener = listener
    }

    interface SuccessListener {
        fun onFinish()
    }

    companion object {
        /**
         * Canonical class name, usable as a fragment tag.
         */
        val TAG = SuccessInfoDialog::class.java.canonicalName
    }
}
