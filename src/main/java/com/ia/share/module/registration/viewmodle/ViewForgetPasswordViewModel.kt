/*
 * Starts a password reset. forgetPassword checks the email field and requests an OTP for that
 * address. On status 200 it shows the server message as a toast and opens the OTP screen, passing
 * the email under "valueForgetEmail". Otherwise the message is shown as an error on the fragment.
 * fragment must be set first, since the observer and the navigation both use it.
 */
package com.ia.share.module.registration.viewmodle

import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment

import com.ia.share.module.R
import com.ia.share.module.base.BaseViewModel
import com.ia.share.module.data.model.ShareCompResponse
import com.ia.share.module.registration.fragment.ViewForgetPasswordFragment
import com.ia.share.module.uikits.AppEditTextItemView
import com.ia.share.module.utils.ValidUtils

class ViewForgetPasswordViewModel : BaseViewModel() {


    var fragment: ViewForgetPasswordFragment? = null


    fun forgetPassword(emailView: AppEditTextItemView) {
        // An invalid field sends no request and gives no feedback from this method.
        if (!emailView.isInvalid) {

            val email = emailView.text
            // A second guard, so a blank address that passes field validation still sends no
            // request.
            if (ValidUtils.isNullOrEmptyString(email))
                return

            apiController!!.generateOTPRequest(email, viewModel = this@ViewForgetPasswordViewModel).observe(fragment!!, androidx.lifecycle.Observer {
                resendOperation(it, email)
            })
        }
    }

    private fun resendOperation(response: ShareCompResponse?, email: String?) {
        // A null response ends here silently, with no message or navigation.
        if (response == null) {
            return
        }
        if (response.statusCode != 200) {
            fragment?.showErrorMessage(response.message)
        } else {
            // The OTP screen reads the address back from this bundle key.
            var bundle = bundleOf("valueForgetEmail" to email)
            ValidUtils.showToast(fragment!!.context!!, response.message.toString())
            NavHostFragment.findNavController(fragment!!).navigate(R.id.action_viewForgetPasswordFragment_to_viewOTPFragment, bundle)
        }

    }
}
