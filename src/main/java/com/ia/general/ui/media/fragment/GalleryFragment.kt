/*
 * Shows a grid of gallery images from NewsViewModel, with pull-to-refresh and a full-screen view
 * when an image is tapped. onViewCreated sets up a grid of two or three columns, attaches the
 * adapter and then registers observers in initListener. Requests go out through getAPI, first from
 * onActivityCreated and then on each pull. Results come back through galleryLiveData into
 * adapter.update, and both the data and error observers stop the refresh spinner. The fragment
 * should be built with newInstance, because backPressCall reads the lateinit listener.
 */
package com.ia.general.ui.media.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager

import com.ia.general.R
import com.ia.general.data.model.GalleryModel
import com.ia.general.databinding.GalleryFragmentBinding
import com.ia.general.ui.base.BaseFragment
import com.ia.general.ui.home.listener.HomeListener
import com.ia.general.ui.iface.OnItemListener
import com.ia.general.ui.media.adapter.GalleryAdapter
import com.ia.general.ui.media.viewmodel.NewsViewModel
import com.ia.general.ui.utils.ImgLoader
import com.ia.general.ui.views.SpacesItemDecoration

class GalleryFragment : BaseFragment() {

    private lateinit var viewModel: NewsViewModel
    private lateinit var binding: GalleryFragmentBinding
    lateinit var listener: HomeListener
    var list: ArrayList<Any> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.gallery_fragment, container, false)
        // With a lifecycle owner, LiveData used in the layout's binding expressions updates the
        // views.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ViewModelProviders.of(this) scopes the view model to this fragment rather than to its
        // activity.
        viewModel = ViewModelProviders.of(this).get(NewsViewModel::class.java)
        binding.viewModel = viewModel


        // The adapter is given the empty list before the first request, so the grid starts blank;
        // nothing in this class adds to list.
        list.clear()
        adapter.update(list)

        // Tablets show three columns, phones two
        var columnCount = 2
        if (isTablet(context!!)) {
            columnCount = 3
        }
        binding.recyclerView.layoutManager = GridLayoutManager(context, columnCount)
        binding.recyclerView.addItemDecoration(SpacesItemDecoration(10))

        // A pull repeats the same request, and the spinner is cleared by the observers registered
        // in initListener.
        binding.pullToRefresh.setOnRefreshListener { this.getAPI() }
        binding.recyclerView.adapter = adapter

        adapter.addListener(object : OnItemListener {

            override fun onClick(position: Int, obj: Any) {
                // The cast expects every item the adapter reports to be a GalleryModel; a null url
                // is passed on as an empty string.
                val galleryModel = obj as GalleryModel
                ImgLoader.fullViewImage(context!!, galleryModel.url ?: "", fragmentManager!!)
            }

            override fun onRetry() {}
        })

        initListener()
    }

    //region LISTENER SETUP

    private fun initListener() {

        // Must run after binding.viewModel is set, or the safe calls skip registration;
        // viewLifecycleOwner removes these observers when the view is destroyed.
        binding.viewModel?.errorMessage?.observe(viewLifecycleOwner, Observer<String> {
            binding.pullToRefresh.isRefreshing = false
        })

        binding.viewModel?.galleryLiveData?.observe(viewLifecycleOwner, Observer<List<GalleryModel>>  { t ->
            binding.pullToRefresh.isRefreshing = false
            // The !! throws if the LiveData emits null.
            adapter.update(t!!)
        })
    }

    //endregion

    //region OVERRIDE

    override fun backPressCall() {
        super.backPressCall()
        // Throws if listener was never set, which happens when the fragment is not made through
        // newInstance.
        listener.onIndex(0)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onActivityCreated comes after onViewCreated, so the view model and observers already
        // exist when the first request is sent.
        getAPI()
    }

    //endregion

    //region API CALL

    private fun getAPI() {
        // lang is 1 when isArabicLang() is true and 2 otherwise.
        val lang = if (isArabicLang()) 1 else 2
        binding.viewModel?.getGalleryImages(viewLifecycleOwner, lang)
    }

    //endregion

    //region ADAPTER

    private var adapter = GalleryAdapter()

    //endregion

    companion object {

        // listener is set on the instance only and not kept in arguments, so a fragment recreated
        // by the system has it unset.
        fun newInstance(listener: HomeListener): GalleryFragment {
            val fragment = GalleryFragment()
            fragment.listener = listener
            return fragment
        }
    }

}
