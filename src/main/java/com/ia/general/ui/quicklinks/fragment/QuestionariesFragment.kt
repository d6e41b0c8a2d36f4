/*
 * Shows a pull-to-refresh list of questionnaires fetched through QuickLinkViewModel and opens the
 * tapped item's url in a dialog. onCreateView inflates the binding, onViewCreated wires the
 * toolbar, the adapter with a LoadingModel placeholder and the LiveData observers, and
 * onActivityCreated sends the first request. Each questionnairesLiveData emission replaces the
 * adapter contents and stops the refresh spinner, while errorMessage only stops the spinner. Back
 * navigation, from the toolbar's start button or a back press, goes to the host HomeListener,
 * which is either the one given to newInstance or the parent fragment.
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
import com.ia.general.data.model.QuestionnairesModel
import com.ia.general.databinding.QuestionariesFragmentBinding
import com.ia.general.ui.base.BaseFragment
import com.ia.general.ui.home.listener.HomeListener
import com.ia.general.ui.iface.OnItemListener
import com.ia.general.ui.quicklinks.adapter.QuestionairesAdapter
import com.ia.general.ui.quicklinks.viewmodel.QuickLinkViewModel
import com.ia.share.module.uikits.AppToolBarView

class QuestionariesFragment : BaseFragment() {
    private lateinit var binding: QuestionariesFragmentBinding
    private lateinit var viewModel: QuickLinkViewModel
    /**
     * Set only by newInstance. A fragment built any other way, as on recreation, reaches its
     * host through homeListener.
     */
    lateinit var listener: HomeListener

    /** The listener, or after recreation the HomeListener that hosts this fragment. */
    private fun homeListener(): HomeListener? =
        if (::listener.isInitialized) listener else parentFragment as? HomeListener
    /**
     * Holds only the LoadingModel placeholder shown before the first response; it is cleared
     * before the placeholder is added, so a recreated view shows one placeholder and not two.
     */
    var list: ArrayList<Any> = ArrayList()
    /**
     * Created once per fragment instance, so it outlives the view; each onViewCreated attaches it
     * to the new RecyclerView.
     */
    private var adapter = QuestionairesAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<QuestionariesFragmentBinding>(inflater, R.layout.questionaries_fragment, container, false).apply {
            // Stored here so onViewCreated and the observers can reach the views; the
            // lifecycleOwner lets LiveData bound in the layout update the views.
            binding = this
            binding.lifecycleOwner = this@QuestionariesFragment
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(QuickLinkViewModel::class.java)
        binding.viewModel = viewModel
        binding.toolBarView.setTittle(resources.getString(R.string.questionnaires))
        // Applies the voice mode flag from BaseFragment to the toolbar.
        requireView().findViewById<AppToolBarView>(R.id.toolBarView)
            .setEnableVoiceMode(isVoiceModeEnable)
        binding.toolBarView.setActionListener(object : AppToolBarView.IActionListener {
            override fun onAction(action: AppToolBarView.ActionValue) {
                if (action == AppToolBarView.ActionValue.START_PRESS) {
                    // The start button behaves like backPressCall and returns control to the host.
                    homeListener()?.onCurrentViewWithEvent()
                } else if (action == AppToolBarView.ActionValue.END_PRESS) {
                } else if (action == AppToolBarView.ActionValue.VOICE_CALL) {
                    // Passes the root layout to BaseFragment for spoken playback of its contents.
                    startTextToSpeechPlayback(binding.homeRL)
                }
            }
        })
        list.clear()
        list.add(LoadingModel())
        // The placeholder stays on screen until questionnairesLiveData emits and replaces it.
        adapter.update(list)
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.pullToRefresh.setOnRefreshListener {
            loadQuestionnaires()
        }
        binding.recyclerView.adapter = adapter
        adapter.addListener(object : OnItemListener {
            override fun onClick(position: Int, obj: Any) {
                val model: QuestionnairesModel = obj as QuestionnairesModel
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
        homeListener()?.onCurrentViewWithEvent()
    }

    private fun initListener() {
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // the next onViewCreated can register a new one without duplicates.
        binding.viewModel?.errorMessage?.observe(viewLifecycleOwner, object : Observer<String> {
            override fun onChanged(s: String?) {
                binding.pullToRefresh.isRefreshing = false
            }
        })

        binding.viewModel?.questionnairesLiveData?.observe(viewLifecycleOwner, object : Observer<List<QuestionnairesModel>> {
            override fun onChanged(list: List<QuestionnairesModel>) {
                binding.pullToRefresh.isRefreshing = false
                // The list replaces the adapter contents, which also removes the LoadingModel
                // placeholder.
                adapter.update(list)
            }
        })
    }

    /**
     * The first load runs here, after onViewCreated has set binding.viewModel. Before that, the
     * safe call in loadQuestionnaires would skip the request.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadQuestionnaires()
    }

    /**
     * Shared by the first load and pull-to-refresh, so both send the same language id.
     */
    private fun loadQuestionnaires() {
        // Language id: 1 for Arabic, 2 otherwise
        binding.viewModel?.getQuestionnaires(viewLifecycleOwner, if (isArabicLang()) 1 else 2)
    }


    companion object {
        /**
         * The only path that sets listener; the host passes itself so back actions reach it.
         */
        fun newInstance(listener: HomeListener): QuestionariesFragment {
            val fragment = QuestionariesFragment()
            fragment.listener = listener
            return fragment
        }
    }

}
