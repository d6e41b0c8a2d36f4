/*
 * Requests FAQ details for a given type through the KPI controller and hands each emitted FAQ to
 * the attached fragment.
 */
package com.ia.share.module.kpi.viewmodel

import android.util.Log
import androidx.lifecycle.Observer
import com.ia.share.module.base.BaseViewModel
import com.ia.share.module.data.model.kpi.FAQ
import com.ia.share.module.kpi.fragment.FAQSFragment

class FAQSViewModel : BaseViewModel() {

    var fragment: FAQSFragment? = null

    fun faqsDetail(faqsType:String){
        Log.e("Type ==> ", faqsType)
        // Fragment must be set before calling; it is the lifecycle owner, so updates stop once it
        // is destroyed.
        apiController?.kpiController?.getFAQDetails(faqsType, this)?.observe(fragment!!, object : Observer<FAQ> {
            override fun onChanged(faq: FAQ) {
                fragment!!.onFaqsSuccess(faq)
            }

        })
    }
}
