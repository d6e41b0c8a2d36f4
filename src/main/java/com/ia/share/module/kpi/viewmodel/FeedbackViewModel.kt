/*
 * Submits a feedback form through the KPI controller and passes the resulting nullable success
 * flag to the attached fragment.
 */
package com.ia.share.module.kpi.viewmodel

import androidx.lifecycle.Observer
import com.ia.share.module.base.BaseViewModel
import com.ia.share.module.kpi.fragment.FeedBackFragment

class FeedbackViewModel : BaseViewModel() {

    var fragment: FeedBackFragment? = null


    fun submitFeedBack(subject: String, fullName: String, email: String, mobile: String, strMessage: String) {
        // If apiController or kpiController is null, nothing is sent and fragment is never read;
        // otherwise fragment must already be set or the !! throws.
        apiController?.kpiController?.submitFeedBack(subject, fullName, email, mobile, strMessage, this)?.observe(
            fragment!!,
            object : Observer<Boolean?> {
                // The flag is forwarded unchanged, null included.
                override fun onChanged(b: Boolean?) {
                    fragment!!.onFeedbackSubmitSuccess(b)
                }

            })
    }
}
