/*
 * Shows the terms-and-conditions page as HTML inside a WebView. onCreateView inflates the binding,
 * onViewCreated creates the HomeViewModel and observes its pageContentLiveData, and
 * onActivityCreated requests the page. Each PageContentModel that is delivered then replaces the
 * WebView's content. Both lateinit fields are set in the first two callbacks, so the request step
 * relies on them having run first.
 */
package com.ia.general.ui.aboutus.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.ia.general.R
import com.ia.general.data.enums.PageTypesEnum
import com.ia.general.data.model.PageContentModel
import com.ia.general.databinding.TermAndConditionFragmentBinding
import com.ia.general.ui.base.BaseFragment
import com.ia.general.ui.home.viewmodel.HomeViewModel

class TermAndConditionFragment: BaseFragment() {

    private lateinit var binding: TermAndConditionFragmentBinding

    private lateinit var viewModel: HomeViewModel

    companion object {
        fun newInstance() = TermAndConditionFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.term_and_condition_fragment, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProviders.of(this) scopes the HomeViewModel to this fragment rather than to the
        // host activity.
        this.viewModel = ViewModelProviders.of(this).get(HomeViewModel::class.java)
        binding.viewModel = viewModel

        binding.viewModel?.pageContentLiveData?.observe(
            viewLifecycleOwner,
            Observer<PageContentModel> {
                // Whenever new content arrives, the page's HTML string is loaded as the whole
                // WebView document. With a null base URL, relative links inside it have no base to
                // resolve against.
                binding.webview.loadDataWithBaseURL(null, it.publishingPageContent, "text/html", "UTF-8", null)
            })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Language id expected by the page content service
        val lang = if (isArabicLang()) 1 else 2
        // The result does not come back from this call. It arrives through the pageContentLiveData
        // observer registered in onViewCreated, which runs before this callback.
        binding.viewModel?.getPageContent(this.viewLifecycleOwner, lang, PageTypesEnum.TERMS_CONDITIONS.value)
    }
}
