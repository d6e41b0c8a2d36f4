/*
 * Shows one news item's headline, date, image and HTML body, with share, full-screen image and
 * toolbar actions. The item comes from newInstance and is also stored in the arguments. onCreate
 * restores it from there, and onViewCreated fills every view from it, so it must be present before
 * the view is built. The toolbar's start press and the back press both call
 * listener.onCurrentViewWithEvent, and a voice call starts text-to-speech playback on homeRL.
 * NewsViewModel is bound to the layout, but nothing in this class calls it.
 */
package com.ia.general.ui.media.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders

import com.ia.general.R
import com.ia.general.data.model.NewsModel
import com.ia.general.databinding.NewsDetailFragmentBinding
import com.ia.general.ui.base.BaseFragment
import com.ia.general.ui.home.listener.HomeListener
import com.ia.general.ui.media.viewmodel.NewsViewModel
import com.ia.general.ui.utils.ImgLoader
import com.ia.share.module.uikits.AppToolBarView

class NewsDetailFragment : BaseFragment() {

    private lateinit var viewModel: NewsViewModel
    private lateinit var binding: NewsDetailFragmentBinding
    lateinit var listener: HomeListener
    lateinit var newsModel: NewsModel

    //region OVERRIDE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After the system recreates the fragment, this is where newsModel is set again; if the
        // key is missing, the field keeps whatever newInstance set.
        arguments?.getParcelable<NewsModel>(NEWS_MODEL_KEY)?.let { newsModel = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.news_detail_fragment, container, false)
        // Setting the lifecycle owner lets LiveData in the layout's binding expressions refresh
        // the views.
        binding.lifecycleOwner = this
        return binding.root
    }

    //endregion

    //region VIEW SETUP

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProviders.of(this).get(NewsViewModel::class.java)
        binding.viewModel = viewModel

        binding.toolBarView.setTittle(resources.getString(R.string.news))

        // view is already set once onCreateView has returned, so within onViewCreated the !! does
        // not fail.
        this.view!!.findViewById<AppToolBarView>(R.id.toolBarView).setEnableVoiceMode(isVoiceModeEnable)
        // Actions are enum constants compared by identity, and each one runs only the branch that
        // matches it.
        binding.toolBarView.setActionListener { action ->

            if (action === AppToolBarView.ActionValue.START_PRESS) {
                if (listener != null) {
                    listener!!.onCurrentViewWithEvent()
                }
            }

            if (action === AppToolBarView.ActionValue.END_PRESS) {
            }

            if (action === AppToolBarView.ActionValue.VOICE_CALL) {
                // The homeRL view from the layout is handed to the base class's playback.
                startTextToSpeechPlayback(this@NewsDetailFragment.binding.homeRL)
            }
        }

        try {
            // If loading throws, the exception is caught, so the click, share and text setup below
            // still run.
            ImgLoader.itemImageUrlLoaderFullUrl(
                binding.root.context,
                newsModel.image,
                R.drawable.place,
                binding.newsImgView
            )
        } catch (e: Exception) {
        }

        binding.newsImgView.setOnClickListener {
            ImgLoader.fullViewImage(
                context!!,
                newsModel.image,
                fragmentManager!!
            )
        }

        binding.shareNewsBtn.setOnClickListener {
            // Only the article's URL is shared, not its body.
            shareTextUrl(newsModel.url)
        }

        binding.labelNewsHeadingTV.text = newsModel.title
        binding.labelDateTV.text = newsModel.publishDate

        // With a null base URL, relative links in pageContent have nothing to resolve against; the
        // content is decoded as UTF-8 HTML.
        binding.webView.loadDataWithBaseURL(null, newsModel.pageContent, "text/html", "UTF-8", null)
    }

    //endregion

    //region OVERRIDE

    override fun backPressCall() {
        super.backPressCall()
       // A back press takes the same route as the toolbar's start press.
       listener?.onCurrentViewWithEvent()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    //endregion

    companion object {

        /**
         * Key used by newInstance to write the item and by onCreate to read it back.
         */
        private const val NEWS_MODEL_KEY = "newsModel"

        /**
         * listener and newsModel are lateinit, so build the fragment here. onViewCreated reads
         * newsModel and throws if it was never set. newsModel is kept in the arguments too, so a
         * fragment that the system recreates has it again in onCreate.
         */
        fun newInstance(listener: HomeListener, newsModel: NewsModel): NewsDetailFragment {
            val fragment = NewsDetailFragment()
            fragment.listener = listener
            fragment.newsModel = newsModel
            // bundleOf keeps NewsModel as a Parcelable, which matches the getParcelable call in
            // onCreate.
            fragment.arguments = bundleOf(NEWS_MODEL_KEY to newsModel)
            return fragment
        }
    }
}
