/*
 * Shows a pull-to-refresh list of news items backed by NewsViewModel. The view model is created in
 * onViewCreated, which first asks it for stored news and then subscribes to its news and error
 * LiveData. A fetch runs once in onActivityCreated and again on each swipe, both through
 * getNewsAPI. New data replaces the adapter contents, and either outcome stops the refresh
 * spinner. Tapping an item and pressing back are both forwarded to the HomeListener.
 */
package com.ia.general.ui.media.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ia.general.R
import com.ia.general.data.model.NewsModel
import com.ia.general.databinding.NewsFragmentBinding
import com.ia.general.ui.base.BaseFragment
import com.ia.general.ui.home.listener.HomeListener
import com.ia.general.ui.iface.OnItemListener
import com.ia.general.ui.media.adapter.NewsAdapter
import com.ia.general.ui.media.viewmodel.NewsViewModel

class NewsFragment : BaseFragment() {

    companion object {
        /**
         * The listener is set only here, so a fragment built any other way leaves it
         * uninitialized, and a click or back press would then throw.
         */
        fun newInstance(listener: HomeListener): NewsFragment {
            return NewsFragment().apply {
                this.listener = listener
            }
        }
    }

    lateinit var listener: HomeListener
    private lateinit var viewModel: NewsViewModel
    private lateinit var binding: NewsFragmentBinding
    var list = ArrayList<Any>()
    /**
     * Created with the fragment rather than the view, so the same adapter is reattached if the
     * view is rebuilt.
     */
    private var adapter: NewsAdapter = NewsAdapter()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.news_fragment,
            container,
            false
        )
        // Lets LiveData bound in the layout update while this fragment is alive.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(NewsViewModel::class.java)
        binding.viewModel = viewModel
        //hide the label
        binding.labelTimeLineOrListTV.visibility = View.GONE
        //clear the list
        list.clear()
        // Starts the adapter empty until stored or fetched news arrive.
        adapter.update(list)
        //vertical layout for the news list
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        //swipe down listener
        binding.pullToRefresh.setOnRefreshListener {
            getNewsAPI()
        }
        //set adapter
        binding.recyclerView.adapter = adapter
        //Add listener to adapter
        adapter.addListener(object : OnItemListener {
            // obj must be a NewsModel; any other item type makes the cast throw.
            override fun onClick(position: Int, obj: Any) {

                //Start detail view for selected news.
                listener?.onNewsDetailView(obj as NewsModel)
            }

            override fun onRetry() {

            }
        })
        // Stored news are requested before the network fetch, so the list can fill before the API
        // answers.
        binding.viewModel?.getFromDataBase(viewLifecycleOwner)
        initListener()
    }

    override fun backPressCall() {
        super.backPressCall()
        listener.onIndex(0)
    }

    private fun initListener() {

        /*listen the error message*/
        binding.viewModel?.errorMessage?.observe(
            viewLifecycleOwner,
            Observer<String> {
                // The error text is not shown here; it only ends the refresh.
                binding.pullToRefresh.isRefreshing = false
            })
        binding.viewModel?.newsLiveData?.observe(viewLifecycleOwner,
            Observer<List<NewsModel>> {
                binding.pullToRefresh.isRefreshing = false
                // Each emission replaces the whole list.
                adapter.update(it)
            })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // This runs after onViewCreated, so binding.viewModel is already set when getNewsAPI reads
        // it.
        super.onActivityCreated(savedInstanceState)
        //Get news from API
        getNewsAPI()
    }

    /**
     * call news api*/
    private fun getNewsAPI() {
        // The language id is 1 for Arabic and 2 otherwise, and it is passed on to getNewsData.
        val languageId = if (isArabicLang()) {
            1
        } else {
            2
        }
        binding.viewModel?.getNewsData(viewLifecycleOwner, languageId)
    }

}
