/*
 * Lets the user turn one-time pass, Touch ID and face recognition on or off, and keeps the stored
 * user in line with the switches. The user is read from preferences when the view is created, and
 * the switches are set from its flags. Each switch click writes its state into the user and sends
 * all three states to ProfileStepVerificationViewModel. When the view model's liveData emits, the
 * current switch states are copied into the user and saved back to preferences, and the emitted
 * value itself is ignored.
 */
package com.ia.share.module.profile.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProviders
import com.ia.share.module.R
import com.ia.share.module.base.BaseFragment
import com.ia.share.module.model.User
import com.ia.share.module.profile.viewmodel.ProfileStepVerificationViewModel
import com.ia.share.module.utils.Loaders

class ProfileStepVerificationFragment : BaseFragment() {

    private lateinit var viewModel: ProfileStepVerificationViewModel

     /**
      * Loaded in onViewCreated and changed in place by both the switch clicks and the liveData
      * observer.
      */
     var user : User? = null

    companion object {
        fun newInstance(): ProfileStepVerificationFragment {
            return ProfileStepVerificationFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.profile_step_verification_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(ProfileStepVerificationViewModel::class.java)
        viewModel.addObserver(this)
        // This must run before updateUserVerification, which reads these flags.
        user = appPrefrence?.getUser()
        updateUserVerification()

        // Any emission triggers a save, and all three flags are taken from the switches rather
        // than from the emitted value.
        viewModel.liveData.observe(viewLifecycleOwner, { _ ->
            this.user?.enableFaceID = requireView().findViewById<SwitchCompat>(R.id.faceRecognitionSwitch).isChecked
            this.user?.enableTouchID = requireView().findViewById<SwitchCompat>(R.id.touchIDSwitch).isChecked
            this.user?.enableTwoStepVerification = requireView().findViewById<SwitchCompat>(R.id.oneTimePssSwitch).isChecked
            appPrefrence?.saveUser(this.user)
        })

    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    private fun updateUserVerification(){
        // Requires a stored user, because each !! throws when user or its flag is null.
        requireView().findViewById<SwitchCompat>(R.id.oneTimePssSwitch)?.isChecked = user?.enableTwoStepVerification!!
        requireView().findViewById<SwitchCompat>(R.id.touchIDSwitch)?.isChecked = user?.enableTouchID!!
        requireView().findViewById<SwitchCompat>(R.id.faceRecognitionSwitch)?.isChecked = user?.enableFaceID!!

        // Each listener copies only its own switch into user, then updateUser sends all three
        // switch states.
        requireView().findViewById<SwitchCompat>(R.id.oneTimePssSwitch)?.setOnClickListener {
            val oneTimePass = (it as SwitchCompat).isChecked
            this.user?.enableTwoStepVerification = oneTimePass
            updateUser()
        }

        requireView().findViewById<SwitchCompat>(R.id.touchIDSwitch)?.setOnClickListener {
            val touchId = (it as SwitchCompat).isChecked
            this.user?.enableTouchID = touchId
            updateUser()
        }

        requireView().findViewById<SwitchCompat>(R.id.faceRecognitionSwitch)?.setOnClickListener {
           val faceRecgnt = (it as SwitchCompat).isChecked
            this.user?.enableFaceID = faceRecgnt
            updateUser()
        }
    }

    private fun updateUser(){
        // The argument order is one-time pass, face recognition, then Touch ID, which differs from
        // the order the listeners are declared in.
        viewModel.updateUserVerification(this,user,requireView().findViewById<SwitchCompat>(R.id.oneTimePssSwitch).isChecked,requireView().findViewById<SwitchCompat>(R.id.faceRecognitionSwitch).isChecked,requireView().findViewById<SwitchCompat>(R.id.touchIDSwitch).isChecked)
    }

    override fun backPressCall() {
        // Back closes the whole host activity instead of popping this fragment.
        activity?.finish()
    }

    override fun onLoadingStart() {
        // Shown and cancelled through Loaders, in step with the view model's loading callbacks.
        Loaders.showProgressDialog(context, getString(R.string.loader_wait))
    }

    override fun onLoadingStop() {
        Loaders.cancelProgressDialog()
    }

    override fun onRestCallFail(errorMsg: String) {
        showErrorMessage(errorMsg)
    }

    /**
     * Removes the observer added in onViewCreated. This runs in onDestroy, not onDestroyView.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.removeObserver()
    }
}
