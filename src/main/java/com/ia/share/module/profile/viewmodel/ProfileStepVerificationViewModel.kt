/*
 * Builds an UpdateProfile request from a User and the three verification switch values, copies
 * those switch values onto the passed User, and sends the request through
 * apiController.updateUserProfile. The result is observed with the given LifecycleOwner. The
 * request's ID comes from EICryptography.encrypt applied with EICryptography.KEY.
 */
package com.ia.share.module.profile.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.ia.share.module.base.BaseViewModel
import com.ia.share.module.model.User
import com.ia.share.module.profile.model.UpdateProfile
import com.ia.share.module.utils.EICryptography

class ProfileStepVerificationViewModel : BaseViewModel() {
    val liveData = MutableLiveData<User>()

    fun updateUserVerification(
        lifecycleOwner: LifecycleOwner,
        user: User?,
        oneTimePssSwitch: Boolean, faceRecognitionSwitch: Boolean, touchIDSwitch: Boolean
    ) {
        val profileUpdate = UpdateProfile()
        // With a null user, toString on the null ID yields the string "null", and that string is
        // what gets encrypted.
        val encryptedPassportIdNumber =
            EICryptography.encrypt(EICryptography.KEY, user?.userID.toString())
        val email = user?.userEmail
        val mobile = user?.userMobile
        val nationalityId = user?.userNationalityID

        profileUpdate.displayName = user?.userDisplayName
        profileUpdate.userEmail = email
        profileUpdate.userMobile = mobile
        // A missing nationality ID, including the case of a null user, throws here. This happens
        // before the user is changed or any request is sent.
        profileUpdate.userNationalityID = nationalityId ?: throw NullPointerException()
        profileUpdate.userID = encryptedPassportIdNumber

        // These writes change the caller's own User object, so the new flags stay on it after the
        // call.
        user?.enableTwoStepVerification = oneTimePssSwitch
        user?.enableFaceID = faceRecognitionSwitch
        user?.enableTouchID = touchIDSwitch

        // With a null user these flags are sent as false rather than the switch values.
        profileUpdate.enableTwoStepVerification = user?.enableTwoStepVerification == true
        profileUpdate.enableFaceId = user?.enableFaceID == true
        profileUpdate.enableTouchId = user?.enableTouchID == true

        // The update result is observed but not used
        apiController?.updateUserProfile(profileUpdate, this)?.observe(
            lifecycleOwner, {
            })
    }
}
