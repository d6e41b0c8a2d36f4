/*
 * Shows the gallery videos in a grid with pull-to-refresh, fed by NewsViewModel. onCreateView
 * inflates the data-bound layout, and onViewCreated gets the view model and wires up the grid,
 * refresh gesture, adapter and observers. onActivityCreated then starts the first fetch through
 * getAPI, and each pull starts another. Results reach the adapter through videoModelLiveData, and
 * either a result or an error ends the refresh spinner.
 */
package com.ia.general.ui.media.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.ia.general.R
import com.ia.general.databinding.VideosFragmentBinding
import com.ia.general.ui.base.BaseFragment
import com.ia.general.ui.home.listener.HomeListener
import com.ia.general.ui.iface.OnItemListener
import com.ia.general.ui.media.adapter.NewsVideoAdapter
import com.ia.general.ui.media.viewmodel.NewsViewModel
import com.ia.general.ui.views.SpacesItemDecoration

class VideosFragment : BaseFragment() {
    companion object {
        fun newInstance(listener: HomeListener): VideosFragment {
            val fragment = VideosFragment()
            // newInstance is the only place that sets listener; backPressCall reads it only when
            // set, so a fragment created any other way skips the callback on back press.
            fragment.listener = listener
            return fragment
        }
    }

    lateinit var listener: HomeListener
    private lateinit var binding: VideosFragmentBinding
    private lateinit var viewModel: NewsViewModel
    /**
     * Created with the fragment rather than with the view, so the same adapter and its items are
     * reattached if the view is rebuilt.
     */
    private var adapter = NewsVideoAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.videos_fragment, container, false)
        // Lets the layout's binding expressions observe LiveData, such as the fields of the bound
        // view model.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(NewsViewModel::class.java)
        binding.viewModel = viewModel
        var spanCount = 1
        // One column by default, or two when isTablet reports a tablet.
        if (isTablet(context!!)) spanCount = 2
        binding.recyclerView.layoutManager = GridLayoutManager(context, spanCount)
        binding.recyclerView.addItemDecoration(SpacesItemDecoration(10))
        binding.pullToRefresh.setOnRefreshListener { getAPI() }
        binding.recyclerView.adapter = adapter
        adapter.addListener(object : OnItemListener {
            override fun onRetry() {}
            override fun onClick(position: Int, obj: Any) {}
        })
        initListener()
    }

    private fun initListener() {
        // Both observers are tied to the view's lifecycle, so they stop when the view is
        // destroyed. Each one clears isRefreshing, so the spinner stops whether the fetch
        // succeeded or failed.
        binding.viewModel?.errorMessage?.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            binding.pullToRefresh.isRefreshing = false
        })
        binding.viewModel?.videoModelLiveData?.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            binding.pullToRefresh.isRefreshing = false
            adapter.update(it)
        })
    }

    override fun backPressCall() {
        super.backPressCall()
        if (::listener.isInitialized) listener.onIndex(0)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onViewCreated has set binding.viewModel; before that, the safe call in getAPI
        // would do nothing.
        getAPI()
    }

    private fun getAPI() {
        var culture = 1
        // Culture 1 for Arabic and 2 for any other language, passed on as cultureInfo.
        if (!isArabicLang()) culture = 2
        binding.viewModel?.getGalleryVideos(viewLifecycleOwner, culture)
    }
}
