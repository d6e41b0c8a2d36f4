/*
 * Shows the signed-in user's profile screen and routes its taps either to the host activity or to
 * separate ProfileActivity screens. The host is reached through SecondaryToolBarListener, which is
 * captured in onAttach, told the view opened in onActivityCreated, and told it closed in
 * onDestroyView. Setup in onActivityCreated wires the clicks and the toolbar once. initUserInfo
 * runs on every onResume and reloads the stored user into the views through ProfileViewModel, so
 * changes made on the other screens appear on return. The toolbar-hiding flag must be set before
 * the view is built, which newInstance(Boolean) does.
 */
package com.ia.share.module.profile.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProviders
import com.ia.share.module.R
import com.ia.share.module.activity.ProfileActivity
import com.ia.share.module.base.BaseFragment
import com.ia.share.module.iface.SecondaryToolBarListener
import com.ia.share.module.model.User
import com.ia.share.module.profile.viewmodel.ProfileViewModel
import com.ia.share.module.uikits.AppToolBarView
import com.ia.share.module.utils.LogUtils
import com.ia.share.module.utils.ValidUtils
import com.ia.share.module.views.CircleImageView

class ProfileFragment : BaseFragment(), View.OnClickListener {

    /**
     * Created in onActivityCreated, so it must not be read earlier, including by initUserInfo.
     */
    private lateinit var viewModel: ProfileViewModel

    companion object {
        @Deprecated(
            message = "Replace with argument",
            replaceWith = ReplaceWith("newInstance(isHideBarRequired:Boolean)")
        )
        /**
         * Leaves isHideBarRequired at its default of false, so the toolbar stays visible.
         */
        fun newInstance(): ProfileFragment {
            return ProfileFragment()
        }
        fun newInstance(isHideBarRequired : Boolean): ProfileFragment {
            val mFragment = ProfileFragment()
            // Set on the instance rather than stored in arguments, and read later in
            // onActivityCreated.
            mFragment.isHideBarRequired = isHideBarRequired
            return mFragment
        }
    }

