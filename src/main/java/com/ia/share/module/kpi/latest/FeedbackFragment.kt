/*
 * Collects feedback through five text fields and sends it through a fragment-scoped
 * FeedbackViewModel. submitFeedback runs validation, reads the fields and observes the view
 * model's result, and onFeedbackSubmitSuccess then clears the form. The inflated root is kept in
 * parentView so getVoiceText can work from it. The class also serves as a MediaPlayer prepared and
 * error listener and as a view-model event observer.
 */
package com.ia.share.module.kpi.latest

import android.media.MediaPlayer
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.ia.share.module.R
import com.ia.share.module.data.enums.ViewModelEventsEnum
import com.ia.share.module.data.iface.ViewModelCallBackObserver
import com.ia.share.module.extensions.clear
import com.ia.share.module.extensions.isArabic
import com.ia.share.module.extensions.isNotEmptyorNull
import com.ia.share.module.kpi.latest.viewModel.FeedbackViewModel
import com.ia.share.module.utils.ValidUtils
import com.ia.share.module.views.SfuiEditView

/**
 * Because the fragment implements the MediaPlayer callbacks itself, any player that registers it
 * starts playback as soon as preparation finishes.
 */
class FeedbackFragment : CommonFragment(), ViewModelCallBackObserver<String>, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {


    private lateinit var viewModel: FeedbackViewModel

    companion object {
        val TAG = FeedbackFragment::class.java.canonicalName

        fun apply(): Fragment {
            return FeedbackFragment()
        }
    }

    override fun onPrepared(mp: MediaPlayer?) {
        mp?.start()
    }

    /**
     * Holds the inflated root so getVoiceText can pass it to speakView; null before
     * onCreateView.
     */
    var parentView: View? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        parentView = inflater.inflate(R.layout.fragment_feedback, container, false)
        return parentView

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProviders.of(this) scopes the view model to this fragment, so it is kept across
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(FeedbackViewModel::class.java)
        requireView().findViewById<SfuiEditView>(R.id.emailEditTV).run{
            // The email text is right-aligned when the context reports Arabic and left-aligned
            // otherwise, centered vertically in both cases. The mobile field below follows the
            // same rule.
            gravity = if(requireContext().isArabic()) Gravity.RIGHT or Gravity.CENTER_VERTICAL else Gravity.LEFT or Gravity.CENTER_VERTICAL
        }
        requireView().findViewById<SfuiEditView>(R.id.mobileNoEditTV).run {
            gravity = if(requireContext().isArabic()) Gravity.RIGHT or Gravity.CENTER_VERTICAL else Gravity.LEFT or Gravity.CENTER_VERTICAL
        }

    }


    /**
     * Nothing is sent unless validation returns true. Each field is read as plain text, and every
     * value the result stream emits, null included, reaches onFeedbackSubmitSuccess.
     */
    fun submitFeedback() {
        if (validation()) {
            val subjectStr = requireView().findViewById<SfuiEditView>(R.id.subjectEditTV).text.toString()
            val fullNameStr = requireView().findViewById<SfuiEditView>(R.id.fullNameEditTV).text.toString()
            val Email = requireView().findViewById<SfuiEditView>(R.id.emailEditTV).text.toString()
            val Mobile = requireView().findViewById<SfuiEditView>(R.id.mobileNoEditTV).text.toString()
            val msgStr = requireView().findViewById<SfuiEditView>(R.id.messageEditTV).text.toString()
            // If submitFeedBack returns null, the safe call skips observing, so the form is not
            // cleared.
            viewModel.submitFeedBack(subjectStr, fullNameStr, Email, Mobile, msgStr)?.observe(this, object : Observer<Boolean?>{
                override fun onChanged(it: Boolean?) {
                    onFeedbackSubmitSuccess(it)
                }
            })
        }
    }


    /**
     * The checks run in a fixed order: subject, full name, email, mobile, message. The first check
     * that holds puts an error on that one field and ends the chain, so at most one error appears
     * per call. Only when no branch matches does the method return true.
     */
    fun validation(): Boolean {
        var isValid = false
        if (requireView().findViewById<SfuiEditView>(R.id.subjectEditTV).isNotEmptyorNull()) {
            requireView().findViewById<SfuiEditView>(R.id.subjectEditTV).error = getString(R.string.required_str)
        } else if (requireView().findViewById<SfuiEditView>(R.id.fullNameEditTV).isNotEmptyorNull()) {
            requireView().findViewById<SfuiEditView>(R.id.fullNameEditTV).error = getString(R.string.required_str)
        } else if (requireView().findViewById<SfuiEditView>(R.id.emailEditTV).isNotEmptyorNull()) {
            requireView().findViewById<SfuiEditView>(R.id.emailEditTV).error = getString(R.string.required_str)
        } else if (ValidUtils.isInValidEmailAddress(requireView().findViewById<SfuiEditView>(R.id.emailEditTV).text.toString())) {
            requireView().findViewById<SfuiEditView>(R.id.emailEditTV).error = getString(R.string.enter_valid_str)
        } else if (requireView().findViewById<SfuiEditView>(R.id.mobileNoEditTV).isNotEmptyorNull()) {
            requireView().findViewById<SfuiEditView>(R.id.mobileNoEditTV).error = getString(R.string.required_str)
        } else if (ValidUtils.isValidMobileNumber(requireView().findViewById<SfuiEditView>(R.id.mobileNoEditTV).text.toString())) {
            requireView().findViewById<SfuiEditView>(R.id.mobileNoEditTV).error = getString(R.string.error_valid_mobile)
        } else if (requireView().findViewById<SfuiEditView>(R.id.messageEditTV).isNotEmptyorNull()) {
            requireView().findViewById<SfuiEditView>(R.id.messageEditTV).error = getString(R.string.required_str)
        } else {
            isValid = true
        }
        return isValid
    }


    /**
     * All five fields are cleared whatever value arrives, and the argument is not read.
     */
    fun onFeedbackSubmitSuccess(it: Boolean?) {
        requireView().findViewById<SfuiEditView>(R.id.subjectEditTV).clear()
        requireView().findViewById<SfuiEditView>(R.id.fullNameEditTV).clear()
        requireView().findViewById<SfuiEditView>(R.id.emailEditTV).clear()
        requireView().findViewById<SfuiEditView>(R.id.mobileNoEditTV).clear()
        requireView().findViewById<SfuiEditView>(R.id.messageEditTV).clear()
    }

    override fun onObserve(event: ViewModelEventsEnum, eventMessage: String) {
        when (event) {
            ViewModelEventsEnum.NO_INTERNET_CONNECTION -> {
            }
            ViewModelEventsEnum.ON_API_REQUEST_FAILURE -> {
            }
            ViewModelEventsEnum.ON_API_CALL_START -> {
            }
            ViewModelEventsEnum.ON_API_CALL_STOP -> {
            }
        }
    }

    fun getVoiceText(): String {
        // parentView!! throws if this is called before onCreateView has stored the root.
        return speakView(parentView!!)
    }

    /**
     * Returning false tells MediaPlayer the error was not handled, so it goes on to call its
     * completion listener if one is set.
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        return false
    }


}
