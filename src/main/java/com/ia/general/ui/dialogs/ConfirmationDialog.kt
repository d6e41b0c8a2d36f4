/*
 * Builds a two-button confirmation AlertDialog from an inflated layout. Callers use build, whose
 * lambda sets the message and button actions on a fresh instance before create from
 * BaseDialogHelper assigns the dialog field. Each button runs its optional action and then
 * dismisses that dialog.
 */
package com.ia.general.ui.dialogs

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.ia.general.R

class ConfirmationDialog(context: Context) : BaseDialogHelper() {

    override val dialogView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.dilaog_confirmation, null)
    }

    /**
     * Reading dialogView here forces the lazy inflation during construction, so the layout exists
     * before any button lookup.
     */
    override val builder: AlertDialog.Builder = AlertDialog.Builder(context).setView(dialogView)

    val messageTextView: TextView by lazy { dialogView.findViewById(R.id.messageTextView) }
    val continueBtn: Button by lazy { dialogView.findViewById(R.id.continueBtn) }
    val cancelBtn: Button by lazy { dialogView.findViewById(R.id.cancelBtn) }

    // Changes the message text shown in the dialog
    fun setMessage(textMsg: String) {
        messageTextView.text = textMsg
    }

    // Methods for configuring actions for each button.
    fun cancelClickListener(func: (() -> Unit)? = null) {
        setClickListenerToDialogIcon(cancelBtn, func)
    }

    fun continueClickListener(func: (() -> Unit)? = null) {
        setClickListenerToDialogIcon(continueBtn, func)
    }

    private fun setClickListenerToDialogIcon(view: View, func: (() -> Unit)?) {
        view.setOnClickListener {
            if (func != null)
                func()
            // The dialog field is null until create has run, so a click before that runs the
            // action without dismissing.
            dialog?.dismiss()
        }
    }

    companion object {
        fun build(context: Context, func: (ConfirmationDialog.() -> Unit)): AlertDialog {
            val dialog = ConfirmationDialog(context)
            func(dialog)
            return dialog.create()
        }

    }

}
