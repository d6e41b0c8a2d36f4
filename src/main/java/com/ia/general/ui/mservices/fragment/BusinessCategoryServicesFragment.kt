/*
 * Shows service categories in a grid and reports taps back to a HomeListener. onViewCreated binds
 * a BusinessServiceViewModel, asks it for services and then subscribes to its
 * businessServiceCategoryData, whose updates stop the refresh spinner and replace the adapter's
 * items. A pull-to-refresh repeats the same request. The listener and category arrive through
 * newInstance and are kept only in fields, so newInstance should be used to create the fragment.
 */
package com.ia.general.ui.mservices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager

import com.ia.general.R
import com.ia.general.data.model.BusinessSystemCategoryModel
import com.ia.general.databinding.EcMServicesFragmentBinding
import com.ia.general.ui.base.BaseFragment
import com.ia.general.ui.home.listener.HomeListener
import com.ia.general.ui.iface.OnItemListener
import com.ia.general.ui.mservices.adapter.MServicesAdapter
import com.ia.general.ui.mservices.viewmodel.BusinessServiceViewModel
import com.ia.general.ui.views.SpacesItemDecoration

class BusinessCategoryServicesFragment : BaseFragment() {

    private lateinit var binding: EcMServicesFragmentBinding
    private lateinit var businessServiceViewModel: BusinessServiceViewModel
    private var businessSystemCategory: BusinessSystemCategoryModel ?= null
    lateinit var  listener:HomeListener

    companion object {
        fun newInstance(listener: HomeListener, businessSystemCategory: BusinessSystemCategoryModel?): BusinessCategoryServicesFragment {
            val fragment = BusinessCategoryServicesFragment()
            fragment.businessSystemCategory = businessSystemCategory
            fragment.listener=listener
            return fragment
        }
    }
    private var adapter= MServicesAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.ec_m_services_fragment, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        businessServiceViewModel = ViewModelProviders.of(this).get(BusinessServiceViewModel::class.java)
        // The view model must be set on the binding before getAllService, because every request
        // goes through binding.businessServiceViewModel with a safe call and would be skipped
        // while it is null.
        binding.businessServiceViewModel = businessServiceViewModel
        getAllService()
        initAdapter()
        initListener()
    }

    private fun initListener() {
        // Observing with viewLifecycleOwner ties the subscription to the view, and each emission
        // serves both the first load and every pull-to-refresh.
        this.binding.businessServiceViewModel?.businessServiceCategoryData?.observe(viewLifecycleOwner, Observer {
            this.binding.pullToRefresh.setRefreshing(false)
            adapter.update(it)
        })
    }

    private fun getAllService() {

        // A missing category selects the sequence-less request; otherwise the category's sequence
        // is sent, with an empty string when categorySequence is null.
        if(businessSystemCategory==null) {
            this.binding.businessServiceViewModel?.getNullAbleServiceSequence(viewLifecycleOwner)
        }else{
            this.binding.businessServiceViewModel?.getByServiceSequence(viewLifecycleOwner,businessSystemCategory!!.categorySequence?:"")
        }

    }

    private fun initAdapter() {
        // Tablets get 4 columns and other devices 3; getContext()!! throws if the fragment is not
        // attached.
        val spanCount = if(isTablet(getContext()!!)) 4 else 3
        binding.recyclerView.layoutManager = GridLayoutManager(getContext(),spanCount)
        binding.recyclerView.addItemDecoration(SpacesItemDecoration(10))
        // Refresh only re-issues the request; the spinner is turned off later by the observer in
        // initListener.
        binding.pullToRefresh.setOnRefreshListener { getAllService() }
        binding.recyclerView.adapter = adapter
        adapter.addListener(object:OnItemListener{
            override fun onClick(position: Int, obj: Any) {

                // The adapter must pass a BusinessSystemCategoryModel here, or the cast throws
                // ClassCastException.
                val item=obj as BusinessSystemCategoryModel
                listener?.onAllServiceDetailView(item)

            }

           override fun onRetry() {
            }

        })

    }

    override fun backPressCall() {
        super.backPressCall()
        // Back navigation hands control to the listener's index 0.
        this.listener.onIndex(0)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

}
