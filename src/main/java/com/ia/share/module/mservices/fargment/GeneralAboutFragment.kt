/*
 * Shows one published HTML page in a WebView, using content that MServicesViewModel fetches.
 * newInstance stores a page-type number and a URL, and onCreate reads them back from the
 * arguments. onViewCreated creates the view model and observes its page content.
 * onActivityCreated, which runs after it, asks for the content with a language code and the stored
 * page type and URL. The loading callbacks show or close a progress dialog, and they report
 * failures to the user.
 */
package com.ia.share.module.mservices.fargment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.ia.share.module.R
import com.ia.share.module.base.BaseFragment
import com.ia.share.module.mservices.viewmodel.MServicesViewModel
import com.ia.share.module.utils.LanguageUtil
import com.ia.share.module.utils.Loaders

class GeneralAboutFragment : BaseFragment() {

    companion object {

        /**
         * Keys under which newInstance stores the page type and URL in the arguments bundle.
         */
        val pageTypeKey = "pageTypeKey"
        val generalURLKey = "generalURLKey"

        /**
         * The values go in the arguments as well as on the fields, so a fragment that the system
         * recreates reads them again in onCreate.
         */
        fun newInstance(mServicePageTypesEnum: Int, generalURL: String): GeneralAboutFragment {
            val aboutGeneralFragment = GeneralAboutFragment()
            aboutGeneralFragment.pageTypeEnum = mServicePageTypesEnum
            aboutGeneralFragment.generalURL = generalURL
            aboutGeneralFragment.arguments = bundleOf(pageTypeKey to mServicePageTypesEnum, generalURLKey to generalURL)
            return aboutGeneralFragment
        }

    }

    /**
     * Set in onViewCreated. onActivityCreated reads it, so it must run later, which the fragment
     * lifecycle ensures.
     */
    private lateinit var viewModel: MServicesViewModel
    /**
     * Stays 0 when there are no arguments, and getInt also returns 0 when the key is missing.
     */
    var pageTypeEnum: Int = 0
    /**
     * Stays the empty string when there are no arguments or the stored URL is null.
     */
    var generalURL: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments is null for a fragment built with the plain constructor, and then both fields
        // keep their defaults.
        arguments?.let {
            pageTypeEnum = it.getInt(pageTypeKey)
            it.getString(generalURLKey)?.let { url -> generalURL = url }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.about_general_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // ViewModelProviders.of(this) scopes the view model to this fragment rather than to the
        // activity.
        viewModel = ViewModelProviders.of(this).get(MServicesViewModel::class.java)
        // Because the observer is bound to viewLifecycleOwner, it stops with the view, and each
        // new view registers a fresh one.
        viewModel.pageContentLiveData.observe(viewLifecycleOwner, Observer {
            // The HTML is passed as a string with a null base URL, so relative links in the
            // content have no site to resolve against.
            this.view!!.findViewById<WebView>(R.id.webview).loadDataWithBaseURL(null, it.publishingPageContent, "text/html", "UTF-8", null);

        })

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // For example, with Arabic active the request is made with languageCode 1, and with any
        // other language it is made with 2.
        var languageCode = if (LanguageUtil.isArabicLang(context!!)) {
            1
        } else {
            2
        }

        // The same page type and URL from newInstance or the arguments go into the request, so
        // recreating the view fetches the page again.
        viewModel.getPageContent(viewLifecycleOwner, languageCode, pageTypeEnum, generalURL)
    }

    /**
     * The page is one tab of a pager that fills its activity, so Back leaves the activity.
     */
    override fun backPressCall() {
        activity?.onBackPressed()
    }

    /**
     * Paired with onLoadingStop and onRestCallFail, which both close this dialog.
     */
    override fun onLoadingStart() {
        Loaders.showProgressDialog(context, getString(R.string.loader_wait))
    }

    /**
     * The dialog closes before the error appears, so the message is not left behind a spinner.
     */
    override fun onRestCallFail(errorMsg: String) {
        Loaders.cancelProgressDialog()
        showErrorMessage(errorMsg)
    }

    override fun onLoadingStop() {
        Loaders.cancelProgressDialog()
    }
}
