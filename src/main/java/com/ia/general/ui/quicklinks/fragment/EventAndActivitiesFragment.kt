/*
 * Shows a list of events and activities with pull-to-refresh. onCreateView inflates the binding.
 * onViewCreated then builds the adapter and view model, wires the toolbar, shows one loading row
 * and calls initListener to observe the view model's error and event LiveData. onActivityCreated
 * runs afterwards, so those observers are already in place when stored events are loaded and fresh
 * ones are requested. Both observers stop the refresh spinner, but only event data replaces the
 * list. The toolbar start button and back press both notify the host HomeListener.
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
import com.ia.general.data.model.EventModel
import com.ia.general.data.model.LoadingModel
import com.ia.general.databinding.EventActivityFragmentBinding
import com.ia.general.ui.base.BaseFragment
import com.ia.general.ui.home.listener.HomeListener
import com.ia.general.ui.iface.OnItemListener
import com.ia.general.ui.quicklinks.adapter.EventActivityAdapter
import com.ia.general.ui.quicklinks.viewmodel.QuickLinkViewModel
import com.ia.share.module.uikits.AppToolBarView

class EventAndActivitiesFragment : BaseFragment() {

    /**
     * Holds only the loading placeholder. Events from the LiveData go straight to the adapter
     * rather than into this list.
     */
    var list = ArrayList<Any>()
    private lateinit var binding: EventActivityFragmentBinding
    private lateinit var viewModel: QuickLinkViewModel
    private var adapter : EventActivityAdapter? = null
    /**
     * Set only by newInstance. A fragment built any other way, as on recreation, reaches its
     * host through homeListener.
     */
    lateinit var listener: HomeListener

    /** The listener, or after recreation the HomeListener that hosts this fragment. */
    private fun homeListener(): HomeListener? =
        if (::listener.isInitialized) listener else parentFragment as? HomeListener

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.event_activity_fragment, container, false
        )
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment is not attached to a context.
        adapter = EventActivityAdapter(context!!)
        // The view model is scoped to this fragment, not to the activity.
        viewModel = ViewModelProviders.of(this).get(QuickLinkViewModel::class.java)
        binding.viewModel = viewModel
        binding.toolBarView.setTittle(resources.getString(R.string.event_and_activities))
        binding.toolBarView.setActionListener(object : AppToolBarView.IActionListener {
            override fun onAction(action: AppToolBarView.ActionValue) {

                when (action) {
                    // If no HomeListener is found, the press is ignored.
                    AppToolBarView.ActionValue.START_PRESS 		-> { homeListener()?.onCurrentViewWithEvent()	    }
                    AppToolBarView.ActionValue.END_PRESS 		->{ }
                    AppToolBarView.ActionValue.VOICE_CALL 		->{ }

                }
            }
        })
        // The fragment instance can outlive its view, so clearing first keeps a recreated view
        // from showing two loading rows.
        list.clear()
        list.add(LoadingModel())
        adapter?.update(list)
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // A refresh only re-requests the API; it does not reload the database.
        binding.pullToRefresh.setOnRefreshListener {getAPI()}

        binding.recyclerView.adapter = adapter
        adapter?.addListener(object : OnItemListener {
            override fun onClick(position: Int, obj: Any) {
               val data = obj as EventModel
            }

            override fun onRetry() {}
        })

        initListener()
    }

    private fun initListener() {

        // An error only stops the spinner, so the list keeps whatever it showed before, possibly
        // the loading row.
        binding.viewModel?.errorMessage?.observe(
            viewLifecycleOwner
            ,
            Observer {
                binding.pullToRefresh.isRefreshing = false
            })

        binding.viewModel?.eventLiveData?.observe(
            viewLifecycleOwner
            ,
            Observer {
                binding.pullToRefresh.isRefreshing = false
                // The new list replaces everything, including the loading row.
                adapter?.update(it)
            })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // viewLifecycleOwner is valid here because onCreateView has already returned a view.
        binding.viewModel?.getAllEventFromDatabase(viewLifecycleOwner)
        getAPI()
    }

    override fun backPressCall() {
        super.backPressCall()
        homeListener()?.onCurrentViewWithEvent()
    }

    private fun getAPI() {
        // Language code sent to the API: 1 for Arabic, 2 otherwise
        val lang : Int = if(isArabicLang()){
            1
        }else{
            2
        }
        binding.viewModel?.getIAEventsInfo(viewLifecycleOwner, lang)
    }

    companion object {
        /**
         * The listener is assigned directly after construction, so it is not restored if the
         * system recreates the fragment.
         */
        fun newInstance(listener: HomeListener): EventAndActivitiesFragment {
            val fragment = EventAndActivitiesFragment()
            fragment.listener = listener
            return fragment
        }
    }
}
