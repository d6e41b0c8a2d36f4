/*
 * Drives the sign-in screen. onCreate picks the registration options, onViewCreated shows or hides
 * the guest and UAE PASS buttons from them, and onActivityCreated binds the LoginViewModel and
 * routes every button to onClick. The sign-in work runs in the view model, which calls back into
 * onUserLoginSuccess or openSmartPassLinking; the loading and failure callbacks open and close the
 * progress dialog. SmartPass is a round trip: startSmartPassLogin stores a random state, and
 * onSmartPassRedirect accepts a code only when it carries that same state.
 */
package com.ia.share.module.registration.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment
import com.belmetra.sdg.libraryuaepass.BelmeTraController
import com.ia.share.module.R
import com.ia.share.module.base.BaseFragment
import com.ia.share.module.iface.ILauncherListener
import com.ia.share.module.model.User
import com.ia.share.module.registration.model.RegOption
import com.ia.share.module.registration.model.SmartPassData
import com.ia.share.module.registration.viewmodle.LoginViewModel
import com.ia.share.module.store.BelmeTraRequestModels
import com.ia.share.module.store.ShareStore
import com.ia.share.module.store.SmartPassHelper
import com.ia.share.module.uikits.AppEditTextItemView
import com.ia.share.module.utils.Loaders
import com.ia.share.module.utils.LogUtils
import com.ia.share.module.views.MontserratBoldButton
import com.ia.share.module.views.MontserratRegularButton
import com.ia.share.module.views.SfuiButton

/**
 * Sign-in with user name and password, with SmartPass, or with UAE PASS when the app allows it;
 * links to registration, forgotten password and, when the app allows it, the guest view. A signed-in user is handed to the host
 * through ILauncherListener.userAvailable.
 */
class LoginFragment : BaseFragment(), View.OnClickListener {

    private lateinit var viewModel: LoginViewModel
    /**
     * Stays null when the host activity is not an ILauncherListener; every use is a safe call, so
     * a successful login or the guest button then does nothing.
     */
    private var listener: ILauncherListener? = null
    /**
     * Starts true, matching a password field that hides its input; each tap on the end icon flips
     * it.
     */
    private var isPasswordHidden = true
    var regOption: RegOption? = null

