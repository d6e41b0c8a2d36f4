package com.ia.general.ui.dialogs

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View

abstract class BaseDialogHelper {

    var dialog: AlertDialog? = null
    var cancelable = true // By default is True
    var isBackGroundTransparent = true // By default is True

    abstract val builder: AlertDialog.Builder

    abstract val dialogView: View

    // Sets the action run when the dialog is cancelled.
    fun onCancelListener(func: () -> Unit): AlertDialog.Builder =
        builder.setOnCancelListener { func() }

    /**
     * Set cancelable and isBackGroundTransparent before calling this. Changes made afterwards do
     * not reach a dialog that has already been created.
     */
    fun create(): AlertDialog {
        dialog = builder.setCancelable(cancelable).create()
        if (isBackGroundTransparent)
            // Clears the default window background so only the inflated layout shows.
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog!!
    }

}
