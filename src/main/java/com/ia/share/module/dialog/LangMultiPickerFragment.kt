/*
 * Shows a full-screen language picker dialog whose content panel slides up from the bottom.
 * onCreateView inflates the layout. onViewCreated builds the slide-up controller over slideView
 * and shows it after 300 ms. Then showlang adds one row per entry from LangData.getAllLang into
 * langCellView. selectedCode must be set before the activity-created step, because rows read it
 * only once when built. Tapping a row only reports its LangSupport to the OnItemSelection
 * callback; the dialog closes through a tap on outOfBoxView, which hides the panel and dismisses.
 */
package com.ia.share.module.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.ia.share.module.R
import com.ia.share.module.data.model.LangData
import com.ia.share.module.data.model.LangSupport
import com.ia.share.module.utils.slide.SlideUp
import com.ia.share.module.utils.slide.SlideUpBuilder

class LangMultiPickerFragment : DialogFragment(), View.OnClickListener {

    /**
     * Runs the delayed show of the panel; the no-argument Handler constructor binds to the looper
     * of the thread that creates the fragment.
     */
    internal val handler = Handler()
    /**
     * Built in onViewCreated; the !! uses in onViewCreated and onClick rely on that step having
     * run first.
     */
    private var slideUp: SlideUp? = null
    private var slideView: View? = null
    private var outOfBoxView: View? = null
    /**
     * Receives the tapped language; while it is null, row taps do nothing.
     */
    private var onItemSelection: OnItemSelection? = null

    fun getSlideView(): View? {
        return slideView
    }

    fun setSlideView(slideView: View?) {
        this.slideView = slideView
    }

    fun getOutOfBoxView(): View? {
        return outOfBoxView
    }

    fun setOutOfBoxView(outOfBoxView: View?) {
        this.outOfBoxView = outOfBoxView
    }

    fun getOnItemSelection(): OnItemSelection? {
        return onItemSelection
    }

    fun setOnItemSelection(onItemSelection: OnItemSelection?) {
        this.onItemSelection = onItemSelection
    }

    /**
     * Compared with each row's langCod only while rows are built, so changing it after showlang
     * runs does not move the checkmark.
     */
    var selectedCode = ""
        set(selectedCode) {
            field = selectedCode
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removes the title and applies the AppCompat theme; setStyle must run before the dialog
        // is created, which is why it sits in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_AppCompat)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflate the layout for this fragment
        val view: View
        // When hosted as a dialog, the window gets a translucent backdrop and no title bar;
        // requestFeature must come before content is attached. Both branches inflate the same
        // layout.
        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#80000000")))
            dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
            view = inflater.inflate(R.layout.dialog_multi_lang_accessibility, container, false)
        } else {
            view = inflater.inflate(R.layout.dialog_multi_lang_accessibility, container, false)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //Init Views
        outOfBoxView = view.findViewById<View>(R.id.outOfBoxView) as LinearLayout
        slideView = view.findViewById<View>(R.id.slideView) as LinearLayout

        // Init slide up
        slideUp = SlideUpBuilder(slideView).withListeners(object : SlideUp.Listener.Events {
            override fun onVisibilityChanged(visibility: Int) {}

            override fun onSlide(percent: Float) {}
        }).withStartGravity(Gravity.BOTTOM)
                .withLoggingEnabled(false)
                .withGesturesEnabled(false)
                .withStartState(SlideUp.State.HIDDEN)
                .build()
        slideUp!!.setHideKeyboardWhenDisplayed(true)

        outOfBoxView!!.setOnClickListener(this)

        // Shows the panel 300 ms after the view is created, on the handler's thread.
        handler.postDelayed({ slideUp!!.show() }, 300)

    }

    override fun onStart() {
        super.onStart()
        if (dialog != null && dialog!!.window != null) {
            // Makes the dialog window fill the screen in both directions.
            dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        showlang()
    }

    /**
     * Builds one row per language and appends it to langCellView; it never clears the container,
     * so a second call duplicates every row. It needs both context and the fragment view, which
     * exist when it is called from onActivityCreated.
     */
    fun showlang() {
        val allLang = LangData.getAllLang()
        val inflater = LayoutInflater.from(context!!)
        for (support in allLang) {
            val view = inflater.inflate(R.layout.lang_row_item, null, false)
            val langCodeTv = view.findViewById<TextView>(R.id.langCodeTv)
            val selectLangTxtView = view.findViewById<TextView>(R.id.selectLangTxtView)
            val selectionImg = view.findViewById<ImageView>(R.id.selectionImg)
            // A langCod of "en" is shown as "EN". The row matching selectedCode shows
            // selectionImg; the others hide it with INVISIBLE, which keeps its space, and set
            // black text.
            langCodeTv.text = "" + support.langCod.toUpperCase()
            selectLangTxtView.text = "" + support.langName
            if (selectedCode == support.langCod) {
                selectionImg.visibility = View.VISIBLE
            } else {
                selectionImg.visibility = View.INVISIBLE
                selectLangTxtView.setTextColor(Color.BLACK)
            }
            // Each listener captures its own support, and onItemSelection is read at tap time, so
            // a callback set after the rows are built still gets the taps.
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (onItemSelection != null) {
                        onItemSelection!!.langSelected(support)
                    }
                }
            })
            getView()!!.findViewById<LinearLayout>(R.id.langCellView).addView(view)
        }
    }


    /**
     * Only outOfBoxView registers this fragment as its click listener, so this runs on a tap
     * outside the panel: hide the panel, then dismiss.
     */
    override fun onClick(view: View) {
        slideUp!!.hide()
        dismiss()
    }


    /**
     * Same effect as setOnItemSelection, but accepts only a non-null callback.
     */
    fun addItemSelection(onItemSelection: OnItemSelection) {
        this.onItemSelection = onItemSelection
    }

    interface OnItemSelection {
        fun langSelected(langSupport: LangSupport)
    }
}
