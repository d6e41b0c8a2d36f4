/*
 * Fetches the FAQ details for a type through the API controller's KPI controller, and returns null
 * if either controller is null.
 */
package com.ia.share.module.kpi.latest.viewModel

import androidx.lifecycle.MutableLiveData
import com.ia.share.module.base.BaseViewModel
import com.ia.share.module.data.model.kpi.FAQ

class FaqViewModel : BaseViewModel() {

    fun faqsDetail(faqsType: String): MutableLiveData<FAQ>? {
        return apiController?.kpiController?.getFAQDetails(faqsType, this)
    }
}
