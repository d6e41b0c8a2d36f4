/*
 * Shows a screen that asks whether to link an existing account to a pass-based sign-in, then
 * routes the user by their answer. onCreate reads the parcelable arguments. onViewCreated fills
 * the labels with a pass-type word and sets the flags that control the buttons. onActivityCreated
 * wires the buttons and hands the pass data to the view model. The yes button either asks the view
 * model to link the account or moves to the pass login screen, and the no button moves to
 * registration. The loading and failure callbacks show and hide a progress dialog, and
 * onUserLoginSuccess passes the user to the host activity.
 */
package com.ia.share.module.registration.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.ia.share.module.R
import com.ia.share.module.base.BaseFragment
import com.ia.share.module.iface.ILauncherListener
import com.ia.share.module.model.User
import com.ia.share.module.registration.model.PostSmartPassLink
import com.ia.share.module.registration.model.SmartPassData
import com.ia.share.module.registration.viewmodle.SmartPassLoginLinkingViewModel
import com.ia.share.module.utils.Loaders
import com.ia.share.module.views.MontserratBoldButton
import com.ia.share.module.views.MontserratBoldTextView
import com.ia.share.module.views.SfuiTextView

class ViewSmartPassLinkingFragment : BaseFragment(), View.OnClickListener {

    private lateinit var viewModel: SmartPassLoginLinkingViewModel
    /**
     * Null when the "SmartPassData" argument is missing; the labels then use the default type and
     * the navigation bundles carry null.
     */
    var smartPass: SmartPassData? = null
    var smartLink: PostSmartPassLink? = null
    /**
     * Set in onViewCreated. Together with userExists, it decides whether the yes button links the
     * account directly instead of navigating.
     */
    var isFromBelmeTra = false
    /**
     * True only when the pass data has a positive userID and isLinked is false.
     */
    var userExists:Boolean=false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            if (it.containsKey("SmartPassData")) {
                this.smartPass = it.getParcelable("SmartPassData")
            }
            if (it.containsKey("SmartPassLinking")) {
                this.smartLink=it.getParcelable("SmartPassLinking")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.view_link_profile_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Defaults to the smart_pass string. It is replaced by uae_pass only when isBelmeTra is
        // exactly true, and the chosen word is inserted into all four formatted labels.
        var type = getString(R.string.smart_pass)
        // isBelmeTra is a nullable Boolean, so null is treated the same as false.
        if (smartPass != null && smartPass!!.isBelmeTra != null && smartPass!!.isBelmeTra!!) {
            type = getString(R.string.uae_pass)
            isFromBelmeTra = true
        }
        requireView().findViewById<MontserratBoldTextView>(R.id.linkingProfile).text =
            String.format(getString(R.string.smart_pass_linking), type)
        requireView().findViewById<SfuiTextView>(R.id.urAccountExist).text =
            String.format(getString(R.string.link_head1), type)
        requireView().findViewById<SfuiTextView>(R.id.basedOnTV).text =
            String.format(getString(R.string.link_head2), type)
        requireView().findViewById<SfuiTextView>(R.id.futureLoginTV).text =
            String.format(getString(R.string.link_head3), type)

        // Example: userID 42 with isLinked false sets userExists and greys out and disables the no
        // button, so yes is the only choice. A userID of 0 leaves both buttons active.
        if (smartPass != null && smartPass!!.userID > 0 && !smartPass!!.isLinked) {
            userExists=true
            // If resources are null, the heading and no button stay unchanged, but userExists is
            // still true.
            val resource=context?.resources
            resource?.let {
                requireView().findViewById<SfuiTextView>(R.id.headerText).text=it.getString(R.string.user_name_exist)
                requireView().findViewById<MontserratBoldButton>(R.id.noBtn).isEnabled=false
                requireView().findViewById<MontserratBoldButton>(R.id.noBtn).setBackgroundColor(it.getColor(R.color.read_only_color))
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onViewCreated, so userExists and isFromBelmeTra are already set before any
        // click can reach onClick.
        requireView().findViewById<MontserratBoldButton>(R.id.yesBtn).setOnClickListener(this)
        requireView().findViewById<MontserratBoldButton>(R.id.noBtn).setOnClickListener(this)
        viewModel =
            ViewModelProviders.of(this).get(SmartPassLoginLinkingViewModel::class.java)
        viewModel.fragment = this
        viewModel.addObserver(this)

        // The view model receives the pass data only when it exists.
        if(smartPass!=null){
            viewModel.addSmartPass(smartPass!!)
        }
    }

    /**
     * Back always returns to the login screen, whatever choice was offered.
     */
    override fun backPressCall() {
       findNavController().navigate(R.id.action_viewSmartPassLinkingFragment_to_loginFragment)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.yesBtn -> {
               navigateToSmartPassLogin()
            }
            R.id.noBtn -> {
               navigateToRegistration()
            }
        }
    }

    private fun navigateToSmartPassLogin(){
        // Only when both flags are true does the view model do the linking in place. Otherwise the
        // pass data, even if null, is forwarded to the pass login screen.
        if(isFromBelmeTra && userExists){
            viewModel.linkedAccount()
        }else {
            val bundle = Bundle()
            bundle.putParcelable("SmartPassData", smartPass)
            findNavController().navigate(
                R.id.action_viewSmartPassLinkingFragment_to_smartPassLoginLinkingFragment,
                bundle
            )
        }
    }
    private fun navigateToRegistration(){
        val bundle = Bundle()
        bundle.putParcelable("SmartPassData", smartPass)
        // Registration receives the same pass data plus an isSmartPass flag set to true.
        bundle.putBoolean("isSmartPass",true)
        findNavController().navigate(
            R.id.action_viewSmartPassLinkingFragment_to_viewRegistrationFragment,
            bundle
        )
    }

    override fun onLoadingStart() {
        Loaders.showProgressDialog(context, getString(R.string.loader_wait))
    }

    override fun onLoadingStop() {
        Loaders.cancelProgressDialog()
    }

    override fun onRestCallFail(errorMsg: String) {
        // The dialog is dismissed before the error is shown, so the message is not left behind a
        // spinner.
        Loaders.cancelProgressDialog()
        showErrorMessage(errorMsg)
    }

    private var listener: ILauncherListener? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement ILauncherListener.
        listener = context as ILauncherListener
    }

    fun onUserLoginSuccess(user: User) {
        // notify to parent activity that user is verified
        listener?.userAvailable(user)
    }

    companion object {
        fun newInstance() = ViewSmartPassLinkingFragment()
    }
}
