/*
 * Shows the detail screen for one service category: a title in the current language, a read-only
 * star rating and a list of sections that the view model loads by service code. onViewCreated
 * wires everything: it gets a BusinessServiceViewModel, puts a single loading row in the adapter,
 * requests the detail and observes serviceCardDetailMapData, whose map renderServiceData turns
 * into an ordered list of section keys for ServicesDetailAdapter. For service code "901" it also
 * requests complaint counts and shows four count labels; for any other code they stay hidden. Both
 * the toolbar start action and a back press return through HomeListener.onMServices.
 */
package com.ia.general.ui.mservices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ia.general.R
import com.ia.general.data.model.BusinessSystemCategoryModel
import com.ia.general.data.model.LoadingModel
import com.ia.general.databinding.MServicesDetailFragmentBinding
import com.ia.general.ui.base.BaseFragment
import com.ia.general.ui.home.listener.HomeListener
import com.ia.general.ui.iface.OnItemServiceDetailListener
import com.ia.general.ui.mservices.adapter.ServicesDetailAdapter
import com.ia.general.ui.mservices.model.MServiceData
import com.ia.general.ui.mservices.viewmodel.BusinessServiceViewModel
import com.ia.general.ui.views.Utils
import com.ia.share.module.uikits.AppToolBarView

class ServicesDetailFragment : BaseFragment() {
    private lateinit var binding: MServicesDetailFragmentBinding
    private lateinit var businessServiceViewModel: BusinessServiceViewModel
    lateinit var serviceCard: BusinessSystemCategoryModel
    lateinit var listener: HomeListener

    /**
     * serviceCard and listener are lateinit. Reading them in onViewCreated or backPressCall before
     * they are set throws UninitializedPropertyAccessException. serviceCard is kept in the
     * arguments too, so a fragment that the system recreates has it again in onCreate.
     */
    companion object {
        private const val SERVICE_CARD_KEY = "serviceCard"

        fun newInstance(
            serviceCard: BusinessSystemCategoryModel, listener: HomeListener
        ): ServicesDetailFragment {
            val fragment = ServicesDetailFragment()
            fragment.serviceCard = serviceCard
            fragment.listener = listener
            fragment.arguments = bundleOf(SERVICE_CARD_KEY to serviceCard)
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments lack the key, let does nothing and serviceCard keeps whatever
        // newInstance assigned.
        arguments?.getParcelable<BusinessSystemCategoryModel>(SERVICE_CARD_KEY)?.let { serviceCard = it }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.m_services_detail_fragment,
            container,
            false
        )
        // With a lifecycle owner set, LiveData bound in the layout expressions can update the
        // views.
        binding.lifecycleOwner = this
        return binding.root
    }

    /**
     * The adapter belongs to the fragment instance, not to the view, so the same adapter is
     * attached again each time the view is created.
     */
    private val adapter = ServicesDetailAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so the same view model comes back across configuration changes
        // while the fragment lives.
        businessServiceViewModel = ViewModelProviders.of(this).get(
            BusinessServiceViewModel::class.java
        )
        binding.businessServiceViewModel = businessServiceViewModel
        binding.toolBarView.setTittle(resources.getString(R.string.m_services))
        requireView().findViewById<AppToolBarView>(R.id.toolBarView)
            .setEnableVoiceMode(isVoiceModeEnable)
        binding.toolBarView.setActionListener(object : AppToolBarView.IActionListener {
            override fun onAction(actionValue: AppToolBarView.ActionValue) {
                if (actionValue == AppToolBarView.ActionValue.START_PRESS) {
                    listener.onMServices()
                }
                if (actionValue == AppToolBarView.ActionValue.VOICE_CALL) {
                    startTextToSpeechPlayback(binding.homeRL)
                }
            }
        })

