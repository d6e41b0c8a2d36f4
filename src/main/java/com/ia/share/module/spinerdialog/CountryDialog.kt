/*
 * Shows a blurred, searchable list of countries loaded through ApiController and reports which
 * country the user picks. The fragment keeps one list, lists, which the adapter both displays and
 * filters. When the country LiveData emits, loadValue refills that same list in place and then
 * reapplies the current search text. In single mode a tap dismisses the dialog and hands the
 * country to onSpinnerListener. In multi mode, checkbox taps add or remove entries in adapterMap,
 * keyed by countryId. Callers must set the title and multiSelection before the view is created,
 * because the header and the adapter read them only once.
 */
package com.ia.share.module.spinerdialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ia.share.module.R
import com.ia.share.module.ShareApplication
import com.ia.share.module.controller.ApiController
import com.ia.share.module.data.model.Country
import com.ia.share.module.spinerdialog.base.AppBlurDialogFragment
import com.ia.share.module.utils.LanguageUtil
import com.ia.share.module.utils.LogUtils
import com.ia.share.module.views.SfuiBoldTextView

class CountryDialog : AppBlurDialogFragment() {
    var onDialogListener: OnDialogListener? = null
    var onSpinnerListener: OnSpinnerListener? = null

    var headerTitle: String = ""
    var multiSelection = false
    /**
     * Holds the checked countries, keyed by countryId. It is created in onCreate, so it exists
     * before any row binds, and checking the same id again just overwrites the entry.
     */
    var adapterMap: MutableMap<Long, Country>? = null

    var mMultiSelectorAdapter: MultiSelectorAdapter? = null
    /**
     * This is the shared backing list, and the adapter's filterObject is this same instance. That
     * is why loadValue changes its contents instead of assigning a new list, and why its lock
     * matches the one ValueFilter takes.
     */
    var lists: ArrayList<Country> = ArrayList()


    companion object{
        val TAG =  CountryDialog::class.java.canonicalName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapterMap = HashMap()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout
        val views = inflater.inflate(R.layout.share_dilaog_app_filter, container, false)

        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)

        // A tap anywhere on the root that no child consumes closes the dialog.
        views.setOnClickListener { dismiss() }

        // Black with alpha 210 of 255 is about 82% opaque, so roughly 18% of the screen behind
        // shows through, on top of the blur flag set above.
        val colorDrawable = ColorDrawable(Color.rgb(0, 0, 0))
        colorDrawable.alpha = 210
        views.background = colorDrawable
        return views
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val linearLayoutManager = LinearLayoutManager(ShareApplication.appContext, LinearLayoutManager.VERTICAL,false)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = linearLayoutManager

        requireView().findViewById<SearchView>(R.id.mSearchView).isActivated = true
        requireView().findViewById<SearchView>(R.id.mSearchView).queryHint =getString(R.string.search)
        // Expanding and un-iconifying keep the search field open. The clearFocus call below then
        // leaves the field unfocused when the dialog opens.
        requireView().findViewById<SearchView>(R.id.mSearchView).onActionViewExpanded()
        requireView().findViewById<SearchView>(R.id.mSearchView).isIconified = false
        requireView().findViewById<SearchView>(R.id.mSearchView).clearFocus()
        requireView().findViewById<SearchView>(R.id.mSearchView).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(s: String): Boolean {
                return false
            }

