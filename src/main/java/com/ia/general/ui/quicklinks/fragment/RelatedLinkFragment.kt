/*
 * Shows a pull-to-refresh list of related links, of type RelatedModel, fetched through
 * QuickLinkViewModel and opens the tapped item's relatedUrl in a dialog. The flow matches the
 * questionnaires screen: a LoadingModel placeholder, observers on errorMessage and
 * relatedLiveData, and a first load in onActivityCreated that pull-to-refresh repeats through
 * getAPI. It differs in three ways: the adapter needs a Context and is built per view, back
 * actions finish the hosting activity, and the first load also calls getAllEventFromDatabase
 * before the network request.
 */
package com.ia.general.ui.quicklinks.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.ia.general.R
import com.ia.general.data.model.LoadingModel
import com.ia.general.data.model.RelatedModel
import com.ia.general.databinding.EventActivityFragmentBinding
import com.ia.general.ui.base.BaseFragment
import com.ia.general.ui.iface.OnItemListener
import com.ia.general.ui.quicklinks.adapter.RelatedLinkAdapter
import com.ia.general.ui.quicklinks.viewmodel.QuickLinkViewModel
import com.ia.share.module.uikits.AppToolBarView

class RelatedLinkFragment : BaseFragment() {
    private lateinit var binding: EventActivityFragmentBinding
    private lateinit var viewModel: QuickLinkViewModel
    /**
     * Nullable because the adapter needs a Context and is only built in onViewCreated.
     */
    private var adapter: RelatedLinkAdapter? = null
    var list: ArrayList<Any> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<EventActivityFragmentBinding>(inflater, R.layout.event_activity_fragment, container, false).apply {
            binding = this
            binding.lifecycleOwner = this@RelatedLinkFragment
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // context!! throws if the fragment is not attached; it is attached while onViewCreated
        // runs.
        adapter = RelatedLinkAdapter(context!!)
        viewModel = ViewModelProviders.of(this).get(QuickLinkViewModel::class.java)
        binding.viewModel = viewModel
        binding.toolBarView.setTittle(resources.getString(R.string.realated))
        // Makes the toolbar transparent over the screen's content.
        binding.toolBarView.enableTransparentView()
        binding.toolBarView.setActionListener(object : AppToolBarView.IActionListener {
            override fun onAction(action: AppToolBarView.ActionValue) {
                if (action == AppToolBarView.ActionValue.START_PRESS) {
                    // The start button closes the whole hosting activity, the same as
                    // backPressCall.
                    activity?.finish()
                } else if (action == AppToolBarView.ActionValue.END_PRESS) {
                } else if (action == AppToolBarView.ActionValue.VOICE_CALL) {
                }
            }
        })
        list.clear()
        // The placeholder stays until relatedLiveData emits and replaces it.
        list.add(LoadingModel())
        adapter?.update(list)
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.pullToRefresh.setOnRefreshListener {
            getAPI()
        }
        binding.recyclerView.adapter = adapter
        adapter?.addListener(object : OnItemListener {
            override fun onClick(position: Int, obj: Any) {
                val model: RelatedModel = obj as RelatedModel
                // A null relatedUrl is passed on as an empty string.
                showDialog(model.relatedUrl ?: "")
            }

            override fun onRetry() {
            }
        })
        initListener()
    }

    private fun initListener() {
        // Bound to viewLifecycleOwner, so the observer is removed with the view and is not
        // registered twice after recreation.
        binding.viewModel?.errorMessage?.observe(viewLifecycleOwner, object : Observer<String> {
            override fun onChanged(s: String?) {
                binding.pullToRefresh.isRefreshing = false
            }
        })
        binding.viewModel?.relatedLiveData?.observe(viewLifecycleOwner, object : Observer<List<RelatedModel>> {
            override fun onChanged(list: List<RelatedModel>) {
                binding.pullToRefresh.isRefreshing = false
                // The list replaces the adapter contents, which also removes the placeholder.
                adapter?.update(list)
            }
        })
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both calls run after onViewCreated has set binding.viewModel; if they ran earlier, the
        // safe calls would skip them.
        binding.viewModel?.getAllEventFromDatabase(viewLifecycleOwner)
        getAPI()
    }

    override fun backPressCall() {
        super.backPressCall()
        activity?.finish()
    }

    /**
     * Shared by the first load and pull-to-refresh, so both send the same language id.
     */
    private fun getAPI() {
        // Language id: 1 for Arabic, 2 otherwise
        binding.viewModel?.getRelatedLinks(viewLifecycleOwner, if (isArabicLang()) 1 else 2)
    }


    companion object {
        /**
         * Takes no arguments, because this screen reports back only by finishing its activity.
         */
        fun newInstance(): RelatedLinkFragment = RelatedLinkFragment()
    }

}
