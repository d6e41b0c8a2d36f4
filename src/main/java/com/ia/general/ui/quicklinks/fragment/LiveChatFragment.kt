/*
 * Shows a chat page in a WebView under a transparent toolbar whose start action closes the host
 * activity. onCreateView inflates the data-bound layout, and onViewCreated sets up the toolbar,
 * the WebView settings and the client. onActivityCreated then builds the chat URL from the current
 * language and loads it, so the page is requested only after the WebView is configured. Every step
 * reaches views through requireView, so none of them can run before the view exists.
 */
package com.ia.general.ui.quicklinks.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.ia.general.R
import com.ia.general.databinding.FragmentWebViewBinding
import com.ia.general.ui.home.viewmodel.HomeViewModel
import com.ia.share.module.uikits.AppToolBarView
import com.ia.share.module.utils.LanguageUtil

class LiveChatFragment : Fragment() {
    private lateinit var binding: FragmentWebViewBinding
    private lateinit var viewModel: HomeViewModel

    companion object {
        /**
         * Takes no arguments and returns a fresh instance, so there is no state to pass in or
         * restore.
         */
        fun newInstance(): LiveChatFragment {
            return LiveChatFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_web_view, container, false
        )
        // Lets data-bound expressions in the layout observe LiveData with this fragment's
        // lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(HomeViewModel::class.java)

        requireView().findViewById<AppToolBarView>(R.id.toolBarView).enableTransparentView()
        requireView().findViewById<AppToolBarView>(R.id.toolBarView)
            .setTittle(resources.getString(R.string.live_chat))
        requireView().findViewById<AppToolBarView>(R.id.toolBarView)
            .setActionListener(object : AppToolBarView.IActionListener {
                override fun onAction(action: AppToolBarView.ActionValue) {
                    // START_PRESS finishes the whole host activity rather than popping this
                    // fragment; the safe call makes it a no-op when the fragment is detached.
                    if (action == AppToolBarView.ActionValue.START_PRESS) {
                        activity?.finish()
                    } else if (action == AppToolBarView.ActionValue.END_PRESS) {
                    } else if (action == AppToolBarView.ActionValue.VOICE_CALL) {
                    }
                }
            })

        // A wide viewport together with overview mode makes the page fit the screen width when it
        // loads.
        requireView().findViewById<WebView>(R.id.webView).settings.useWideViewPort = true
        requireView().findViewById<WebView>(R.id.webView).settings.loadWithOverviewMode = true
        // JavaScript and DOM storage are turned on so scripted pages and their web storage work in
        // this WebView.
        requireView().findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
        requireView().findViewById<WebView>(R.id.webView).settings.domStorageEnabled = true

        requireView().findViewById<WebView>(R.id.webView).settings.builtInZoomControls = true
        requireView().findViewById<WebView>(R.id.webView).settings.allowFileAccess = false

        // mixedContentMode exists only from API 21, so it sits behind this check; there http
        // subresources are blocked on an https page. API 19 and up gets a hardware layer, anything
        // lower a software layer, and the last branch is always true when it is reached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            requireView().findViewById<WebView>(R.id.webView).settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

            requireView().findViewById<WebView>(R.id.webView).setLayerType(
                View.LAYER_TYPE_HARDWARE,
                null
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            requireView().findViewById<WebView>(R.id.webView).setLayerType(
                View.LAYER_TYPE_HARDWARE,
                null
            )
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            requireView().findViewById<WebView>(R.id.webView).setLayerType(
                View.LAYER_TYPE_SOFTWARE,
                null
            )
        }


        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // an external browser.
        requireView().findViewById<WebView>(R.id.webView).webViewClient = WebViewClient()

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


        // An Arabic locale picks group "14" and any other locale picks "13"; the concatenation
        // only yields the String that replace needs.
        val groupId = "" + (if (LanguageUtil.isArabicLang(context)) "14" else "13")
        // Both replacements match the tokens literally and case-sensitively; for a non-Arabic
        // locale the URL ends in groups=13&webview_widget=1, with the license token replaced by
        // the LIVECHAT_LICENSE_ID text.
        val chatURL = "https://secure.livechatinc.com/licence/{%license%}/v2/open_chat.cgi?groups={%group%}&webview_widget=1".replace("{%license%}", "LIVECHAT_LICENSE_ID", false)
            .replace("{%group%}", groupId, false)


        // This runs after onViewCreated has applied the settings and the client, so the first
        // request already uses them.
        requireView().findViewById<WebView>(R.id.webView).loadUrl(chatURL)
    }

}
