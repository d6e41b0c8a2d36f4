/*
 * Sends a feedback form's subject, full name, email, mobile and message to the KPI controller,
 * along with this view model.
 */
package com.ia.share.module.kpi.latest.viewModel

import androidx.lifecycle.MutableLiveData
import com.ia.share.module.base.BaseViewModel

class FeedbackViewModel : BaseViewModel() {

    fun submitFeedBack(
        subject: String,
        fullName: String,
        email: String,
        mobile: String,
        strMessage: String
    ): MutableLiveData<Boolean>? {
        // The ?. chain returns null instead of live data when apiController or its kpiController
        // is null.
        return apiController?.kpiController?.submitFeedBack(
            subject,
            fullName,
            email,
            mobile,
            strMessage,
            this
        )
    }
}
