/*
 * Lists publications in a pull-to-refresh RecyclerView backed by QuickLinkViewModel. The list
 * starts with a single LoadingModel row. loadPublications asks the view model for the latest items
 * with a language code; the publishLiveData observer then replaces the adapter contents and stops
 * the spinner, while errorMessage only stops the spinner. Tapping a row opens a dialog with its
 * URL, and both back press and the toolbar start action report to a HomeListener. onViewCreated
 * must run before loadPublications, which reads binding and viewLifecycleOwner.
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
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ia.general.R
import com.ia.general.data.model.LoadingModel
import com.ia.general.data.model.PublicationModel
import com.ia.general.databinding.PublicationFragmentBinding
import com.ia.general.ui.base.BaseFragment
import com.ia.general.ui.home.listener.HomeListener
import com.ia.general.ui.iface.OnItemListener
import com.ia.general.ui.quicklinks.adapter.PublicationsAdapter
import com.ia.general.ui.quicklinks.viewmodel.QuickLinkViewModel
import com.ia.share.module.uikits.AppToolBarView

import java.util.ArrayList

class PublicationFragment : BaseFragment() {

    private lateinit var binding: PublicationFragmentBinding
    private lateinit var viewModel: QuickLinkViewModel

    lateinit var listener: HomeListener

    /**
     * Holds rows of mixed types, starting with a LoadingModel placeholder; it belongs to the
     * fragment, so it outlives each view.
     */
    var list: ArrayList<Any> = ArrayList()
    /**
     * Created with the fragment rather than the view, so the same adapter instance is attached
     * again after the view is recreated.
     */
    private var adapter = PublicationsAdapter()

    companion object {
        // Create this fragment only through newInstance. The listener is lateinit and is read on
        // back press and on the toolbar start action; after recreation a HomeListener host is used.
        fun newInstance(listener: HomeListener): PublicationFragment {
            val fragment = PublicationFragment()
            fragment.listener = listener
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.publication_fragment,
            container,
            false
        )
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(QuickLinkViewModel::class.java)
        // Must be set before initListener, which reaches the view model only through binding.
        binding.viewModel = viewModel

        binding.toolBarView.setTittle(resources.getString(R.string.publications))
        requireView().findViewById<AppToolBarView>(R.id.toolBarView)
            .setEnableVoiceMode(isVoiceModeEnable)
        binding.toolBarView.setActionListener(object : AppToolBarView.IActionListener {
            override fun onAction(action: AppToolBarView.ActionValue) {
                if (action == AppToolBarView.ActionValue.START_PRESS) {
                    notifyListener()
                } else if (action == AppToolBarView.ActionValue.END_PRESS) {
                } else if (action == AppToolBarView.ActionValue.VOICE_CALL) {
                    // The voice action reads aloud starting from the root layout homeRL.
                    startTextToSpeechPlayback(binding.homeRL)
                }
            }
        })

        // Clearing first matters because the list survives view recreation; the single
        // LoadingModel row shows until publishLiveData delivers results.
        list.clear()
        list.add(LoadingModel())
        adapter.update(list)
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Swipe-to-refresh repeats the same fetch; either observer in initListener turns the
        // spinner off.
        binding.pullToRefresh.setOnRefreshListener(object: SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                loadPublications()
            }

        })
        binding.recyclerView.adapter = adapter
        adapter.addListener(object : OnItemListener {
            override fun onClick(position: Int, obj: Any) {
                var model = obj as PublicationModel
                // A null url is passed on as an empty string.
                showDialog(model.url ?: "")

            }

            override fun onRetry() {
            }
        })


        initListener()
    }

    override fun backPressCall() {
        super.backPressCall()
        notifyListener()
    }

    private fun notifyListener() {
        // Uses the listener if it was set, otherwise the parent fragment and then the activity if
        // either implements HomeListener; when none applies, nothing is notified.
        val target = if (::listener.isInitialized) listener
        else (parentFragment as? HomeListener) ?: (activity as? HomeListener)
        target?.onCurrentViewWithEvent()
    }

    private fun initListener() {
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not stack duplicate observers.
        binding.viewModel?.errorMessage?.observe(viewLifecycleOwner, Observer { errorMsg ->
            binding.pullToRefresh.isRefreshing = false
        })
        binding.viewModel?.publishLiveData?.observe(viewLifecycleOwner, Observer { resultList ->
            binding.pullToRefresh.isRefreshing = false
            // The whole result list replaces the adapter contents, which also removes the loading
            // row.
            adapter.update(resultList)
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The first fetch runs once the view exists, because loadPublications needs binding and
        // viewLifecycleOwner.
        loadPublications()
    }

    private fun loadPublications(){
        // An Arabic locale sends cultureInfo 1 and any other locale sends 2.
        val cultureInfo = if(isArabicLang()) 1 else 2
        // When binding has no view model nothing is requested; passing viewLifecycleOwner ties the
        // request to the current view.
        binding.viewModel?.getLatestPublish(viewLifecycleOwner, cultureInfo)
    }
}
