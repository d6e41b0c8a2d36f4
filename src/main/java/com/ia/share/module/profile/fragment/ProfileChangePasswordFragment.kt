/*
 * Sets a new password in one of two modes: a signed-in change that needs the current, new and
 * repeated password, or an OTP reset where the current-password field is hidden. The "email" and
 * "viaOTP" arguments are read in onCreate; onViewCreated then binds the view model, the update
 * button and the new-password field, and starts observing the view model's status. A click runs a
 * chain of field checks using base-class helpers, and only when all pass asks the view model to
 * send the request. The reply comes back through the status observer to updateResult, while
 * loading and failure callbacks drive a progress dialog. viaOTP also decides where success and the
 * back action lead.
 */
package com.ia.share.module.profile.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment
import com.ia.share.module.R
import com.ia.share.module.data.model.ShareCompResponse
import com.ia.share.module.iface.ILauncherListener
import com.ia.share.module.profile.viewmodel.ProfileChangePasswordViewModel
import com.ia.share.module.registration.fragment.BasePasswordFragment
import com.ia.share.module.uikits.AppEditTextItemView
import com.ia.share.module.utils.Loaders
import com.ia.share.module.utils.LogUtils
import com.ia.share.module.views.MontserratRegularButton

class ProfileChangePasswordFragment : BasePasswordFragment(), View.OnClickListener  {
    private lateinit var viewModel: ProfileChangePasswordViewModel
    private var listener: ILauncherListener? = null

    /**
     * Nullable but read with !! throughout; it stays false unless the "viaOTP" argument is given,
     * so the signed-in change flow is the default.
     */
    var viaOTP: Boolean? = false
    /**
     * Set from the "email" argument, possibly replaced in onViewCreated. Both send paths unwrap it
     * with !!, so it must be non-null by the time a request is made.
     */
    var email: String? = null

