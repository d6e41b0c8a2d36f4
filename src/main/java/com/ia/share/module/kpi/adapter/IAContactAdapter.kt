/*
 * Shows branch contact cards in a RecyclerView, each with a branch name, address, phone, fax, map
 * image and directions button. Contacts go through BaseRecycler's setData into objList.
 * getItemCount adds an EmptyObj when the list is empty, and the bind step sends that placeholder
 * to the empty layout and each IAContact to populateView. populateView picks the Arabic or English
 * name and address from the application's language and wires the phone and directions taps to an
 * IAEventListener. Those taps report nothing until setEventListener has been called; whole-row
 * clicks go to BaseRecycler's item listeners instead.
 */
package com.ia.share.module.kpi.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ia.share.module.R
import com.ia.share.module.ShareApplication
import com.ia.share.module.base.BaseRecycler
import com.ia.share.module.base.EmptyHolderView
import com.ia.share.module.kpi.model.IAContact
import com.ia.share.module.uikits.ContactLabelTextView
import com.ia.share.module.utils.LanguageUtil
import com.ia.share.module.views.SfuiTextView

class IAContactAdapter(pContext: Context, pObj: List<IAContact>): BaseRecycler() {

    /**
     * This receives phone and map taps. It stays null until setEventListener is called, and taps
     * are ignored while it is null.
     */
    private var eventListener: IAEventListener? = null

    init {
        mContext = pContext
        objList = ArrayList()
        setData(pObj as MutableList<Any>)
        inflater = LayoutInflater.from(pContext)
    }

    override fun getItemCount(): Int {
        // Adds an EmptyObj to the list when it is empty, so a list with no contacts still counts 1
        // and shows one empty row.
        if (objList.size < 1) objList.add(EmptyObj())
        return objList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType == EMPTY_TYPE) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.empty_view, parent, false)
            EmptyHolderView(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.view_contact_cell_, parent, false)
            PrimaryViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val obj = objList[position]
        if (holder.itemViewType == EMPTY_TYPE) {
            val emptyHolder = holder as EmptyHolderView
            populateEmptyView(emptyHolder, position, obj as EmptyObj)
        } else if(holder.itemViewType == LIST_TYPE) {
            val primaryHolder = holder as PrimaryViewHolder
            // Unlike the FAQ adapter, the position is not passed on, because contact rows show no
            // number.
            populateView(primaryHolder, obj as IAContact)
        }
    }

    private fun populateView(holder: PrimaryViewHolder, contact: IAContact) {
        // The language is read from ShareApplication.appContext, not the adapter's mContext; the
        // !! throws if that context or the chosen address is null.
        if(LanguageUtil.isArabicLang(ShareApplication.appContext!!)) {
            holder.branchNameTV.text = contact.branchNameAr
            holder.addressView.setHeaderText(contact.addressAR!!)
        } else {
            holder.branchNameTV.text = contact.branchNameEn
            holder.addressView.setHeaderText(contact.addressEn!!)
        }
        holder.mapViewImg.setBackgroundResource(contact.placeHolder)
        // Fax and phone must also be non-null, or binding throws a NullPointerException.
        holder.faxView.setHeaderText(contact.fax!!)
        holder.phoneView.setHeaderText(contact.phone!!)

        // Listeners are replaced on each bind so that the captured contact matches the row the
        // recycled holder now shows.
        holder.phoneView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if(eventListener != null) eventListener?.onPhone(contact.phone)
            }
        })

        holder.directionBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Latitude and longitude are passed on as the contact's raw, possibly null
                // strings, without parsing.
                if(eventListener != null) eventListener?.onMap(contact.latitude, contact.longitude)
            }
        })
    }

    fun setEventListener(eventListener: IAEventListener) {
        this.eventListener = eventListener
    }

    inner class PrimaryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnLongClickListener {
        val mapViewImg: ImageView = itemView.findViewById(R.id.mapViewImg)
        val directionBtn: Button = itemView.findViewById(R.id.directionBtn)
        val phoneView: ContactLabelTextView = itemView.findViewById(R.id.phoneView)
        val faxView: ContactLabelTextView = itemView.findViewById(R.id.faxView)
        val addressView: ContactLabelTextView = itemView.findViewById(R.id.addressView)
        val branchNameTV: SfuiTextView = itemView.findViewById(R.id.branchNameTV)

        init {
            itemView.setOnClickListener(this)
            itemView.setOnLongClickListener(this)
        }

        override fun onClick(v: View?) {
            if (mOnItemClickListener != null) {
                // Reports itemView rather than the clicked view v, together with the holder's
                // current layout position.
                mOnItemClickListener?.onItemClick(itemView, layoutPosition)
            }
        }

        override fun onLongClick(v: View?): Boolean {
            if (mOnLongItemClickListener != null) {
                mOnLongItemClickListener?.onLongItemClick(itemView, layoutPosition)
            }

            // Returning false leaves the long press unconsumed.
            return false
        }
    }

    /**
     * The host implements this to act on phone and map taps; values arrive as the contact's
     * nullable strings, and the phone field has already been checked non-null during binding.
     */
    interface IAEventListener {
        fun onMap(lat: String?, longi: String?)
        fun onPhone(phoneNo: String?)
    }
}
