/*
 * Shows a five-field feedback form and hands its values to a FeedbackViewModel. onViewCreated
 * links the view model back to this fragment and registers the fragment as its observer, so the
 * view model can call onFeedbackSubmitSuccess after submitFeedback passes it the raw text of every
 * field. getTextForSpeak flattens each field's header and value into one comma-separated buffer.
 * All field references are synthetic view lookups, so these methods work only while the inflated
 * view exists.
 */
package com.ia.share.module.kpi.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.ia.share.module.R
import com.ia.share.module.base.BaseFragment
import com.ia.share.module.kpi.viewmodel.FeedbackViewModel
import com.ia.share.module.uikits.AppEditTextItemView

import kotlinx.android.synthetic.main.fragment_feedback_.*

class FeedBackFragment : BaseFragment() {

    // Set from the parent container each time the view is inflated.
    private var localContext: Context? = null
    private lateinit var viewModel: FeedbackViewModel

    companion object {
        val TAG = FeedBackFragment::class.java.canonicalName
        fun apply(): Fragment {
            return FeedBackFragment()
        }
    }

    // Clears the inherited buffer, then writes header,value pairs for subject, full name, email,
    // mobile number and message, in that order, with commas between and none at the end. For
    // example, a header "Subject" with value "Hi" starts the text as "Subject,Hi,". The returned
    // object is that same buffer, so a later call overwrites what an earlier caller still holds.
    fun getTextForSpeak(): StringBuffer {
        stringBuffer.delete(0, stringBuffer.length)
        stringBuffer.append(subjectEditTV.headerText)
        stringBuffer.append(",")
        stringBuffer.append(subjectEditTV.rawText)
        stringBuffer.append(",")
        stringBuffer.append(fullNameEditTV.headerText)
        stringBuffer.append(",")
        stringBuffer.append(fullNameEditTV.rawText)
        stringBuffer.append(",")
        stringBuffer.append(emailEditTV.headerText)
        stringBuffer.append(",")
        stringBuffer.append(emailEditTV.rawText)
        stringBuffer.append(",")
        stringBuffer.append(mobileNoEditTV.headerText)
        stringBuffer.append(",")
        stringBuffer.append(mobileNoEditTV.rawText)
        stringBuffer.append(",")
        stringBuffer.append(messageEditTV.headerText)
        stringBuffer.append(",")
        stringBuffer.append(messageEditTV.rawText)
        return stringBuffer
    }

    override fun backPressCall() {
    }

    override fun onLoadingStart() {
    }

    override fun onLoadingStop() {
    }

    override fun onRestCallFail(errorMsg: String) {
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The !! throws if the fragment is inflated without a parent container.
        localContext = container!!.context
        return inflater.inflate(R.layout.fragment_feedback_, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the same view model is returned across configuration changes
        // while the fragment lives.
        viewModel = ViewModelProviders.of(this)[FeedbackViewModel::class.java]
        viewModel.fragment = this
        viewModel.addObserver(this)
    }

    fun submitFeedback() {
        // A single invalid field skips the request, and nothing is shown to the user here.
        if (!subjectEditTV.isInvalid && !fullNameEditTV.isInvalid && !emailEditTV.isInvalid && !mobileNoEditTV.isInvalid && !messageEditTV.isInvalid) {
            val subject = subjectEditTV.rawText
            val fullName = fullNameEditTV.rawText
            val email = emailEditTV.rawText
            val mobileNo = mobileNoEditTV.rawText
            val message = messageEditTV.rawText

            viewModel.submitFeedBack(subject, fullName, email, mobileNo, message)
        }

    }

    // The Boolean argument is not read, so the form is reset whatever value it carries; the
    // message field is emptied with setText, the others with clearView.
    fun onFeedbackSubmitSuccess(isFeedbackSubmitSuccessfully: Boolean?) {
       subjectEditTV.clearView()
       fullNameEditTV.clearView()
       emailEditTV.clearView()
       mobileNoEditTV.clearView()
       messageEditTV.setText("")
    }
}
