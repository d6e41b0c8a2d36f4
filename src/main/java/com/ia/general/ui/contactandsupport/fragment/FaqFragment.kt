/*
 * Shows the FAQ list: a loading placeholder first, then the items HomeViewModel publishes through
 * faqLiveData after getFaq is called for the General Questions group. Loading starts in
 * onActivityCreated and runs again on every pull-to-refresh. A result or an errorMessage emission
 * stops the refresh spinner. Every call goes through binding.viewModel, so onViewCreated must set
 * it first.
 */
package com.ia.general.ui.contactandsupport.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.ia.general.R
import com.ia.general.data.model.LoadingModel
import com.ia.general.databinding.FaqFragmentBinding
import com.ia.general.ui.contactandsupport.adapter.FAQAdapter
import com.ia.general.ui.home.viewmodel.HomeViewModel
import com.ia.general.ui.iface.OnItemListener

class FaqFragment : Fragment() {

    companion object {
        fun newInstance(): FaqFragment {
            return FaqFragment()
        }
    }

    private lateinit var binding: FaqFragmentBinding
    private lateinit var viewModel: HomeViewModel
    private var adapter = FAQAdapter()
    /**
     * Refilled on each onViewCreated; clearing it stops a recreated view from showing two
     * placeholders.
     */
    var list = arrayListOf<Any>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.faq_fragment,
            container,
            false
        )
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProviders.of(this).get(HomeViewModel::class.java)
        binding.viewModel = viewModel


        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        binding.pullToRefresh.setOnRefreshListener {
            loadFAQ()
        }

        list.clear()
        // A single LoadingModel row stands in until faqLiveData delivers the real items.
        list.add(LoadingModel())

        adapter.update(list)
        binding.recyclerView.adapter = adapter

        adapter.addListener(object : OnItemListener {
            override fun onClick(position: Int, obj: Any) {

            }

            override fun onRetry() {
            }

        })

        initListener()
    }

    private fun initListener() {

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a rebuilt view gets no duplicate callbacks.
        binding.viewModel?.errorMessage?.observe(viewLifecycleOwner, Observer {
            // On error only the spinner stops; the list keeps what it showed, placeholder
            // included.
            binding.pullToRefresh.isRefreshing = false
        })
        binding.viewModel?.faqLiveData?.observe(viewLifecycleOwner, Observer {
            binding.pullToRefresh.isRefreshing = false
            // The emitted list replaces whatever the adapter held, including the LoadingModel row.
            adapter.update(it)
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // By this point onViewCreated has set binding.viewModel; if it were still null, the safe
        // call in loadFAQ would skip the request.
        loadFAQ()
    }

    private fun loadFAQ() {
        binding.viewModel?.getFaq(viewLifecycleOwner,"General Questions")
    }
}
