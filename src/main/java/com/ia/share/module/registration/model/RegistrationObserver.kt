/*
 * Callback that receives a ShareComponentRes wrapping a User once login succeeds.
 */
package com.ia.share.module.registration.model

import com.ia.share.module.data.model.ShareComponentRes
import com.ia.share.module.model.User

interface RegistrationObserver {
    fun loginSuccess(data: ShareComponentRes<User>)
}
