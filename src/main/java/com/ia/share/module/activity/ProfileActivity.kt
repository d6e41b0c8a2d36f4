/*
 * Activity that opens one profile screen chosen by an integer extra under ARG_VIEW. The
 * companion's getInstance packs that extra and starts the activity; onCreate reads it, wires the
 * toolbar so its start press finishes the activity, then showView navigates the nav host fragment
 * to the matching destination and sets the toolbar title for the three sub-screens.
 */
package com.ia.share.module.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.ia.share.module.R
import com.ia.share.module.base.BaseActivity
import com.ia.share.module.uikits.AppToolBarView

import kotlinx.android.synthetic.main.activity_profile_.*

class ProfileActivity : BaseActivity() {

  // 2001 equals none of the ARG_ constants, so without the extra showView performs no navigation.
  var valViewType: Int = 2001

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_profile_)
    var bundle = intent.extras;
    if (bundle != null && bundle.containsKey(ARG_VIEW)) {
      valViewType = bundle.getInt(ARG_VIEW)
    }

    val appPreference = appPrefrence;
    // Voice mode is applied only when the base class's preference object is non-null.
    if (appPreference != null) {
      val voiceMode = appPreference.voiceMode
      this.toolBarView.setEnableVoiceMode(voiceMode)
    }

    this.toolBarView.setActionListener(object : AppToolBarView.IActionListener {
      override fun onAction(action: AppToolBarView.ActionValue) {
        if (AppToolBarView.ActionValue.START_PRESS == action) {
          this@ProfileActivity.finish()
        }

      }
    })
    showView(valViewType)

  }

  private fun showView(viewType: Int) {
    // The !! throws if the layout has no fragment with id launcher_navigation.
    val navController = NavHostFragment.findNavController(
        supportFragmentManager.findFragmentById(R.id.launcher_navigation)!!);

    // The profile screen is reached by destination id; the other three use action ids, which the
    // navigation controller resolves from the current destination.
    if (viewType == ARG_PROFILE_VIEW) {
      navController.navigate(R.id.profileFragment);
    } else if (viewType == ARG_PROFILE_SECOND_STEP_VIEW) {
      secondStepView(navController)
    } else if (viewType == ARG_PROFILE_ACCOUNT_INFO_VIEW) {
      accountInfoView(navController)
    } else if (viewType == ARG_PROFILE_CHANGE_PASSWORD_VIEW) {
      changePasswordView(navController)
    }

  }

  private fun secondStepView(navController: NavController) {
    this.toolBarView.setTittle(this.resources.getString(R.string.step_verification))
    navController.navigate(R.id.action_profileFragment_to_profileStepVerificationFragment);
  }

  private fun accountInfoView(navController: NavController) {
    this.toolBarView.setTittle(this.resources.getString(R.string.account_information))
    navController.navigate(R.id.action_profileFragment_to_profileAccountInfoFragment);
  }

  private fun changePasswordView(navController: NavController) {
    this.toolBarView.setTittle(this.resources.getString(R.string.change_password))
    navController.navigate(R.id.action_profileFragment_to_profileChangePasswordFragment);
  }
  private var navController: NavController? = null

  companion object {

    val ARG_VIEW = "arg_view"

    val ARG_PROFILE_VIEW = 100
    val ARG_PROFILE_SECOND_STEP_VIEW = 101
    val ARG_PROFILE_ACCOUNT_INFO_VIEW = 102
    val ARG_PROFILE_CHANGE_PASSWORD_VIEW = 103

    /**
     * Despite its name this returns nothing; it starts the activity from the given context.
     */
    fun getInstance(pContext: Context, viewType: Int) {
      val intent = Intent(pContext, ProfileActivity::class.java);
      intent.putExtra(ARG_VIEW, viewType);
      pContext.startActivity(intent);
    }

  }

}
