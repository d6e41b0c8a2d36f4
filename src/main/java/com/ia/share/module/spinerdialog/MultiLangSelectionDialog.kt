/*
 * Shows a dimmed, full-screen dialog that lists every language from LangData as one row each, and
 * marks the row whose code matches langSupport. The caller should set addLang and addItemSelection
 * before the dialog is shown, because the rows read both values when they are built. onViewCreated
 * fills langs, and onActivityCreated then inflates one row per entry into rootView, so these two
 * steps must run in that order. Tapping a row only reports the choice through OnItemSelection and
 * does not dismiss the dialog, while tapping the dimmed background does dismiss it.
 */
package com.ia.share.module.spinerdialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ia.share.module.R
import com.ia.share.module.data.model.LangData
import com.ia.share.module.data.model.LangSupport
import com.ia.share.module.spinerdialog.base.AppBlurDialogFragment

class MultiLangSelectionDialog : AppBlurDialogFragment() {

    companion object {
        val TAG = MultiLangSelectionDialog::class.java.canonicalName
    }

    val langs = arrayListOf<LangSupport>()
    var onItemSelection: OnItemSelection? = null
    var langSupport: LangSupport? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (dialog != null && dialog!!.window != null)
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.multilang_dialog, container, false)

        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
        // This repeats the transparent window background from onCreate using safe calls, so the
        // dimmed layout background set below is what the user sees.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        view.setOnClickListener { dismiss() }
        val cd = ColorDrawable(Color.rgb(0, 0, 0))
        // An alpha of 210 out of 255 makes the black backdrop about 82% opaque.
        cd.alpha = 210
        view.background = cd

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list is cleared before it is refilled, so a recreated view does not list any
        // language twice.
        langs.clear()
        langs.addAll(LangData.getAllLang())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val ctx = context!!
        val inflater = LayoutInflater.from(ctx)

        // This runs after onViewCreated has filled langs, and the layout must contain rootView,
        // because each row is appended to it.
        langs.forEach {
            val view = inflater.inflate(R.layout.lang_row_item, null, false)
            val langCodeTxtView = view.findViewById<View>(R.id.langCodeTv) as TextView
            val selectLangText = view.findViewById<View>(R.id.selectLangTxtView) as TextView
            val selectedView = view.findViewById<View>(R.id.selectionImg) as ImageView

            // langCod must be non-null here or the !! throws; a code such as "en" is shown as
            // "EN".
            langCodeTxtView.text = it.langCod!!.toUpperCase()
            selectLangText.text = "${it.langName}"

            // langCod is already known to be non-null at this point, so a null langSupport matches
            // no row and leaves every row unmarked.
            if (langSupport?.langCod == it.langCod) {
                selectedView.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the image's space, so marked and unmarked rows stay aligned.
                selectedView.visibility = View.INVISIBLE
                selectLangText.setTextColor(Color.BLACK)
            }

            // The current element is copied into a local value so the click listener reports this
            // row's language.
            val support = it
            view.setOnClickListener { onItemSelection?.langSelected(support) }
            this@MultiLangSelectionDialog.view!!.findViewById<LinearLayout>(R.id.rootView).addView(view)
        }


    }

    /**
     * This only stores the value, so the mark appears only if it is called before the rows are
     * built.
     */
    fun addLang(langSupport: LangSupport?) {
        this.langSupport = langSupport
    }

    fun addItemSelection(onItemSelection: OnItemSelection) {
        this.onItemSelection = onItemSelection
    }


    /**
     * The caller implements this to receive the LangSupport of the tapped row.
     */
    interface OnItemSelection {
        fun langSelected(langSupport: LangSupport)
    }
}
