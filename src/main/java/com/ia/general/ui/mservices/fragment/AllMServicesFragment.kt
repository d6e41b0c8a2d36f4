/*
 * Shows business services in a searchable grid with pull-to-refresh. newInstance sets the host
 * listener, and onViewCreated then binds BusinessServiceViewModel and wires the adapter and
 * observers. onActivityCreated starts the first load. Each serviceCardData emission replaces the
 * grid contents and stops the refresh spinner. Taps on a card and back presses go to the host
 * listener.
 */
package com.ia.general.ui.mservices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager

import com.ia.general.R
import com.ia.general.data.model.BusinessSystemCategoryModel
import com.ia.general.databinding.AllMFragmentBinding
import com.ia.general.ui.base.BaseFragment
import com.ia.general.ui.home.listener.HomeListener
import com.ia.general.ui.iface.OnItemListener
import com.ia.general.ui.mservices.adapter.MServicesAdapter
import com.ia.general.ui.mservices.viewmodel.BusinessServiceViewModel
import com.ia.general.ui.views.SpacesItemDecoration

class AllMServicesFragment : BaseFragment() {

    private lateinit var binding: AllMFragmentBinding
    private lateinit var businessServiceViewModel: BusinessServiceViewModel
    /**
     * Must be assigned, as newInstance does, before a card tap or back press, since both call it;
     * reading it while unset throws.
     */
    lateinit var listener: HomeListener

    companion object {
        fun newInstance(listener: HomeListener): AllMServicesFragment {
            val fragment = AllMServicesFragment()
            fragment.listener = listener
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.all_m_fragment, container, false)
        // Makes this fragment the lifecycle owner so LiveData-backed expressions in the layout
        // update.
        binding.lifecycleOwner = this
        return binding.root
    }

    private var adapter: MServicesAdapter = MServicesAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the same view model instance is returned again while the
        // fragment lives.
        businessServiceViewModel = ViewModelProviders.of(this).get(BusinessServiceViewModel::class.java)
        binding.businessServiceViewModel = businessServiceViewModel

        // Both helpers read the view model through the binding, so they must run after the
        // assignment above; otherwise their safe calls would silently skip.
        initAdapter()
        initListener()

        binding.searchView.queryHint = resources.getString(R.string.search_hint)
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Clearing the query restores the full list from the local database instead of
                // filtering.
                if (newText.isEmpty()) {
                    binding.businessServiceViewModel?.getServicesFromDb(viewLifecycleOwner)
                } else {
                    binding.businessServiceViewModel?.searchByName(viewLifecycleOwner, isArabicLang(), newText)
                }

                return false
            }
        })
    }

    override fun backPressCall() {
        super.backPressCall()
        listener.onIndex(0)

    }

    private fun initListener() {

        // An error only stops the refresh spinner; nothing is shown to the user here.
        binding.businessServiceViewModel?.errorMessage?.observe(viewLifecycleOwner, Observer {
            binding.pullToRefresh.isRefreshing = false
        })

        binding.businessServiceViewModel?.serviceCardData?.observe(viewLifecycleOwner, Observer {
            binding.pullToRefresh.isRefreshing = false
            adapter.update(it)
        })

    }

    private fun initAdapter() {

        //grid Adapter
        val mSpanCount = if (isTablet(context!!)) 4 else 3
        binding.recyclerView.layoutManager = GridLayoutManager(context, mSpanCount)
        binding.recyclerView.addItemDecoration(SpacesItemDecoration(10))
        binding.pullToRefresh.setOnRefreshListener { loadServices() }
        binding.recyclerView.adapter = adapter
        adapter.addListener(object : OnItemListener {
            override fun onClick(position: Int, obj: Any) {
                // Assumes the adapter passes a BusinessSystemCategoryModel; any other object
                // throws ClassCastException.
                val model = obj as BusinessSystemCategoryModel
                listener.onAllServiceDetailView(model)
            }

            override fun onRetry() {
            }

        })

        // Shows the list the view model already has right away; a null or empty result leaves the
        // grid blank until serviceCardData emits.
        val listPlace = binding.businessServiceViewModel?.getAllBusiness()

        if (!listPlace.isNullOrEmpty()) {
            adapter.update(listPlace)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after onViewCreated, so the binding and viewLifecycleOwner exist when the load
        // starts.
        loadServices()
    }

    private fun loadServices() {

        // Results come back through the serviceCardData observer, which also ends the refresh
        // spinner.
        binding.businessServiceViewModel?.getAllServices(viewLifecycleOwner, 1)
    }
}
