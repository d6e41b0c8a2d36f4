package com.ia.share.module.base

import androidx.lifecycle.ViewModel
import com.ia.share.module.controller.ApiController
import com.ia.share.module.data.enums.ViewModelEventsEnum
import com.ia.share.module.data.iface.ViewModelCallBackObserver

/**
 * Base of the module's view models: holds the API controller and hands API events to the one
 * screen that observes it.
 */
open class BaseViewModel : ViewModel() {

    @get:JvmName("apiControllerOrNull")
    var apiController: ApiController? = ApiController.instance

    private var observer: ViewModelCallBackObserver<String>? = null

    fun getApiController(): ApiController? {
        return apiController
    }

    fun addObserver(observer: ViewModelCallBackObserver<String>) {
        this.observer = observer
    }

    fun removeObserver() {
        observer = null
    }

    fun notifyObserver(event: ViewModelEventsEnum, eventMessage: String?) {
        observer?.onObserve(event, eventMessage ?: "")
    }
}
