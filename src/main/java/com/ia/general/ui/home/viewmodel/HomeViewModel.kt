/*
 * Fetches FAQ entries and page content through ApiController and republishes each result on this
 * view model's own LiveData. Failures go to the inherited errorMessage instead. Callers observe
 * faqLiveData or pageContentLiveData, then call getFaq or getPageContent with a lifecycle owner.
 */
package com.ia.general.ui.home.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.ia.general.data.controller.ApiController
import com.ia.general.data.model.FAQModel
import com.ia.general.data.model.PageContentModel
import com.ia.general.ui.base.BaseViewModel

class HomeViewModel : BaseViewModel() {

    val faqLiveData = MutableLiveData<List<FAQModel>>()
    val pageContentLiveData = MutableLiveData<PageContentModel>()
    fun getFaq(
        viewLifecycleOwner: LifecycleOwner,
        type: String
    ) {
        // The observer is bound to the caller's lifecycle owner, so relaying stops once that owner
        // is destroyed. If the controller returns null, the safe call skips observing and no error
        // is posted.
        ApiController.instance.getFAQDetails(type)?.observe(viewLifecycleOwner, Observer {
            if (it.success) {
                // postValue lets the relay run from any thread. The cast is unchecked, so the
                // elements are not verified to be FAQModel at this point.
                faqLiveData.postValue(it.dataList as List<FAQModel>)
            } else {
                errorMessage.postValue(it.message)
            }
        })
    }
    fun getPageContent(
        viewLifecycleOwner: LifecycleOwner,
        cultureInfo: Int,
        pageType: Int
    ) {
        ApiController.instance.getPageContent(cultureInfo, pageType)?.observe(viewLifecycleOwner, Observer {
            if (it.success) {
                pageContentLiveData.postValue(it.obj as PageContentModel)
            } else {
                errorMessage.postValue(it.message)
            }
        })
    }
}