    companion object {
        fun newInstance() = LoginFragment()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that is not an ILauncherListener makes this cast throw; the exception is
            // caught and only logged.
            listener = context as ILauncherListener
        } catch (e: Exception) {
            LogUtils.error(TAG, "Error msg while attach listener ")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The shared options are preferred: a parcelled RegOption carries no values.
        regOption = ShareStore.instance.regOption ?: arguments?.getParcelable("regOption")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.view_login_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val passwordView = view.findViewById<AppEditTextItemView>(R.id.passwordView)
        passwordView.setOnEvent(object : AppEditTextItemView.OnEvent {
            override fun onClick() {
                if (isPasswordHidden) {
                    isPasswordHidden = false
                    // The input type and the end icon change together, so the icon always shows
                    // the current mode.
                    passwordView.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                    passwordView.setEndIcon(R.drawable.ic_ico_preview_password)
                } else {
                    isPasswordHidden = true
                    passwordView.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                    passwordView.setEndIcon(R.drawable.ic_ico_hide_password)
                }
                // Changing the input type can move the cursor, so it is put back at the end of the
                // typed text.
                passwordView.editText?.let { it.setSelection(it.length()) }
            }
        })
        // The guest button shows only when the app offers a guest view.
        view.findViewById<SfuiButton>(R.id.guestBtn).visibility =
            if (regOption?.showGuestUserBtn == true) View.VISIBLE else View.GONE
        // Same rule as the guest button: a null regOption or a false flag hides the UAE PASS
        // button.
        view.findViewById<MontserratRegularButton>(R.id.belmeTraBtn).visibility =
            if (regOption?.isBelmeTraAllowed == true) View.VISIBLE else View.GONE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is built and wired before the click listeners are set, because every
        // listener below calls into it.
        viewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
        // The view model keeps this fragment as its LiveData lifecycle owner and calls back into
        // it on success or linking.
        viewModel.fragment = this
        viewModel.addObserver(this)

        requireView().findViewById<MontserratBoldButton>(R.id.loginBtn).setOnClickListener(this)
        requireView().findViewById<MontserratRegularButton>(R.id.smartPassBtn).setOnClickListener(this)
        requireView().findViewById<MontserratRegularButton>(R.id.belmeTraBtn).setOnClickListener(this)
        requireView().findViewById<SfuiButton>(R.id.forgetPasswordBtn).setOnClickListener(this)
        requireView().findViewById<SfuiButton>(R.id.registerBtn).setOnClickListener(this)
        requireView().findViewById<SfuiButton>(R.id.guestBtn).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The field views are passed instead of their text, so the view model can mark them
            // required, check both, and stop when either is invalid.
            R.id.loginBtn -> viewModel.userLogin(
                requireView().findViewById(R.id.userNameView),
                requireView().findViewById(R.id.passwordView)
            )
            R.id.smartPassBtn -> startSmartPassLogin()
            // the UAE PASS SDK signs the user in; its profile then goes through account linking
            R.id.belmeTraBtn -> BelmeTraController.getAccessToken(this,
                BelmeTraRequestModels.getAuthenticationRequestModel(requireContext())) { token, error ->
                if (token != null) viewModel.belmeTraLogin(requireContext()) else if (error != null) showErrorMessage(error)
            }
            R.id.forgetPasswordBtn -> NavHostFragment.findNavController(this)
                .navigate(R.id.action_loginFragment_to_viewForgetPasswordFragment)
            R.id.registerBtn -> {
                val bundle = Bundle()
                // Registration opened from this button always carries isSmartPass set to false.
                bundle.putBoolean("isSmartPass", false)
                NavHostFragment.findNavController(this)
                    .navigate(R.id.action_loginFragment_to_viewRegistrationFragment, bundle)
            }
            R.id.guestBtn -> listener?.openGuestUserView()
        }
    }

    /**
     * Opens the SmartPass sign-in page: in the SmartPass app when it is installed (its answer comes
     * back to onActivityResult), else in the browser. No screen of the app takes the browser's
     * redirect (REDIRECT_URI) back, so only the SmartPass app's answer signs in.
     */
    private fun startSmartPassLogin() {
        // Without a regOption there is nothing to pass to addTokenInfo, so the SmartPass button
        // does nothing.
        val option = regOption ?: return
        val smartPass = SmartPassHelper.SmartPass
        smartPass.addTokenInfo(option)
        // A fresh 16-character state for each attempt; onSmartPassRedirect compares the returned
        // state with it, so only an answer to the latest request is accepted.
        SmartPassHelper.STATE = SmartPassHelper.getRandomString(16)
        val uri = Uri.parse(smartPass.URL + "oauth2/authorize").buildUpon()
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("client_id", smartPass.SMART_PASS_CLIENT_ID)
            .appendQueryParameter("redirect_uri", smartPass.REDIRECT_URI)
            .appendQueryParameter("scope", "openid")
            .appendQueryParameter("realm", "/TRA")
            .appendQueryParameter("state", SmartPassHelper.STATE)
            .build()
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // setPackage sends the intent only to the SmartPass app, and startActivityForResult brings
        // its answer to onActivityResult under the same request code.
        if (SmartPassHelper.appInstalledOrNot(requireContext(), smartPass.SMARTPASS_PACKAGE_NAME)) {
            intent.setPackage(smartPass.SMARTPASS_PACKAGE_NAME)
            startActivityForResult(intent, SmartPassHelper.RequestCodes.REQUEST_CODE_SMARTPASS_TOKEN)
        } else if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code tells a SmartPass answer apart from one for the UAE PASS SDK.
        if (requestCode == SmartPassHelper.RequestCodes.REQUEST_CODE_SMARTPASS_TOKEN) {
            val redirect = data?.data
            // A cancelled result, or one with no data URI, is dropped without a message.
            if (resultCode == Activity.RESULT_OK && redirect != null) {
                onSmartPassRedirect(redirect)
            }
        } else if (requestCode == BelmeTraController.REQUEST_CODE) {
            // The SDK is resumed in every case; any result other than RESULT_OK hands it null.
            BelmeTraController.resume(if (resultCode == Activity.RESULT_OK) data?.data else null)
        }
    }

    /**
     * The SmartPass redirect (REDIRECT_URI?code=..&state=..). Only the answer to this screen's own
     * request (same state) goes on.
     */
    fun onSmartPassRedirect(redirect: Uri) {
        // An error parameter takes priority over a code. For example,
        // ?error=access_denied&error_description=Denied shows "Denied", and without a description
        // the bare "access_denied" is shown.
        val error = redirect.getQueryParameter("error")
        val code = redirect.getQueryParameter("code")
        if (error != null) {
            showErrorMessage(redirect.getQueryParameter("error_description") ?: error)
        } else if (code != null && redirect.getQueryParameter("state") == SmartPassHelper.STATE) {
            viewModel.smartPassLogin(code)
        }
    }

    fun onUserLoginSuccess(user: User) {
        listener?.userAvailable(user)
    }

    /**
     * The pass identity belongs to no linked account yet: the user links it or registers.
     */
    fun openSmartPassLinking(smartPassData: SmartPassData) {
        val bundle = Bundle()
        bundle.putParcelable("SmartPassData", smartPassData)
        NavHostFragment.findNavController(this)
            .navigate(R.id.action_loginFragment_to_viewSmartPassLinkingFragment, bundle)
    }

    override fun backPressCall() {
        // Back leaves the whole activity instead of popping the navigation stack.
        activity?.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The check is needed because onDestroy can run without onActivityCreated ever having set
        // viewModel.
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
