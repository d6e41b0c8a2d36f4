/*
 * Shows a feedback form and sends its five fields through ContactViewModel.submitFeedBack, with a
 * progress dialog up until submitFeedBackLiveData reports a Boolean result. onCreateView inflates
 * the data-bound layout, onViewCreated gets the view model and attaches it to the binding, and
 * onActivityCreated wires the submit button and the result observer. On true the inputs are
 * cleared and a success toast appears; on false a failure toast appears and the input stays.
 */
package com.ia.general.ui.contactandsupport.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.ia.general.R
import com.ia.general.databinding.FeedbackFragmentBinding
import com.ia.general.ui.contactandsupport.viewmodel.ContactViewModel
import com.ia.share.module.utils.Loaders
import com.ia.share.module.utils.ValidUtils

class FeedBackFragment : Fragment() {

    private lateinit var binding: FeedbackFragmentBinding
    private lateinit var viewModel: ContactViewModel

    companion object {
        fun newInstance(): FeedBackFragment {
            return FeedBackFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.feedback_fragment, container, false)
        // Lets LiveData used by the layout's binding expressions update the views while this
        // fragment is active.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the fragment, so the same ContactViewModel and its last result outlive a view
        // recreation, which is why a retained result is skipped below.
        viewModel = ViewModelProviders.of(this)[ContactViewModel::class.java]
        binding.viewModel = viewModel
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.submitBtn.setOnClickListener {
            submitFeedback()
        }
        // Runs after onViewCreated, so binding.viewModel is already set. Observing with
        // viewLifecycleOwner removes the observer when the view is destroyed.
        // A result already held when observing belongs to an earlier view and is not shown again.
        var skipRetained = binding.viewModel?.submitFeedBackLiveData?.value != null
        binding.viewModel?.submitFeedBackLiveData?.observe(
            viewLifecycleOwner, Observer {
                // LiveData hands its current value to a new observer at once, so that first
                // delivery is dropped and only later results reach the form.
                if (skipRetained) {
                    skipRetained = false
                    return@Observer
                }
                // Dismisses the dialog opened in submitFeedback, on both outcomes.
                Loaders.cancelProgressDialog()
                if (it) {
                    binding.subjectEditTV.clearView()
                    binding.fullNameEditTV.clearView()
                    binding.emailEditTV.clearView()
                    binding.mobileNoEditTV.clearView()
                    binding.messageEditTV.setText("")
                    ValidUtils.showToast(
                        context!!, resources.getString(R.string.submitted_successfully)
                    )
                } else {
                    ValidUtils.showToast(
                        context!!, resources.getString(R.string.submitted_fail)
                    )
                }
            })
    }

    private fun submitFeedback() {
        // Fields are checked top to bottom, and the first invalid one stops submission, so later
        // fields are not checked.
        if (binding.subjectEditTV.isInvalid()) {
            return
        }
        if (binding.fullNameEditTV.isInvalid()) {
            return
        }
        if (binding.emailEditTV.isInvalid()) {
            return
        }
        if (binding.mobileNoEditTV.isInvalid()) {
            return
        }
        if (binding.messageEditTV.isInvalid()) {
            return
        }
        // Only the mobile number drops its formatting spaces; the other fields are sent as typed
        // (trimmed).
        val subject = binding.subjectEditTV.getText()
        val name = binding.fullNameEditTV.getText()
        val email = binding.emailEditTV.getText()
        val mobile = binding.mobileNoEditTV.rawText
        val message = binding.messageEditTV.getText()

        // Stays visible until the observer receives a result; a double tap sends twice.
        Loaders.showProgressDialog(context!!, resources.getString(R.string.loader_wait))
        // The safe call sends nothing if the binding has no view model, but onViewCreated sets it
        // before the button is wired.
        binding.viewModel?.submitFeedBack(
            viewLifecycleOwner,
            subject,
            name,
            email,
            mobile,
            message
        )
    }
}