        var title = if (isArabicLang()) serviceCard.aRTitle else serviceCard.eNTitle
        // A missing title in the chosen language falls back to an empty label.
        title = title ?: ""
        binding.labelServiceCategory.setText(title)
        // The server's Average is already the mean of the votes: it is the star count (truncated
        // by toInt, so 4.3 shows 4). A service without votes shows none.
        val average: Double? = serviceCard.rattingInfo?.average?.toDoubleOrNull()
        binding.ratingBar.setRating(average?.toInt() ?: 0)
        binding.ratingBar.setDisable(true)
        binding.ratingBar.drawRatingViews()
        // The request goes out before initListener registers observers; LiveData hands its latest
        // value to an observer once it becomes active, so a result that is already there still
        // reaches renderServiceData.
        binding.businessServiceViewModel?.getServicesDetail(
            viewLifecycleOwner,serviceCard.serviceCode
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // context!! throws if the fragment is detached; during onViewCreated it is attached.
        adapter.localContext = context!!
        binding.recyclerView.adapter = adapter
        adapter.notifyDataSetChanged()

        // A one-item list holding a LoadingModel is shown until renderServiceData passes the
        // section keys to the adapter.
        val updateList = arrayListOf<Any>()
        val itemModel = LoadingModel()
        updateList.add(itemModel)
        adapter.update(updateList)
        adapter.addListener(object : OnItemServiceDetailListener {
            override fun onOpenUrl(url: String) {
                showDialog(url)
            }
        })
        initListener()
        // The button opens one of two apps, chosen only by whether the service code equals "901".
        binding.applyFilterBtn.setOnClickListener {applyClick ->
            if(serviceCard.serviceCode == "901") {
                Utils.openIAApplication(
                    context!!, "com.ia.sidrs"
                )
            } else {
                Utils.openIAApplication(
                    context!!, "com.ia.SSLRS"
                )
            }
        }

        // All four count labels start empty and hidden, so they appear only when a non-null count
        // model arrives.
        binding.labelTotalRequestCount.text = ""
        binding.labelTotalRequestTV.text = ""
        binding.labelRequestCompletedCount.text = ""
        binding.labelRequestCompletedTV.text = ""
        binding.labelTotalRequestCount.visibility = View.GONE
        binding.labelTotalRequestTV.visibility = View.GONE
        binding.labelRequestCompletedCount.visibility = View.GONE
        binding.labelRequestCompletedTV.visibility = View.GONE
        // A non-null model reveals all four labels and writes the mobile count and the web count
        // into the TV labels; a null model leaves them hidden.
        binding.businessServiceViewModel?.complaintsCountLiveData?.observe(viewLifecycleOwner, Observer { model ->
            model?.let {
                binding.labelTotalRequestCount.visibility = View.VISIBLE
                binding.labelTotalRequestTV.visibility = View.VISIBLE
                binding.labelRequestCompletedCount.visibility = View.VISIBLE
                binding.labelRequestCompletedTV.visibility = View.VISIBLE
                binding.labelTotalRequestTV.text = model.complaintsMobileCount.toString()
                binding.labelRequestCompletedTV.text = model.complaintsWebCount.toString()
            }
        })

        // Only code "901" requests the counts and sets the caption texts that sit beside the
        // numbers filled in by the observer above.
        if(serviceCard.serviceCode == "901") {
            binding.businessServiceViewModel?.getComplaintsCount(viewLifecycleOwner)
            binding.labelTotalRequestCount.text = resources.getString(R.string.m_service_count)
            binding.labelRequestCompletedCount.text = resources.getString(R.string.e_service_count)
        } else {
            binding.labelTotalRequestCount.visibility = View.GONE
            binding.labelTotalRequestTV.visibility = View.GONE
            binding.labelRequestCompletedCount.visibility = View.GONE
            binding.labelRequestCompletedTV.visibility = View.GONE
        }
    }

    /**
     * Base handling runs first, then the listener takes the user back to the services list.
     */
    override fun backPressCall() {
        super.backPressCall()
        listener.onMServices()
    }

    private fun initListener() {
        businessServiceViewModel.errorMessage?.observe(viewLifecycleOwner, Observer { })
        // Every new map emitted by the view model renders the sections again.
        businessServiceViewModel.serviceCardDetailMapData?.observe(viewLifecycleOwner, Observer { map ->
            renderServiceData(map)
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    // Description, scope and conditions sections are placed first, the rest follow.
    private fun renderServiceData(serviceMap: HashMap<String, ArrayList<MServiceData>>) {
        // The keys are copied into a list so they can be reordered; the map itself is passed to
        // the adapter unchanged.
        val list : ArrayList<String> = arrayListOf()
        val updateList : ArrayList<String> = arrayListOf()
        for (key in serviceMap.keys) {
            list.add(key)
        }
        list.forEach {
            // Matching is case-insensitive, so "service scope" and "SERVICE SCOPE" get the same
            // place.
            if(it.toLowerCase() == "Service Scope".toLowerCase()) {
                // minOf keeps the index within 0..size, so add never throws. Keys arrive in
                // HashMap order; the stable sort below then puts description, scope and
                // conditions first, and the other sections keep their relative order.
                updateList.add(minOf(1, updateList.size), it)
            } else if(it.toLowerCase() == "Service Description".toLowerCase()) {
                updateList.add(0, it)
            } else if(it.toLowerCase() == "Service Conditions".toLowerCase()) {
                updateList.add(minOf(2, updateList.size), it)
            } else {
                updateList.add(it)
            }
        }
        // Worked example: keys arriving as Fees, Service Scope, Service Description build [Fees],
        // then [Fees, Service Scope], then [Service Description, Fees, Service Scope]; ranks 0, 3,
        // 1 sort this to [Service Description, Service Scope, Fees].
        updateList.sortBy {
            when (it.toLowerCase()) {
                "Service Description".toLowerCase() -> 0
                "Service Scope".toLowerCase() -> 1
                "Service Conditions".toLowerCase() -> 2
                else -> 3
            }
        }
        // The adapter gets the whole map and then the ordered keys separately.
        adapter.updateServiceMap(serviceMap)
        adapter.update(updateList)
    }
}
