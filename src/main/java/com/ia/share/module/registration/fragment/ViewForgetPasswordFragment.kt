/*
 * Shows a password-reset screen with a required email field. The reset button passes the email
 * view to the view model. The login button and the back action both navigate to the login
 * fragment. The view model receives this fragment and its observer registration in
 * onActivityCreated, and the observer is removed in onDestroy. Its loading and failure callbacks
 * drive the progress dialog and the error message.
 */
package com.ia.share.module.registration.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment
import com.ia.share.module.R
import com.ia.share.module.base.BaseFragment
import com.ia.share.module.registration.viewmodle.ViewForgetPasswordViewModel
import com.ia.share.module.uikits.AppEditTextItemView
import com.ia.share.module.utils.Loaders
import com.ia.share.module.views.MontserratBoldButton
import com.ia.share.module.views.SfuiButton

class ViewForgetPasswordFragment : BaseFragment(), View.OnClickListener {

    private lateinit var viewModel: ViewForgetPasswordViewModel

    companion object {
        fun newInstance() = ViewForgetPasswordFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.view_forget_password_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<SfuiButton>(R.id.loginBtn).setOnClickListener(this)
        requireView().findViewById<MontserratBoldButton>(R.id.resetBtn).setOnClickListener(this)
        // Marks the email field as required before any reset request can be made.
        requireView().findViewById<AppEditTextItemView>(R.id.emailView).isRequired = true

        // Assigned later in the same method as the click listeners, so no click can run before
        // viewModel is set.
        viewModel =
            ViewModelProviders.of(this).get(ViewForgetPasswordViewModel::class.java)
        viewModel.fragment = this
        viewModel.addObserver(this)
    }

    /**
     * Any view other than the two buttons is ignored.
     */
    override fun onClick(viewID: View?) {
        if (viewID?.id == R.id.loginBtn) {
            NavHostFragment.findNavController(this).navigate(R.id.action_viewForgetPasswordFragment_to_loginFragment)
        } else if (viewID?.id == R.id.resetBtn) {
            // The cast throws ClassCastException if the emailView id resolves to a different view
            // type.
            viewModel.forgetPassword(requireView().findViewById(R.id.emailView) as AppEditTextItemView)
        }
    }

    /**
     * Back behaves exactly like the login button.
     */
    override fun backPressCall() {
        NavHostFragment.findNavController(this).navigate(R.id.action_viewForgetPasswordFragment_to_loginFragment)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.removeObserver()
    }

    //View Callback Methods
    override fun onLoadingStart() {
        Loaders.showProgressDialog(context, getString(R.string.loader_wait))
    }

    override fun onLoadingStop() {
        Loaders.cancelProgressDialog()
    }

    /**
     * The progress dialog is dismissed before the error message appears.
     */
    override fun onRestCallFail(errorMsg: String) {
        Loaders.cancelProgressDialog()
        showErrorMessage(errorMsg)
    }

}
