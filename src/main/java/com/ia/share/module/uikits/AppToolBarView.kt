/*
 * Builds a toolbar by inflating a header layout into this view, then fills in the title and the
 * start and end icons. Clicks on its buttons are passed to one listener as ActionValue values. The
 * two-argument constructor reads the title and icon IDs from XML attributes before initViews, so
 * initViews can apply them. The voice button stays hidden until setEnableVoiceMode(true) is
 * called.
 */
package com.ia.share.module.uikits

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.ia.share.module.R

class AppToolBarView  : RelativeLayout {

    var startView: ViewGroup? = null
    var endView: ViewGroup? = null
    private var rootView: LinearLayout? = null
    var startBtn: ImageButton? = null
        private set

    private var tittleView: TextView? = null
    private var endBtn: ImageButton? = null
    private var voiceModBtn: ImageButton? = null
    private var tittle = ""
    private var mContext: Context? = null
    /**
     * A value of 0 means no icon, and startItem and endItem ignore it.
     */
    private var startBtnIconID: Int = 0
    private var endBtnIconID: Int = 0

    fun interface IActionListener {
        fun onAction(action: ActionValue)
    }

    enum class ActionValue {
        START_PRESS,
        END_PRESS,
        VOICE_CALL
    }

    /**
     * With no attributes, the title stays empty and both icon IDs stay 0, so the layout's own
     * icons remain.
     */
    constructor(context: Context) : super(context) {
        mContext = context
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.mContext = context
        val array = context.obtainStyledAttributes(attrs, R.styleable.tool_bar, 0, 0)
        tittle = array.getString(R.styleable.tool_bar_tittle) ?: ""
        startBtnIconID = array.getResourceId(R.styleable.tool_bar_start_item_icon, 0)
        endBtnIconID = array.getResourceId(R.styleable.tool_bar_end_item_icon, 0)
        // The attributes are read into fields first, because the typed array can't be used after
        // recycle.
        array.recycle()
        initViews(context)
    }


    private fun initViews(context: Context) {
        //init View
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with this as the root attaches the layout's children to this view, so the
        // findViewById calls below find them.
        inflater.inflate(R.layout.app_header_layout, this)

        //INIT VIEW
        startView = findViewById(R.id.startView) as ViewGroup
        endView = findViewById(R.id.endView) as ViewGroup
        rootView = findViewById(R.id.rootView) as LinearLayout
        tittleView = findViewById(R.id.tittleView) as TextView
        startBtn = findViewById(R.id.startBtn) as ImageButton
        endBtn = findViewById(R.id.endBtn) as ImageButton
        voiceModBtn = findViewById(R.id.voiceModBtn) as ImageButton
        voiceModBtn?.visibility = GONE

        //INIT DATA
        this.setTittle(tittle)
        this.startItem(startBtnIconID)
        this.endItem(endBtnIconID)

        //EVENT
        startBtn?.setOnClickListener {
            // The listener is read when the click happens, so it can be set after construction.
            // Without a listener, clicks do nothing.
            if(actionListener != null) {
                actionListener?.onAction(ActionValue.START_PRESS)
            }
        }

        endBtn?.setOnClickListener {
            if(actionListener != null) {
                actionListener?.onAction(ActionValue.END_PRESS)
            }
        }

        voiceModBtn?.setOnClickListener {
            if(actionListener != null) {
                actionListener?.onAction(ActionValue.VOICE_CALL)
            }
        }

    }

    fun setEnableVoiceMode(enable: Boolean) {
        if(enable == true) {
            voiceModBtn?.visibility = VISIBLE
        } else {
            voiceModBtn?.visibility = GONE
        }

    }

    fun startItem(resourceID: Int) {
        if(resourceID > 0) {
           startBtn?.setImageResource(resourceID)
        }
    }


    /**
     * Unlike startItem, this also makes the end button visible, but only when the ID is positive.
     */
    fun endItem(resourceID: Int) {
        if(resourceID > 0) {
            endBtn?.setImageResource(resourceID)
            endBtn?.visibility = VISIBLE
        }
    }

    fun setTittle(label: String?) {
        if(label != null) {
            tittleView?.setText(label)
        } else {
            tittleView?.setText(label)
        }
    }

    fun enableTransparentView() {
        rootView?.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Only one listener is kept, so each call to setActionListener replaces the previous one.
     */
    private var actionListener: IActionListener? = null

    fun setActionListener(actionListener: IActionListener) {
        this.actionListener = actionListener
    }

}
