/*
 * Collects an email, a message and a star rating and sends them as a PostFeedBack through
 * ApiController. Back presses and outside taps cannot cancel the dialog. It closes through the
 * cancel button, which reports onFinish, or a successful submission, which reports onPost.
 * Submitting checks both input fields, shows a progress dialog and observes the returned LiveData;
 * the observer shows the response message and clears the progress dialog. pageUrl is copied into
 * the request at submit time.
 */
package com.ia.share.module.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RatingBar

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer

import com.ia.share.module.R
import com.ia.share.module.controller.ApiController
import com.ia.share.module.data.model.PostFeedBack
import com.ia.share.module.spinerdialog.base.AppBlurDialogFragment
import com.ia.share.module.uikits.AppEditTextItemView
import com.ia.share.module.utils.Loaders
import com.ia.share.module.utils.ValidUtils
import com.ia.share.module.views.MontserratRegularButton

class PostFeedBackDialog : AppBlurDialogFragment() {
    /**
     * Called after dismiss has been requested; when null, nobody is notified.
     */
    var listener: PostFeedBackDialog.SuccessListener? = null
    /**
     * Read only when submitFeedBack builds the request, so it must be set before the user taps
     * submit.
     */
    var pageUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With cancellation off, the only exits are the cancel button and a successful submission.
        isCancelable = false
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_AppCompat)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view: View
        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#80000000")))
            dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
            view = inflater.inflate(R.layout.post_feed_back_view, container, false)
        } else {
            view = inflater.inflate(R.layout.post_feed_back_view, container, false)
        }
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Dismisses first, then calls onFinish.
        view!!.findViewById<MontserratRegularButton>(R.id.cancelBtn).setOnClickListener { dismiss()


            if (listener != null) {
                listener!!.onFinish()
            }

        }
        view!!.findViewById<MontserratRegularButton>(R.id.submitBtn).setOnClickListener {
            // Submits only when neither field reports isInvalid; otherwise this handler does
            // nothing on the tap.
            if (!view!!.findViewById<AppEditTextItemView>(R.id.emailEditTV).isInvalid &&
                    !view!!.findViewById<AppEditTextItemView>(R.id.messageEditTV).isInvalid) {
                // This progress dialog is closed only inside the LiveData observer in
                // submitFeedBack.
                Loaders.showProgressDialog(context!!,
                        resources.getString(R.string.loader_wait))
                submitFeedBack(
                        view!!.findViewById<AppEditTextItemView>(R.id.emailEditTV).text,
                        view!!.findViewById<AppEditTextItemView>(R.id.messageEditTV).text)
            }
        }
    }

    private fun submitFeedBack(email: String, message: String) {
        // RatingBar.rating is a Float, for example 3.5 for three and a half stars, and is sent
        // unchanged.
        val value = view!!.findViewById<RatingBar>(R.id.ratingBar).rating
        val postFeedBack = PostFeedBack()
        postFeedBack.email = email
        postFeedBack.message = message
        postFeedBack.rating = value
        postFeedBack.pageUrl = pageUrl
        val feedbackLiveData = ApiController.instance.saveUserFeedbackToSharePoint(postFeedBack)
        // When the controller returns null, no observer is attached.
        if(feedbackLiveData!=null) {
            // Observing with viewLifecycleOwner stops delivery once the dialog's view is
            // destroyed. On success the dialog is dismissed and onPost fires before the toast. On
            // failure the dialog stays open showing the message, with both buttons still usable.
            feedbackLiveData!!.observe(viewLifecycleOwner, Observer { response ->
                if (response!!.isSuccess) {

                    dismiss()
                    if (listener != null) {
                        listener!!.onPost()
                    }
                    ValidUtils.showToast(context!!, "" + response!!.message)
                } else {

                    ValidUtils.showToast(context!!, "" + response!!.message)
                }

                // Runs for both outcomes, closing the progress dialog opened on submit.
                Loaders.cancelProgressDialog()
            })
        }

    }


    /**
     * Same as assigning listener directly.
     */
    fun addSuccessListener(listener: SuccessListener) {
        this.listener = listener
    }

    interface SuccessListener {
        fun onPost()
        fun onFinish()
    }

    companion object {
        /**
         * Canonical class name, usable as a fragment tag.
         */
        val TAG = PostFeedBackDialog::class.java.canonicalName
    }
}
