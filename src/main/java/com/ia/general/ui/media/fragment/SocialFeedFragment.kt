/*
 * Shows Facebook, Twitter and Instagram feeds in three RecyclerViews, all fed by one
 * NewsViewModel. The layout is inflated through data binding, and the view model is attached in
 * onViewCreated. Each adapter is first filled from the view model's current list, then refilled
 * whenever that feed's LiveData emits. onActivityCreated then asks the view model to fetch all
 * three feeds, after the observers are in place. A back press hands control to the host listener.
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
import androidx.recyclerview.widget.LinearLayoutManager

import com.ia.general.R
import com.ia.general.data.model.FBData
import com.ia.general.data.model.FbResponseModel
import com.ia.general.data.model.NewsModel
import com.ia.general.data.model.instagram.InstaData
import com.ia.general.data.model.instagram.InstaResponseModel
import com.ia.general.databinding.SocialFeedFragmentBinding
import com.ia.general.ui.base.BaseFragment
import com.ia.general.ui.home.listener.HomeListener
import com.ia.general.ui.iface.OnItemListener
import com.ia.general.ui.media.adapter.FacebookNewsAdapter
import com.ia.general.ui.media.adapter.InstagramNewsAdapter
import com.ia.general.ui.media.adapter.TwitterNewsAdapter
import com.ia.general.ui.media.viewmodel.NewsViewModel
import com.ia.general.ui.views.SpacesItemDecoration
import kotlinx.android.synthetic.main.social_feed_fragment.*

class SocialFeedFragment:BaseFragment() {
    private lateinit var binding: SocialFeedFragmentBinding
    // Set only by newInstance, and backPressCall reads it, so the fragment must be created through
    // that factory.
    lateinit var listener:HomeListener
    private lateinit var viewModel: NewsViewModel
    var fbAdapter=FacebookNewsAdapter()
    var twitterAdapter=TwitterNewsAdapter()
    var instagramAdapter=InstagramNewsAdapter()
    companion object{
        fun newInstance(listener: HomeListener):SocialFeedFragment{
            val f = SocialFeedFragment()
            f.listener=listener
            return f
        }

    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.social_feed_fragment,
            container, false
        )
        // Lets the binding's layout expressions observe LiveData from the view model and stop with
        // this fragment.
        binding.setLifecycleOwner(this)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the same view model and its lists are returned on later view
        // creations.
        viewModel= ViewModelProviders.of(this).get(NewsViewModel::class.java)
        binding.viewModel=viewModel
        // Facebook and Twitter scroll horizontally, while Instagram is a three-column grid.
        fbRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false)
        twitterRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false)
        instagramRecyclerView.layoutManager = GridLayoutManager(context,3)
        instagramRecyclerView.addItemDecoration(SpacesItemDecoration(10));
        fbRecyclerView.adapter=fbAdapter
        // The double bang requires fbList to hold a value already, or this line throws; the same
        // holds for the Twitter and Instagram lists below.
        fbAdapter.update(binding.viewModel?.fbList?.value!!)
        fbAdapter.notifyDataSetChanged()
        fbAdapter.addListener(object :OnItemListener{
            override fun onClick(position: Int, obj: Any) {
                val data = obj as FBData
            }

            override fun onRetry() {
            }

        })
        twitterRecyclerView.adapter=(twitterAdapter)
        twitterAdapter.update(binding.viewModel?.twitterList?.value!!)
        twitterAdapter.notifyDataSetChanged()
        instagramRecyclerView.adapter=(instagramAdapter)
        instagramAdapter.update(binding.viewModel?.instagramList?.value!!)
        instagramAdapter.notifyDataSetChanged()
        // Observers use viewLifecycleOwner, so they are removed when the view is destroyed and
        // added again on the next onViewCreated; each emission replaces the adapter's items.
        binding.viewModel?.faceBookLiveData?.observe(viewLifecycleOwner, Observer { result: FbResponseModel ->
            fbAdapter.update(result.data as List<FBData>)
        })
        binding.viewModel?.instagramLiveData?.observe(viewLifecycleOwner, Observer { result: InstaResponseModel ->
            instagramAdapter.update(result.data as List<InstaData>)
        })
        binding.viewModel?.twitterLiveData?.observe(viewLifecycleOwner, Observer { tweets: List<NewsModel> ->
            twitterAdapter.update(tweets)
        })
    }

    override fun backPressCall() {
        super.backPressCall()
        // Index 0 is passed to the host listener after the base handling runs.
        listener.onIndex(0)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onViewCreated, so the observers already exist when the fetches publish
        // results.
        binding.viewModel?.getFaceBook(viewLifecycleOwner)
        binding.viewModel?.getInstagram(viewLifecycleOwner)
        binding.viewModel?.getTwitter(viewLifecycleOwner)
    }


}
