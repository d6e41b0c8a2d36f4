/*
 * Shows a form where the user enters a username and password to link an existing account to a pass
 * profile. The pass data arrives in the arguments under "SmartPassData", and its isBelmeTra flag
 * picks which pass name is filled into the button, heading and note texts. In onActivityCreated
 * the fragment hands itself to the view model and registers as its observer. After that, a login
 * tap passes both input views to the view model. Loading, failure and success come back through
 * callbacks, and a logged-in user is forwarded to the host activity's listener.
 */
package com.ia.share.module.registration.fragment

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment
import com.ia.share.module.R
import com.ia.share.module.base.BaseFragment
import com.ia.share.module.iface.ILauncherListener
import com.ia.share.module.model.User
import com.ia.share.module.registration.model.SmartPassData
import com.ia.share.module.registration.viewmodle.SmartPassLoginLinkingViewModel
import com.ia.share.module.uikits.AppEditTextItemView
import com.ia.share.module.utils.Loaders
import com.ia.share.module.views.MontserratBoldButton
import com.ia.share.module.views.MontserratBoldTextView
import com.ia.share.module.views.SfuiTextView

class SmartPassLoginLinkingFragment : BaseFragment(), View.OnClickListener {

    /**
     * Set in onAttach by casting the host context, so a host that does not implement
     * ILauncherListener throws ClassCastException there.
     */
    private var listener: ILauncherListener? = null
    private lateinit var viewModel: SmartPassLoginLinkingViewModel
    /**
     * Starts true (masked) and flips on every tap of the password field's end icon.
     */
    private var isPasswordHidden: Boolean  = true
    /**
     * Stays null when the arguments are missing or lack the "SmartPassData" key. In that case the
     * view model never receives pass data, and back navigation sends a null parcelable.
     */
    var smartPass: SmartPassData? = null
    /**
     * Pass name substituted into every formatted text on this screen and into the association
     * error. It is filled in onViewCreated, so it is still empty before the view exists.
     */
    private var passValue  = ""

    companion object {
        fun newInstance() = SmartPassLoginLinkingFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            if(it.containsKey("SmartPassData")) {
                smartPass = it.getParcelable("SmartPassData")
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as ILauncherListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.smart_pass_login_linking_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        passValue = getString(R.string.smart_pass)
        smartPass?.let {
            // Only true selects the uae_pass name. Any other value, or a null smartPass, keeps
            // smart_pass.
            if(it.isBelmeTra == true) {
                passValue = getString(R.string.uae_pass)
            }
        }
        // Each formatted string receives passValue as its single argument, so all three labels
        // always name the same pass.
        requireView().findViewById<MontserratBoldButton>(R.id.loginBtn).setText(
            String.format(
                getString(R.string.link_above_account), passValue))
        requireView().findViewById<MontserratBoldButton>(R.id.loginBtn).textSize = 11.0f

        requireView().findViewById<MontserratBoldTextView>(R.id.profileLinkTxt).setText(String.format(getString(R.string.smart_pass_linking), passValue))
        requireView().findViewById<SfuiTextView>(R.id.noteLabelTV).setText(String.format(
            getString(R.string.link_head3), passValue))
        requireView().findViewById<AppEditTextItemView>(R.id.passwordView).setOnEvent(object : AppEditTextItemView.OnEvent {
            override fun onClick() {
                // Masked to visible switches to the visible-password input type with the preview
                // icon. Visible to masked restores the password type with the hide icon.
                if (isPasswordHidden) {
                    isPasswordHidden = false
                    requireView().findViewById<AppEditTextItemView>(R.id.passwordView).setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                    requireView().findViewById<AppEditTextItemView>(R.id.passwordView).setEndIcon(R.drawable.ic_ico_preview_password)
                } else {
                    isPasswordHidden = true
                    requireView().findViewById<AppEditTextItemView>(R.id.passwordView).setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                    requireView().findViewById<AppEditTextItemView>(R.id.passwordView).setEndIcon(R.drawable.ic_ico_hide_password)
                }
                // Keep the cursor at the end of the text after toggling visibility
                requireView().findViewById<AppEditTextItemView>(R.id.passwordView)?.apply {
                    editText?.let { currentText ->
                        requireView().findViewById<AppEditTextItemView>(R.id.passwordView).editText?.apply {
                            setSelection(currentText.length())
                        }
                    }
                }
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // ViewModelProviders.of(this) scopes the view model to this fragment, so the same instance
        // is returned if the fragment is recreated on a configuration change.
        viewModel =
            ViewModelProviders.of(this).get(SmartPassLoginLinkingViewModel::class.java)
        viewModel.fragment = this
        viewModel.addObserver(this)
        // Pass data reaches the view model only when it arrived in the arguments.
        smartPass?.let {
            viewModel.addSmartPass(it)
        }

        // The click listener is attached only after viewModel is assigned, so loginProcess cannot
        // reach the lateinit property before it is set.
        requireView().findViewById<MontserratBoldButton>(R.id.loginBtn).setOnClickListener(this)
    }

    override fun onClick(item: View?) {
        if (item?.id == R.id.loginBtn) {
            loginProcess()
        }
    }

    private fun loginProcess() {
        val userNameView = requireView().findViewById<AppEditTextItemView>(R.id.userNameView)
        val passwordView = requireView().findViewById<AppEditTextItemView>(R.id.passwordView)

        // The view model receives the item views themselves rather than their text, so reading and
        // validating the input is left to it.
        viewModel.userLogin(userNameView, passwordView)
    }

    /**
     * Shows the association error formatted with the current pass name.
     */
    fun smartPassError() {
        showErrorMessage(String.format(getString(R.string.association_error), passValue))
    }

    //View Callback Methods
    override fun onLoadingStart() {
        Loaders.showProgressDialog(context, getString(R.string.loader_wait))
    }

    override fun onLoadingStop() {
        Loaders.cancelProgressDialog()
    }

    /**
     * The progress dialog is dismissed before the error message is shown.
     */
    override fun onRestCallFail(errorMsg: String) {
        Loaders.cancelProgressDialog()
        showErrorMessage(errorMsg)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.removeObserver()
    }

    /**
     * Does nothing if the fragment is not attached, because listener is then null.
     */
    fun onUserLoginSuccess(user: User) {
        listener?.userAvailable(user)
    }

    /**
     * Back navigation returns to the linking view and hands it the same pass data that this screen
     * received.
     */
    override fun backPressCall() {
        val bundle = Bundle()
        bundle.putParcelable("SmartPassData", smartPass)
        NavHostFragment.findNavController(this).navigate(R.id.action_smartPassLoginLinkingFragment_to_viewSmartPassLinkingFragment,
            bundle)
    }

}
