/*
 * Shows a chat-bot menu AlertDialog whose seven clickable views each get an optional action
 * through a dedicated setter. The builder holds the inflated layout from construction. The caller
 * configures the listeners and then calls create from BaseDialogHelper, which stores the dialog
 * that each listener later dismisses.
 */
package com.ia.general.ui.dialogs

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.ia.general.R

class IAChatBotDialog(context: Context) : BaseDialogHelper() {

    override val dialogView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.view_chat_bot, null)
    }

    /**
     * Reading dialogView here inflates the layout while the object is constructed, before any of
     * the lazy view lookups below.
     */
    override val builder: AlertDialog.Builder = AlertDialog.Builder(context).setView(dialogView)

    /**
     * Bound to the layout's rootView, so a tap that reaches that view runs the close action and
     * dismisses the dialog.
     */
    private val closeIcon: RelativeLayout by lazy { dialogView.findViewById(R.id.rootView) }
    private val liveChatIcon: TextView by lazy { dialogView.findViewById(R.id.lblLiveChat) }
    private val callUsIcon: TextView by lazy { dialogView.findViewById(R.id.lblCallUs) }
    private val feedbackIcon: TextView by lazy { dialogView.findViewById(R.id.lblFeedBack) }
    private val whatsNewIcon: TextView by lazy { dialogView.findViewById(R.id.lblWhatNew) }
    private val contactIcon: TextView by lazy { dialogView.findViewById(R.id.lblContact) }
    private val btnTryNow: TextView by lazy { dialogView.findViewById(R.id.lblTryNow) }

    // Methods for configuring actions for each icon.
    fun closeIconClickListener(func: (() -> Unit)? = null) {
        setClickListenerToDialogIcon(closeIcon, func)
    }

    fun liveChatIconClickListener(func: (() -> Unit)? = null) {
        setClickListenerToDialogIcon(liveChatIcon, func)
    }

    fun whatsNewIconClickListener(func: (() -> Unit)? = null) {
        setClickListenerToDialogIcon(whatsNewIcon, func)
    }

    fun contactIconClickListener(func: (() -> Unit)? = null) {
        setClickListenerToDialogIcon(contactIcon, func)
    }

    fun feedbackIconClickListener(func: (() -> Unit)? = null) {
        setClickListenerToDialogIcon(feedbackIcon, func)
    }

    fun callUsIconClickListener(func: (() -> Unit)? = null) {
        setClickListenerToDialogIcon(callUsIcon, func)
    }

    fun tryNowButtonClickListener(func: (() -> Unit)? = null) {
        setClickListenerToDialogIcon(btnTryNow, func)
    }

    private fun setClickListenerToDialogIcon(view: View, func: (() -> Unit)?) {
        view.setOnClickListener {
            if (func != null)
                func()
            // Dismissal happens whether or not an action was given; before create has run, the
            // dialog field is null and only the action runs.
            dialog?.dismiss()
        }
    }

}