            override fun onQueryTextChange(s: String): Boolean {
                // This relies on initAdapter having run in onActivityCreated. Each keystroke
                // filters the full country list again, not the previous result.
                mMultiSelectorAdapter!!.filter.filter(s)
                return false
            }
        })

        // headerTitle is read only here, so calling setTittle after the view exists does not
        // change the header.
        requireView().findViewById<SfuiBoldTextView>(R.id.headerTitleView).text = headerTitle
    }

    fun setTittle(tittle: String) {
        this.headerTitle = tittle
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Because the list is cleared first, it is always empty at the check below. The progress
        // bar therefore shows, and the list stays hidden, until loadValue delivers data.
        lists.clear()

        initAdapter()

        if (lists.size > 0) {
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
        }
        loadValue()
    }

    private fun loadValue() {
        try {
           // The fragment is the lifecycle owner, so updates stop once it is destroyed. The try
           // covers only the subscription; onChanged runs later, outside it.
           ApiController.instance.getCountriesList().observe(this, object : Observer<List<Country>?> {
                override fun onChanged(response: List<Country>?) {
                    // An empty response, or none (a failed request posts null), only hides the
                    // progress bar and leaves the list hidden.
                    if (!response.isNullOrEmpty()) {
                        // Locks the same object that ValueFilter locks, so a filter pass running
                        // in the background never reads a half-replaced list.
                        synchronized(lists) {
                            lists.clear()
                            lists.addAll(response)
                        }

                        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                        requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
                        mMultiSelectorAdapter!!.notifyDataSetChanged()
                        // Re-running the current query keeps the visible rows consistent with the
                        // search text. With an empty query this points objList back at the full
                        // list.
                        mMultiSelectorAdapter!!.filter.filter(requireView().findViewById<SearchView>(R.id.mSearchView).query)

                    } else {
                        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    }
                }

            })
        } catch (e: Exception) {
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            LogUtils.error(TAG, "Error while calling insurance type list ")
        }
    }

    private fun initAdapter() {
        // The adapter receives lists itself rather than a copy, and it captures the
        // multi-selection flag at this moment, so setMultiSelection has to be called before this.
        mMultiSelectorAdapter = MultiSelectorAdapter(ShareApplication.appContext!!, lists, isMultiSelection())
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mMultiSelectorAdapter
        mMultiSelectorAdapter!!.notifyDataSetChanged()
    }

    private fun isMultiSelection(): Boolean {
        return multiSelection
    }

    /**
     * Passing null throws a NullPointerException through the !! operator.
     */
    fun setMultiSelection(multiSelection: Boolean?) {
        this.multiSelection = multiSelection!!
    }


    /**
     * Binds countries either to checkbox rows or to plain text rows. objList is what is displayed
     * and can be a filtered copy. filterObject always remains the full source list that filtering
     * reads from.
     */
    inner class MultiSelectorAdapter constructor(pContext: Context, pObj: MutableList<Country>, pMultiSelection: Boolean) :
        RecyclerView.Adapter<MultiSelectorAdapter.ViewHolder>(), Filterable {
         var objList: MutableList<Country>?
        private val TAG = MultiSelectorAdapter::class.java.canonicalName
        var mContext: Context? = pContext
        var multiSelection = pMultiSelection
        var filterObject: MutableList<Country>
        var valueFilter: ValueFilter? = null

        /**
         * Created lazily on first use and then reused for every later call.
         */
        override fun getFilter(): Filter {
            if (valueFilter == null) {
                valueFilter = ValueFilter()
            }
            return valueFilter!!
        }

        /**
         * Inserts into whichever list is currently displayed. While a filter is active, that is
         * the filtered copy, not lists.
         */
        fun add(position: Int, pObj: Country) {
            this.objList!!.add(position, pObj)
            notifyItemInserted(position)
        }


        init {
            objList = pObj
            filterObject = pObj
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
            val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.row_chk_box_view, viewGroup, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val obj = objList!![position]

            // Under an Arabic locale the row shows countryNameAr; otherwise it shows
            // countryNameEn.
            val value = if (LanguageUtil.isArabicLang(ShareApplication.appContext!!)) obj.countryNameAr
            else obj.countryNameEn

            if (multiSelection) {
                holder.checkBox!!.text = value
                holder.checkBox!!.visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.bottomView).visibility = View.VISIBLE
                holder.spinnerTxtView!!.visibility = View.GONE
                // The box is reset before adapterMap is checked because a recycled holder keeps
                // the checked state of the country it showed before.
                holder.checkBox!!.setChecked(false)

                if (adapterMap!!.containsKey(obj.countryId )) {
                    holder.checkBox!!.setChecked(true)
                }


                holder.checkBox!!.setOnClickListener{
                    // By the time this listener runs, the box has already toggled. Its new state
                    // decides whether the country is added to or removed from adapterMap, and a
                    // null countryId throws.
                    val isCheck = (it as CheckBox).isChecked
                    if (isCheck) {
                        adapterMap!![obj.countryId!!] = obj
                    } else {
                        adapterMap!!.remove(obj.countryId!!)
                    }

                    holder.checkBox!!.setChecked(isCheck)
                }

            } else {
                holder.spinnerTxtView!!.text = value
                holder.checkBox!!.visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.bottomView).visibility = View.GONE
                holder.spinnerTxtView!!.visibility = View.VISIBLE

                holder.spinnerTxtView!!.setOnClickListener {
                    // The dialog is dismissed before the callback, so the listener runs while the
                    // dialog is already closing.
                    dismiss()
                    if (onSpinnerListener != null) {
                        onSpinnerListener!!.onSingleSelection(obj)
                    }

                }

            }
        }


        override fun getItemCount(): Int {
            return objList!!.size
        }

        inner class ValueFilter : Filter() {
            /**
             * Runs on a background thread. For example, typing "ind" in English compares "IND"
             * with each trimmed name in upper case, so both "India" and "Indonesia" match.
             */
            override fun performFiltering(constraint: CharSequence): Filter.FilterResults {
                val result = Filter.FilterResults()

                val newConstraint = constraint.toString()
                if (newConstraint.length > 0) {
                    val filterList = ArrayList<Country>()
                    synchronized(filterObject) {
                    for (i in filterObject.indices) {
                        // English names match case-insensitively, Arabic names as typed
                        if (!LanguageUtil.isArabicLang(context!!)) {
                            // The trim removes leading and trailing characters whose code is at or
                            // below the space character, and a null English name throws.
                            val str_Value = filterObject[i].countryNameEn!!.trim { it <= ' ' }
                            if (str_Value.toUpperCase().contains(newConstraint.toUpperCase())) {
                                filterList.add(filterObject[i])
                            }
                        } else {
                            val str_Value = filterObject[i].countryNameAr!!.trim { it <= ' ' }
                            // Arabic names are matched with a plain, case-sensitive contains on
                            // the text as typed.
                            if (str_Value.contains(newConstraint)) {
                                filterList.add(filterObject[i])
                            }
                        }
                    }
                    }

                    result.count = filterList.size
                    result.values = filterList
                } else {
                    // An empty query returns the full list itself, so publishing it makes objList
                    // and filterObject the same instance again.
                    result.count = filterObject.size
                    result.values = filterObject
                }

                return result
            }

            override fun publishResults(constraint: CharSequence,results: Filter.FilterResults) {
                // Runs on the main thread, replaces the displayed list as a whole and redraws
                // every row.
                objList = results.values as MutableList<Country>
                notifyDataSetChanged()
            }
        }

        inner class ViewHolder constructor(v: View) : RecyclerView.ViewHolder(v) {
            /**
             * Both casts assume that row_chk_box_view contains these ids with these view types.
             */
            var checkBox: CheckBox? = itemView.findViewById<View>(R.id.chkBoxView) as CheckBox
            var spinnerTxtView: TextView? = itemView.findViewById<View>(R.id.spinnerTxtView) as TextView

        }
    }

    /**
     * Does the same as assigning onSpinnerListener directly, and a later call replaces the earlier
     * listener.
     */
    fun addListener(onSpinnerListener: OnSpinnerListener) {
        this.onSpinnerListener = onSpinnerListener
    }

    interface OnDialogListener {
        fun onDataSelected(position: Int, `object`: Any?, selectedValue: String?);
    }

    interface OnSpinnerListener {
        fun onMultipleSelection(obj: List<Country>)
        fun onCancelProcess()
        fun onSingleSelection(obj: Country)
    }
}
