/*
 * Shows the FAQ list for one system. The factory stores the system name in the fragment arguments,
 * and onCreate reads it back. onActivityCreated then asks a fragment-scoped FaqViewModel for that
 * system's FAQ data and observes it. Each emitted FAQ object goes to setAdapter, which builds a
 * RecyclerView adapter that binds each question and answer into a cell layout.
 */
package com.ia.share.module.kpi.latest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.ia.share.module.R
import com.ia.share.module.data.model.kpi.FAQ
import com.ia.share.module.databinding.ViewFaqCellBinding
import com.ia.share.module.kpi.latest.adapter.GenericAdapter
import com.ia.share.module.kpi.latest.viewModel.FaqViewModel
import com.ia.share.module.kpi.model.FAQModel

class FaqFragment : CommonFragment() {
    private lateinit var viewModel: FaqViewModel
    private var systemName: String? = null

    companion object {
        val TAG = FaqFragment::class.java.canonicalName
        private const val ARG_SYSTEM = "arg_system"

        @Synchronized
        fun apply(valSystem: String): Fragment {
            val fragment = FaqFragment()
            val bundle = Bundle()

            bundle.putString(ARG_SYSTEM, valSystem)
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments is forced non-null, so creating this fragment without the factory throws here.
        // A bundle without the key leaves systemName null.
        if (arguments!!.containsKey(ARG_SYSTEM)) systemName = arguments!!.getString(ARG_SYSTEM)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_faq, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(FaqViewModel::class.java)

        // systemName!! throws if the argument was absent. Observing with the fragment as lifecycle
        // owner stops updates once the fragment is destroyed.
        viewModel.faqsDetail(systemName!!)?.observe(this, object : Observer<FAQ> {
            override fun onChanged(it: FAQ) {
                setAdapter(it.faqAnsQuesList)
            }
        })
    }

    private fun setAdapter(listofFaq: List<FAQModel?>?) {
        if (listofFaq != null) {
            // Every emission installs a new adapter in place of the previous one, while a null
            // list leaves the current adapter untouched.
            requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = object : GenericAdapter<FAQModel, ViewFaqCellBinding>(activity, listofFaq) {
                override fun getLayoutResId(): Int = R.layout.view_faq_cell

                override fun onBindData(model: FAQModel, position: Int, dataBinding: ViewFaqCellBinding) {
                    dataBinding.run {
                        questionTV.text = model.question
                        answerTV.text = model.answer
                    }
                }

                override fun onItemClick(model: FAQModel, position: Int) {
                }
            }
        }
    }
}
