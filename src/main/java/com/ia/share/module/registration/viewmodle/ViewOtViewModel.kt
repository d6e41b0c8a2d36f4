/*
 * Sends requests to resend and to verify a one-time code, and passes each response to the attached
 * fragment. The fragment must be set before either call, because it is both the lifecycle owner
 * for the observer and the target for messages.
 */
package com.ia.share.module.registration.viewmodle

import androidx.lifecycle.Observer

import com.ia.share.module.R
import com.ia.share.module.base.BaseViewModel
import com.ia.share.module.data.model.ShareCompResponse
import com.ia.share.module.registration.fragment.ViewOTPFragment
import com.ia.share.module.utils.ValidUtils

class ViewOtViewModel:BaseViewModel() {

    var fragment:ViewOTPFragment? = null
    /**
     * Does nothing when the email is null or empty according to ValidUtils, and each call adds a
     * new observer.
     */
    fun resendOTP(email:String){
      if(!ValidUtils.isNullOrEmptyString(email)){
          getApiController()!!.generateOTPRequest(email,this).observe(fragment!!, Observer {
              response->
              resendOperation(response)
          })
      }
    }

    /**
     * A null response is ignored, a non-200 status shows the server message, and a 200 status
     * shows fixed success text.
     */
    private fun resendOperation(response:ShareCompResponse?){
        if(response ==null){
            return
        }else if (response.statusCode !=200){
            fragment!!.showErrorMessage(response.message!!)
        }else{
            fragment!!.showSuccessMessage(fragment!!.resources.getString(R.string.opt_success), false)
        }
    }

    /**
     * Only the code is checked for emptiness, and the email is sent as given.
     */
    fun verifyOTP(valeOTP: String,email:String) {
        if(!ValidUtils.isNullOrEmptyString(valeOTP)){
          getApiController()!!.verifyOTPRequest(email,valeOTP,this).observe(fragment!!, Observer {
              response->
              verifyOTO(response)
          })
        }
    }

    /**
     * Uses the same status split as resendOperation, but on success it hands control to
     * afterValidOTP.
     */
    private fun verifyOTO(response:ShareCompResponse?){
          if(response ==null){
              return
          }else if (response.statusCode !=200){
              fragment!!.showErrorMessage(response.message)
          }else{
              fragment!!.afterValidOTP()
          }
    }
}
