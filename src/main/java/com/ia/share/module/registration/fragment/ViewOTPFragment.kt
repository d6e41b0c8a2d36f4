/*
 * Handles the one-time-code step of the forgot-password and second-step flows. onCreate reads the
 * target email and the secondStepValidation flag from the arguments, and onActivityCreated binds
 * ViewOtViewModel and the buttons. The view model calls afterValidOTP once the server accepts the
 * code. Verify and resend both need an email and do nothing without one. The flag decides both
 * where a valid code leads and what the back key does.
 */
package com.ia.share.module.registration.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment
import com.ia.share.module.R
import com.ia.share.module.base.BaseFragment
import com.ia.share.module.iface.ILauncherListener
import com.ia.share.module.registration.viewmodle.ViewOtViewModel
import com.ia.share.module.uikits.AppEditTextItemView
import com.ia.share.module.utils.Loaders
import com.ia.share.module.utils.LogUtils
import com.ia.share.module.views.MontserratBoldButton
import com.ia.share.module.views.SfuiButton
import com.ia.share.module.views.SfuiTextView

/**
 * Asks for the one-time password sent to the email in "valueForgetEmail". In the forgot-password
 * flow a valid code opens the new-password screen; when "secondStepValidation" is set (a stored
 * user's second step at start) it hands the stored user on to the host.
 */
class ViewOTPFragment : BaseFragment(), View.OnClickListener {

    private lateinit var viewModel: ViewOtViewModel
    /**
     * Null when the host is not an ILauncherListener; a passed second step then hands nothing on.
     */
    private var listener: ILauncherListener? = null

    var email: String? = null
    /**
     * Defaults to false, so a screen opened without arguments behaves as the forgot-password flow.
     */
    var secondStepValidation: Boolean = false

    companion object {
        fun newInstance() = ViewOTPFragment()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as ILauncherListener
        } catch (e: Exception) {
            LogUtils.error(TAG, "Error msg while attach listener ")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            email = it.getString("valueForgetEmail")
            // A missing key gives false, which again means the forgot-password flow.
            secondStepValidation = it.getBoolean("secondStepValidation", false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.view_otp_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProviders.of(this).get(ViewOtViewModel::class.java)
        viewModel.fragment = this
        viewModel.addObserver(this)

        requireView().findViewById<SfuiTextView>(R.id.otpEmailTV).text =
            String.format(getString(R.string.otp_sent_to), email ?: "")
        // Marking the code as required makes isInvalid in verifyOTP report an empty field.
        requireView().findViewById<AppEditTextItemView>(R.id.otpView).isRequired = true
        requireView().findViewById<MontserratBoldButton>(R.id.verifyBtn).setOnClickListener(this)
        requireView().findViewById<SfuiButton>(R.id.resendBtn).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.verifyBtn -> verifyOTP()
            // Resend is ignored while email is null.
            R.id.resendBtn -> email?.let { viewModel.resendOTP(it) }
        }
    }

    private fun verifyOTP() {
        val otpView = requireView().findViewById<AppEditTextItemView>(R.id.otpView)
        // An invalid or empty code, or a missing email, stops here without any server call.
        if (otpView.isInvalid || email == null) {
            return
        }
        // The non-null assertion holds because email was checked just above on the same thread.
        viewModel.verifyOTP(otpView.text, email!!)
    }

    /**
     * The code was accepted by the server.
     */
    fun afterValidOTP() {
        if (secondStepValidation) {
            // The second step is passed: the stored user goes on to the host.
            appPrefrence?.getUser()?.let { listener?.userAvailable(it) }
        } else {
            val bundle = Bundle()
            bundle.putString("email", email)
            bundle.putBoolean("viaOTP", true)
            NavHostFragment.findNavController(this)
                .navigate(R.id.action_viewOTPFragment_to_profileChangePasswordFragment2, bundle)
        }
    }

    override fun backPressCall() {
        if (secondStepValidation) {
            // Without the second step the stored user may not go on.
            activity?.finish()
        } else {
            // In the forgot-password flow, back returns to the login screen through its navigation
            // action.
            NavHostFragment.findNavController(this).navigate(R.id.action_viewOTPFragment_to_loginFragment)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // onDestroy can run before onActivityCreated has set viewModel, hence the check.
        if (this::viewModel.isInitialized) viewModel.removeObserver()
    }

    //View Callback Methods
    override fun onLoadingStart() {
        Loaders.showProgressDialog(context, getString(R.string.loader_wait))
    }

    override fun onLoadingStop() {
        Loaders.cancelProgressDialog()
    }

    override fun onRestCallFail(errorMsg: String) {
        Loaders.cancelProgressDialog()
        showErrorMessage(errorMsg)
    }
}