     /**
      * Replaced from preferences on each initUserInfo call; null means no stored user.
      */
     var user: User? = null
     var isHideBarRequired : Boolean = false
     /**
      * Null when the host does not implement the interface, which makes every host callback below
      * a no-op.
      */
     var profileListener: SecondaryToolBarListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the host does not implement the interface, the cast throws and is only logged, so
            // profileListener keeps its previous value.
            profileListener = context as SecondaryToolBarListener
        } catch (e: Exception) {
            LogUtils.error(TAG, "Error while casting ")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.profile_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Pairs with onViewClose in onDestroyView, so the host sees one open and one close for
        // each view.
        profileListener?.onViewOpen()
        viewModel = ViewModelProviders.of(this).get(ProfileViewModel::class.java)
        viewModel.fragment = this
        viewModel.addObserver(this)

        // All five views share this fragment as their listener, and onClick dispatches on the view
        // id.
        requireView().findViewById<SwitchCompat>(R.id.stepModeSwitch).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.stepVerificationView)
            .setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.accountInfoView).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.changePasswordBtn).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.favServicesView).setOnClickListener(this)

        requireView().findViewById<AppToolBarView>(R.id.toolBarView).enableTransparentView()
        val toolBarView = requireView().findViewById<AppToolBarView>(R.id.toolBarView)
        // The !! requires appPrefrence to be set by this point, otherwise this line throws.
        toolBarView.setEnableVoiceMode(appPrefrence!!.voiceMode)
        requireView().findViewById<AppToolBarView>(R.id.toolBarView).setActionListener(object : AppToolBarView.IActionListener {
            override fun onAction(action: AppToolBarView.ActionValue) {
                // START_PRESS goes to the host menu and END_PRESS to its options menu.
                if (action == AppToolBarView.ActionValue.START_PRESS) {
                   profileListener?.onMenuPress()
                }
                if (action == AppToolBarView.ActionValue.END_PRESS) {
                    profileListener?.onOptionMenuPress()
                }
                if (action == AppToolBarView.ActionValue.VOICE_CALL) {
                }
            }
        })
        if(isHideBarRequired){
            // INVISIBLE hides the toolbar but keeps its layout space, unlike GONE.
            toolBarView.visibility = View.INVISIBLE
        }
        // The change-password button is removed only when both the access token and the token ID
        // pass as non-empty. If either is missing, the button stays.
        if (!ValidUtils.isNullOrEmptyString(appPrefrence?.getAccessToken())
            && !ValidUtils.isNullOrEmptyString(appPrefrence?.getAccessTokenID())
        ) {
            requireView().findViewById<Button>(R.id.changePasswordBtn).visibility = View.GONE
        }

    }

    /**
     * Called from onResume, so it also runs after returning from the ProfileActivity screens
     * opened below.
     */
    private fun initUserInfo() {
        user = appPrefrence?.getUser()
        // The switch is first reset so that a missing user, or a user with no second-step flag,
        // leaves it off.
        requireView().findViewById<SwitchCompat>(R.id.stepModeSwitch)?.isChecked = false
        if (user != null) {
            val profileNameTv = requireView().findViewById<TextView>(R.id.profileNameTv)
            val profileDesignationTv = requireView().findViewById<TextView>(R.id.profileDesignationTV)
            val profileImgView = requireView().findViewById<CircleImageView>(R.id.profileImgView)
            val coverPhotoImgView = requireView().findViewById<ImageView>(R.id.coverPhotoImgView)
            val levelStageTv = requireView().findViewById<TextView>(R.id.levelStageTV)
            val levelProcessTv = requireView().findViewById<TextView>(R.id.levelProcessTV)
            val userLevelImg = requireView().findViewById<ImageView>(R.id.userLevelImg)

            // The user and every target view are passed to the view model, which fills them.
            viewModel.initProfileData(
                user!!, profileNameTv,
                profileDesignationTv, requireView().findViewById(R.id.stepModeSwitch),
                profileImgView, coverPhotoImgView, levelStageTv, levelProcessTv, userLevelImg
            )

            // Runs after initProfileData returns, so it sets the final switch state. The switch is
            // on if any one flag is set, for example face false, touch true and two-step false.
            if(user!!.enableFaceID
                || user!!.enableTouchID
                || user!!.enableTwoStepVerification){
                requireView().findViewById<SwitchCompat>(R.id.stepModeSwitch)?.isChecked = true
            }

        }
    }

    override fun onResume() {
        super.onResume()
        initUserInfo()
    }

    override fun onLoadingStart() {

    }

    override fun onLoadingStop() {

    }

    override fun onRestCallFail(errorMsg: String) {

    }


    override fun backPressCall() {

    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // The switch and its row both open the second-step screen. Any toggle the tap made to
            // the switch is overwritten by initUserInfo on the next resume.
            R.id.stepModeSwitch -> {
                secondStepView()
            }
            R.id.stepVerificationView -> {
                secondStepView()
            }
            R.id.accountInfoView -> {
                accountInfoView()
            }
            R.id.changePasswordBtn -> {
                changePasswordView()
            }
            R.id.favServicesView -> {
                onFavServicesView()
            }
        }
    }

    private fun onFavServicesView() {
        // Handled by the host rather than ProfileActivity, and does nothing when there is no
        // listener.
        profileListener?.onFavServiceView()

    }

    /**
     * Opens the change password view.
     */
    private fun changePasswordView() {
        // Does nothing when the fragment is detached and context is null.
        context?.let {
            ProfileActivity.getInstance(
                it,
                ProfileActivity.ARG_PROFILE_CHANGE_PASSWORD_VIEW
            )
        }
    }

    /**
     * To view and update account info
     */
    private fun accountInfoView() {
        context?.let {
            ProfileActivity.getInstance(
                it,
                ProfileActivity.ARG_PROFILE_ACCOUNT_INFO_VIEW
            )
        }
    }

    /**
     * Update Second stage verification parameter like
     * FaceRecognition, Touch ID and OnetimePass.
     */
    private fun secondStepView() {
        // Passes the second-step argument to ProfileActivity, which is the same path used for both
        // the switch and its row.
        context?.let {
            ProfileActivity.getInstance(
                it,
                ProfileActivity.ARG_PROFILE_SECOND_STEP_VIEW
            )
        }
    }

    /**
     * Tells the host the profile view is gone, matching onViewOpen in onActivityCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        profileListener?.onViewClose()
    }
}
