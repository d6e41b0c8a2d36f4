/*
 * Shows a non-cancelable confirmation dialog over a dimmed backdrop and reports button taps
 * through IConfirmationListener. Callers set the heading, message and button texts and register a
 * listener before the view is created. onViewCreated reads those texts once, and onActivityCreated
 * then wires both buttons to onClick. Nothing in this class dismisses the dialog, so the listener
 * has to close it.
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
import com.ia.share.module.utils.CommonUtils
import com.ia.share.module.utils.ValidUtils
import com.ia.share.module.views.MontserratRegularButton
import com.ia.share.module.views.SfuiBoldTextView
import com.ia.share.module.views.SfuiTextView

class ConfirmationDialog() : AppBlurDialogFragment(), View.OnClickListener {

    /**
     * Each text is applied only when non-empty, and an empty string leaves the layout's own text.
     * The values live only in this instance, not in arguments or saved state, so a dialog
     * recreated by the system shows the layout texts and has no listener.
     */
    var headingTxt: String = ""
    var messageTxt: String = ""
    var cancelTxt: String = ""
    var okTxt: String = ""
    var confirmationListener: IConfirmationListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view: View = inflater.inflate(R.layout.dilaog_confirmation, container)

        // Empty listener so that clicks on the root view are consumed.
        view.setOnClickListener { }
        // Back presses and taps outside therefore do not close the dialog.
        isCancelable = false
        val colorDrawable = ColorDrawable(Color.rgb(0, 0, 0))
        // An alpha of 210 out of 255 makes the black backdrop about 82% opaque.
        colorDrawable.alpha = 210
        view.background = colorDrawable
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!ValidUtils.isNullOrEmptyString(cancelTxt)) {
            val cancelBtn =
                requireView().findViewById<MontserratRegularButton>(R.id.cancelBtn)
            cancelBtn.text = cancelTxt
        }
        if (!ValidUtils.isNullOrEmptyString(messageTxt)) {
            val messageTextView =
                requireView().findViewById<SfuiTextView>(R.id.messageTextView)
            // The heading and message go through CommonUtils.setString before display, while
            // button labels are set as plain strings.
            messageTextView.text = CommonUtils.setString(messageTxt)
        }
        if (!ValidUtils.isNullOrEmptyString(headingTxt)) {
            val headerTextView =
                requireView().findViewById<SfuiBoldTextView>(R.id.headerTextView)
            headerTextView.text = CommonUtils.setString(headingTxt)
        }

        if (!ValidUtils.isNullOrEmptyString(okTxt)) {
            val continueBtn =
                requireView().findViewById<MontserratRegularButton>(R.id.continueBtn)
            continueBtn.text = okTxt
        }
    }

    fun setOKTxt(okTxt: String) {
        this.okTxt = okTxt
    }

    /**
     * This runs after onViewCreated, so requireView() has a view here, and both buttons are routed
     * to onClick below.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val cancelBtn =
            requireView().findViewById<MontserratRegularButton>(R.id.cancelBtn)
        cancelBtn.setOnClickListener(this)
        val continueBtn =
            requireView().findViewById<MontserratRegularButton>(R.id.continueBtn)
        continueBtn.setOnClickListener(this)
    }

    fun cancelTxt(cancelStr: String) {
        cancelTxt = cancelStr
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.cancelBtn -> {
                continueProcess()
            }
            R.id.continueBtn -> {
                confirmationListener?.onCancelProcess()
            }
        }
    }

    fun messageTxt(messageTxt: String) {
        this.messageTxt = messageTxt
    }

    private fun continueProcess() {
        confirmationListener?.onContinueProcess()
    }

    /**
     * Replaces any earlier listener. While none is set, the safe calls in onClick make taps do
     * nothing.
     */
    fun addConfirmationListener(confirmationListener: IConfirmationListener) {
        this.confirmationListener = confirmationListener
    }

    interface IConfirmationListener {
        fun onContinueProcess()
        fun onCancelProcess()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /**
         * For this named class, canonicalName is its fully qualified name.
         */
        val TAG = ConfirmationDialog::class.java.canonicalName
    }
}