    companion object {
        fun newInstance() = ProfileChangePasswordFragment()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each key is checked first, so an absent argument leaves the field's default untouched.
        arguments?.takeIf { it.containsKey("email") }?.apply {
            email = getString("email")
        }
        arguments?.takeIf { it.containsKey("viaOTP") }?.apply {
            viaOTP = getBoolean("viaOTP")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement ILauncherListener makes this cast throw; the error is
            // logged and listener stays null.
            listener = context as ILauncherListener
        } catch (e: Exception) {
            LogUtils.error(TAG, "Error msg while attach listener ")
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.profile_change_password_fragment, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment. Registering this as its observer lets it call
        // the loading and failure callbacks below, and onDestroy unregisters it.
        viewModel  = ViewModelProviders.of(this).get(ProfileChangePasswordViewModel::class.java)
        viewModel.addObserver(this)
        this.requireView().findViewById<MontserratRegularButton>(R.id.updatePasswordBtn).setOnClickListener(this)
        // Hands the strength indicator view and the new-password field to the base class.
        this.passwordCheckView = this.requireView().findViewById(R.id.passwordView)
        this.addPasswordListener(this.requireView().findViewById(R.id.newPasswordEditTV))


        // A logged-in user's stored email takes precedence over the argument
        this.takeIf { appPrefrence?.getUser() != null }?.apply {
            email = appPrefrence?.getUser()?.userEmail
        }

        addUIObserve()
        // The current password is not asked for when resetting via OTP
        if(viaOTP!!){
            this.requireView().findViewById<AppEditTextItemView>(R.id.currentPasswordEditTV).visibility = View.GONE
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }


    private fun addUIObserve() {
        // Observing with viewLifecycleOwner ties the subscription to the view, so updateResult,
        // which calls requireView, runs only while a view exists.
        viewModel.status.observe(viewLifecycleOwner, object: Observer<ShareCompResponse>{
            override fun onChanged(response: ShareCompResponse?) {
                updateResult(response!!.statusCode, response.message)
            }
        })
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            // OTP mode takes the reset path, which does not read the hidden current-password field
            // as a required input.
            R.id.updatePasswordBtn ->   if(viaOTP!!){ this.resetPassword() } else{ this.updatePassword()}
        }
    }
    /**
     * Checks run in order and stop at the first failure. If the new or repeat field is flagged
     * invalid, the click does nothing. Next the new password must pass the strength check, then it
     * must differ from the current field, and then it must equal the repeat field. Only after all
     * of these is the OTP reset sent with the email and new password.
     */
    private fun resetPassword() {
        this.takeIf{ requireView().findViewById<AppEditTextItemView>(R.id.newPasswordEditTV).isInvalid==false }?.
            takeIf{requireView().findViewById<AppEditTextItemView>(R.id.repeatPasswordEditTV).isInvalid==false}?.
            apply {
               if(hasValidPassword() == false){
                   requireView().findViewById<AppEditTextItemView>(R.id.newPasswordEditTV).editText!!.error = context!!.getString(R.string.password_too_weak)
                   // apply is inline, so this return exits resetPassword itself and skips the
                   // remaining checks.
                   return
               }
                val currPassword = requireView().findViewById<AppEditTextItemView>(R.id.currentPasswordEditTV)
                val newPassword = requireView().findViewById<AppEditTextItemView>(R.id.newPasswordEditTV)
                // The current-password field is hidden in this mode but is still passed to this
                // comparison.
                if(this.isCurrAndNewPasswordAreDifferent(currPassword, newPassword) == false){
                    this.showErrorMessage(context!!.resources.getString(R.string.old_new_password_match))
                } else {
                    val matchFiled1 = requireView().findViewById<AppEditTextItemView>(R.id.newPasswordEditTV)
                    val matchFiled2 = requireView().findViewById<AppEditTextItemView>(R.id.repeatPasswordEditTV)
                    if(this.matchFields(matchFiled1, matchFiled2) == false){
                        requireView().findViewById<AppEditTextItemView>(R.id.repeatPasswordEditTV).editText!!.error = context!!.getString(R.string.password_does_not_match)
                    } else {
                        viewModel.updatePasswordViaOtp(this, email!!, requireView().findViewById<AppEditTextItemView>(R.id.newPasswordEditTV).text!!)
                    }
                }
            }
    }
    /**
     * Uses the same chain as resetPassword, except the current-password field must also be valid,
     * and the view model receives the email, current password and new password.
     */
    private fun updatePassword() {
        this.takeIf{ requireView().findViewById<AppEditTextItemView>(R.id.currentPasswordEditTV).isInvalid==false }?.
        takeIf{ requireView().findViewById<AppEditTextItemView>(R.id.newPasswordEditTV).isInvalid==false }?.
        takeIf{requireView().findViewById<AppEditTextItemView>(R.id.repeatPasswordEditTV).isInvalid==false}?.
        apply {

            if(hasValidPassword() == false){
                requireView().findViewById<AppEditTextItemView>(R.id.newPasswordEditTV).editText!!.error = context!!.getString(R.string.password_too_weak)
                return
            }

            val currPassword = requireView().findViewById<AppEditTextItemView>(R.id.currentPasswordEditTV)
            val newPassword = requireView().findViewById<AppEditTextItemView>(R.id.newPasswordEditTV)
            if(this.isCurrAndNewPasswordAreDifferent(currPassword, newPassword) == false){
                this.showErrorMessage(context!!.resources.getString(R.string.old_new_password_match))
            } else {
                val matchFiled1 = requireView().findViewById<AppEditTextItemView>(R.id.newPasswordEditTV)
                val matchFiled2 = requireView().findViewById<AppEditTextItemView>(R.id.repeatPasswordEditTV)
                if(this.matchFields(matchFiled1, matchFiled2) == false){
                    requireView().findViewById<AppEditTextItemView>(R.id.repeatPasswordEditTV).editText!!.error = context!!.getString(R.string.password_does_not_match)
                } else {
                    viewModel.updatePassword(this, this.email!!, requireView().findViewById<AppEditTextItemView>(R.id.currentPasswordEditTV).text!!, requireView().findViewById<AppEditTextItemView>(R.id.newPasswordEditTV).text!!)
                }
            }
        }
    }
    /**
     * For example, with statusCode 200 and viaOTP false, the fields are cleared, the success
     * message gets true as its second argument, and no navigation happens. With viaOTP true, it
     * gets false and the screen navigates to login. Any other code, such as 401, shows the server
     * message, which is unwrapped with !!.
     */
    private fun updateResult(statusCode: Int, message: String?) {
        // Only status 200 counts as success. The fields are cleared so the passwords don't stay on
        // screen; the change-password screen closes on OK, and the OTP flow moves on to login.
        if(statusCode == 200) {
            requireView().findViewById<AppEditTextItemView>(R.id.newPasswordEditTV).clearView()
            requireView().findViewById<AppEditTextItemView>(R.id.currentPasswordEditTV).clearView()
            requireView().findViewById<AppEditTextItemView>(R.id.repeatPasswordEditTV).clearView()
            this.showSuccessMessage(this.getString(R.string.password_updated), !viaOTP!! )
            // takeIf yields null when viaOTP is false, which skips the navigation block.
            viaOTP!!.takeIf{it}?.apply {
                NavHostFragment.findNavController(this@ProfileChangePasswordFragment).navigate(R.id.action_profileChangePasswordFragment2_to_loginFragment, null)
            }
        } else {
            this.showErrorMessage(message!!)
        }
    }

    override fun onLoadingStart() {
        // Uses the fragment's context, which is null if the fragment is detached.
        Loaders.showProgressDialog(this.context, this.getString(R.string.loader_wait))
    }

    override fun onLoadingStop() {
        Loaders.cancelProgressDialog()
    }

    override fun onRestCallFail(errorMsg: String) {
        // Failure closes the dialog itself before showing the error, because no stop callback is
        // relied on here.
        Loaders.cancelProgressDialog()
        this.showErrorMessage(errorMsg)
    }

    override fun backPressCall() {
        // In OTP mode, back returns to the OTP screen and passes the email under
        // "valueForgetEmail"; otherwise the whole host activity is finished.
        if (viaOTP!!) {
            val bundle = Bundle()
            bundle.putString("valueForgetEmail", email)
            NavHostFragment.findNavController(
                this@ProfileChangePasswordFragment
            ).navigate(
                R.id.action_profileChangePasswordFragment2_to_viewOTPFragment,
                bundle
            )
        } else {
            this@ProfileChangePasswordFragment.activity?.finish()
        }
      
    }
    override fun onDestroy() {
        super.onDestroy()
        // Undoes the addObserver call made in onViewCreated.
        viewModel.removeObserver()
    }

}
