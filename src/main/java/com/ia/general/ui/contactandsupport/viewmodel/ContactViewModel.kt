/*
 * Sends a feedback form through ApiController and republishes just the success flag of the reply
 * on submitFeedBackLiveData for the screen to observe.
 */
package com.ia.general.ui.contactandsupport.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ia.general.data.controller.ApiController
import com.ia.general.ui.base.BaseViewModel
import com.org.leo.data.network.LiveDataObj

class ContactViewModel : BaseViewModel() {
    val submitFeedBackLiveData = MutableLiveData<Boolean>()

    fun submitFeedBack(
        owner: LifecycleOwner,
        subject: String,
        fullName: String,
        email: String,
        mobile: String,
        strMessage: String
    ) {
        // If the controller returns null nothing is posted; each call adds another observer bound
        // to owner's lifecycle.
        ApiController.instance.submitFeedBack(
            subject,
            fullName,
            email,
            mobile,
            strMessage
        )?.observe(
            owner,
            Observer { liveDataObj: LiveDataObj ->
                submitFeedBackLiveData.postValue(liveDataObj.success)
            })
    }

}
