/*
 * Shows a numbered list of question-and-answer pairs in a RecyclerView, with each answer hidden
 * until its question is tapped. The constructor passes the list to BaseRecycler's setData.
 * getItemCount puts an EmptyObj into objList when the list is empty, so at least one row always
 * exists. onCreateViewHolder and onBindViewHolder send that placeholder to the empty layout and
 * every FAQModel to the FAQ cell. Row taps and long presses are passed on by layout position to
 * the listeners held in BaseRecycler.
 */
package com.ia.share.module.kpi.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ia.share.module.R
import com.ia.share.module.base.BaseRecycler
import com.ia.share.module.base.EmptyHolderView
import com.ia.share.module.kpi.model.FAQModel
import com.ia.share.module.views.SfuiTextView

class FAQAdapter(pContext: Context, pObj: List<FAQModel>): BaseRecycler() {

    init {
        mContext = pContext
        setData(pObj as MutableList<Any>)
        inflater = LayoutInflater.from(pContext)
    }

    override fun getItemCount(): Int {
        // This changes the backing list itself: an empty list gets one EmptyObj, so the count is
        // never below 1 and that single position shows the empty view.
        if (objList.size < 1) objList.add(EmptyObj())
        return objList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType == EMPTY_TYPE) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.empty_view, parent, false)
            EmptyHolderView(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.view_faq_cell_, parent, false)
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
            populateView(primaryHolder, position, obj as FAQModel)
        }
    }

    private fun populateView(holder: PrimaryViewHolder, position: Int, faq: FAQModel) {
        // The answer is hidden on every bind because holders are recycled; without this, a reused
        // row that had been expanded would open another question's answer.
        holder.answerTV.visibility = View.GONE
        // Numbering starts at 1: position 0 shows the question string resource and the number 1 in
        // bold, then the question text, all parsed as HTML.
        holder.questionTV.text = Html.fromHtml("<b>" + mContext!!.getString(R.string.question) + "${position+ 1}: </b> ${faq.question}")
        holder.answerTV.text = Html.fromHtml(faq.answer)
        // Tapping the question shows or hides its answer
        holder.questionTV.setOnClickListener {
            if(holder.answerTV.visibility == View.GONE) holder.answerTV.visibility = View.VISIBLE
            else holder.answerTV.visibility = View.GONE
        }
    }

    inner class PrimaryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnLongClickListener {
        val questionTV: SfuiTextView = itemView.findViewById(R.id.questionTV)
        val answerTV: SfuiTextView = itemView.findViewById(R.id.answerTV)

        init {
            itemView.setOnClickListener(this)
            itemView.setOnLongClickListener(this)
        }

        override fun onClick(v: View) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener?.onItemClick(v, layoutPosition)
            }
        }

        override fun onLongClick(v: View): Boolean {
            if (mOnLongItemClickListener != null) {
                mOnLongItemClickListener?.onLongItemClick(v, layoutPosition)
            }

            // Returning false leaves the long press unconsumed, even after the listener has run.
            return false
        }
    }
}
