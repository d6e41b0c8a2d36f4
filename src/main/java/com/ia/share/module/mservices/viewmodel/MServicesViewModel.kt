/*
 * Fetches page content through the KPI controller and republishes successful results in
 * pageContentLiveData for the UI to observe.
 */
package com.ia.share.module.mservices.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ia.share.module.base.BaseViewModel
import com.ia.share.module.controller.ApiController
import com.ia.share.module.data.model.kpi.PageContentModel
import com.org.leo.data.network.LiveDataObj

class MServicesViewModel : BaseViewModel(){

    val pageContentLiveData = MutableLiveData<PageContentModel>()

    fun getPageContent(owner: LifecycleOwner, cultureInfo: Int, pageType:Int, url:String){

        val kpiController = ApiController.instance.kpiController
        // Nothing is requested when kpiController is null; the observer is tied to owner's
        // lifecycle.
        kpiController?.getPageContent(url, cultureInfo, pageType)?.observe(owner, Observer<LiveDataObj> {
            // Failed responses are ignored, so pageContentLiveData keeps its previous value.
            if (it.success){
                pageContentLiveData.postValue(it.obj as PageContentModel)
            }
        })

    }

}
