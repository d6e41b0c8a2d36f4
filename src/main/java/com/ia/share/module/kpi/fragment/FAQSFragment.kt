/*
 * Loads questions and answers for one system name through FAQSViewModel and lists them in a
 * RecyclerView. apply puts the name into the arguments and onCreate reads it back. onViewCreated
 * sets up the view model and an empty adapter, then onActivityCreated sends the request.
 * onFaqsSuccess replaces the list when the result arrives, and getTextForSpeak reads that same
 * list.
 */
package com.ia.share.module.kpi.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.ia.share.module.R
import com.ia.share.module.base.BaseFragment
import com.ia.share.module.data.model.kpi.FAQ
import com.ia.share.module.kpi.adapter.FAQAdapter
import com.ia.share.module.kpi.model.FAQModel
import com.ia.share.module.kpi.viewmodel.FAQSViewModel

class FAQSFragment : BaseFragment() {

    private var localContext: Context? = null
    private var faqAdapter: FAQAdapter? = null
    private val list = ArrayList<FAQModel>()

    /**
     * Set only when the arguments hold ARG_SYSTEM; the !! in callAPi needs it to be non-null.
     */
    private var systemName: String? = null

    private lateinit var viewModel: FAQSViewModel

    /**
     * Clears the shared buffer first, then appends a comma after every question and every answer,
     * so two entries give "q1,a1,q2,a2,". The returned buffer is the shared one, not a copy.
     */
    fun getTextForSpeak() : StringBuffer {
        stringBuffer.delete(0, stringBuffer.length)
        for (iaKpi :FAQModel in list) {
            stringBuffer.append(iaKpi.question)
            stringBuffer.append(",")
            stringBuffer.append(iaKpi.answer)
            stringBuffer.append(",")
        }
        return stringBuffer
    }

    companion object {
        val TAG = FAQSFragment::class.java.canonicalName
        private const val ARG_SYSTEM = "arg_system"

        /**
         * Placing the name in the arguments Bundle keeps it available when the system recreates
         * the fragment.
         */
        @Synchronized
        fun apply(valSystem: String) : Fragment {
            val fragment = FAQSFragment()
            val args = Bundle()
            args.putString(ARG_SYSTEM, valSystem)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! means the fragment must be created with arguments, as apply does.
        if (arguments!!.containsKey(ARG_SYSTEM)) {
            systemName = arguments!!.getString(ARG_SYSTEM)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        localContext = container!!.context
        return inflater.inflate(R.layout.fragment_faqs_, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model gets this fragment and registers it as an observer here, before
        // onActivityCreated sends the request; the lateinit must be set before callAPi runs.
        viewModel = ViewModelProviders.of(this).get(FAQSViewModel::class.java)
        viewModel.fragment = this
        viewModel.addObserver(this)
        // Starts empty; items arrive only through onFaqsSuccess.
        list.clear()

        requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.layoutManager = verticalLayoutManager
        faqAdapter = FAQAdapter(localContext!!, list)
        requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.adapter = faqAdapter
        faqAdapter!!.notifyDataSetChanged()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        callAPi()

    }

    private fun callAPi() {
        // "ec" is sent as the "General Questions" category, and any other name is passed as is,
        // e.g. "x" requests "x".
        if (systemName == "ec")
            viewModel.faqsDetail("General Questions")
        else
            viewModel.faqsDetail(systemName!!)
    }

    override fun onRestCallFail(errorMsg: String) {
    }

    override fun onLoadingStart() {
    }

    override fun onLoadingStop() {

    }

    override fun backPressCall() {

    }

    /**
     * Replaces the whole list rather than appending, so repeated results do not pile up; the
     * adapter receives the list cast to MutableList<Any>.
     */
    fun onFaqsSuccess(faq: FAQ) {
        list.clear()
        list.addAll(faq.faqAnsQuesList)
        faqAdapter?.notifyDataSetChanged(list as MutableList<Any>)
    }
}
