/*
 * Shared adapter state for lists that mix real items with an empty-state placeholder. Items live
 * in objList, which setData replaces and notifyDataSetChanged(list) replaces and refreshes.
 * getItemViewType tells rows apart by checking whether an item is an EmptyObj. Click, long-click
 * and edit/delete/detail/preview callbacks are held as fields for subclasses to call.
 */
package com.ia.share.module.base

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.ia.share.module.iface.OnItemClickListener
import com.ia.share.module.iface.OnLongItemClickListener

/**
 * Base RecyclerView Adapter class
 */
abstract class BaseRecycler : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var inflater: LayoutInflater? = null
    var mContext: Context? = null
    var objList: MutableList<Any> = ArrayList()
    var mOnItemClickListener: OnItemClickListener? = null
    var mOnLongItemClickListener: OnLongItemClickListener? = null
    @JvmField protected var eventAction: OnEventAction? = null

    interface OnEventAction {
        fun onDelete(`object`: Any, position: Int)
        fun onEdit(`object`: Any, position: Int)
        fun onDetail(`object`: Any, action: Int)
        fun onFilePreview(url:String, localPath: String)
    }
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // An EmptyObj item gets EMPTY_TYPE and any other item gets LIST_TYPE. For example, a list
        // holding one EmptyObj yields type 1 at position 0.
        return if(objList[position] is EmptyObj) EMPTY_TYPE else LIST_TYPE
    }

    fun setEventAction(eventAction: OnEventAction) {
        this.eventAction = eventAction
    }

    override fun getItemCount(): Int {
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {


    }

    /**
     * Inner class, so an instance can only be made from an adapter instance.
     */
    inner class EmptyObj
    fun populateEmptyView(holder: EmptyHolderView, position: Int, obj: EmptyObj) {

    }


    fun setData(list: MutableList<Any>) {
        // The list is cleared and refilled in place, so the objList reference itself never
        // changes.
        objList.clear()
        objList.addAll(list)
    }


    fun notifyDataSetChanged(list: MutableList<Any>) {
        setData(list)
        // Refreshes every row, because the whole list may have changed.
        this.notifyDataSetChanged()
    }

    companion object {
        val EMPTY_TYPE  = 1
        val LIST_TYPE  = 2
    }

}
