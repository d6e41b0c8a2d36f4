/*
 * Dialog fragment showing an error message on a dimmed backdrop. The message is stored first and
 * copied into the text view in onActivityCreated. The OK button dismisses the dialog and then
 * notifies errorListener.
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

class ErrorInfoDialog : AppBlurDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val layoutView = inflater.inflate(R.layout.dilaog_error_info, container, false)

        // A tap on the backdrop dismisses without calling errorListener, so onFinish fires only
        // from the OK button.
        layoutView.setOnClickListener {
            dismiss()
        }

        // Semi-transparent black backdrop behind the dialog content
        val colorDrawable = ColorDrawable(Color.rgb(0, 0, 0))
        // An alpha of 210 out of 255 makes the black backdrop about 82% opaque.
        colorDrawable.alpha = 210
        layoutView.background = colorDrawable


        return layoutView
    }

    companion object {
        val TAG: String = ErrorInfoDialog::class.java.canonicalName
    }

    interface ErrorListener {
        fun onFinish()
    }

    var errorListener: ErrorListener? = null
    /**
     * The message is read only in onActivityCreated, so setErrorMessage must run before then to
     * show.
     */
    private var errorMessage: String = ""


    fun setErrorMessage(errorMessage: String) {
        this.errorMessage = errorMessage
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val tv: SfuiTextView = view!!.findViewById(R.id.messageTextView)

        tv.text = errorMessage

        val okBtn: MontserratRegularButton = view!!.findViewById(R.id.okBtn)
        okBtn.setOnClickListener {
            this.dismiss()
            // The ?. skips notification when no listener was added.
            errorListener?.onFinish()

        }
    }

    fun addErrorListener(errorListener: ErrorListener) {
        this.errorListener = errorListener
    }
}
