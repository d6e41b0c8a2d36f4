/*
 * Sends password changes through apiController and posts each response to status for the screen to
 * observe. Both paths observe the call's result on the caller's lifecycle owner, so values reach
 * status later.
 */
package com.ia.share.module.profile.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ia.share.module.base.BaseViewModel
import com.ia.share.module.data.model.ShareCompResponse

class ProfileChangePasswordViewModel : BaseViewModel() {

    val status = MutableLiveData<ShareCompResponse>()

    fun updatePassword(lifecycleOwner: LifecycleOwner, email: String?, currentPassword: String?, newPassword: String?) {

        // Null arguments throw before any request; the order passed is email, new password, then
        // current password.
        apiController?.updatePassword(email!!, newPassword!!, currentPassword!!, this)?.observe(lifecycleOwner,
            Observer {
                status.postValue(it)
            }
        )

    }

    /**
     * Unlike updatePassword, sends no current password.
     */
    fun updatePasswordViaOtp(lifecycleOwner: LifecycleOwner, email: String?, newPassword: String?) {

        apiController?.updatePasswordViaOtp(email!!, newPassword!!, this)?.observe(lifecycleOwner,
            Observer {
                status.postValue(it)
            }
        )

    }
}
