/*
 * Splash-layout activity that records development registration settings in ShareStore when created
 * and answers the launcher callbacks, showing a toast when a user becomes available.
 */
package com.ia.share.module.activity

import android.os.Bundle

import androidx.navigation.NavArgument
import androidx.navigation.fragment.NavHostFragment

import com.ia.share.module.R
import com.ia.share.module.base.BaseActivity
import com.ia.share.module.enums.RegEnum
import com.ia.share.module.iface.ILauncherListener
import com.ia.share.module.model.User
import com.ia.share.module.registration.model.RegOption
import com.ia.share.module.store.ShareStore
import com.ia.share.module.utils.ValidUtils

class LauncherActivity : BaseActivity(), ILauncherListener {
    override fun onLanguageChange() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_splash)
        // regOption is already constructed here because property initializers run during
        // construction, before onCreate, even though the declaration comes later in the class.
        regOption.environment = RegEnum.ENV_DEV
        regOption.smartPassEnv = RegEnum.SMART_PASS_DEV
        ShareStore.instance.addRegOption(regOption)
    }

    /**
     * Public and mutable; onCreate sets its environment fields to the development values before
     * passing it to ShareStore.
     */
    var regOption = RegOption()
    private fun setupNavigation() {
        val regOption = RegOption()
        regOption.environment = RegEnum.ENV_DEV
        regOption.smartPassEnv = RegEnum.SMART_PASS_DEV

        val bundle = Bundle()
        bundle.putParcelable("regOption", regOption);

        val host =  supportFragmentManager.findFragmentById(R.id.launcher_navigation) as NavHostFragment
        val inflater = host.navController.navInflater
        inflater.inflate(R.navigation.nav_launcher);
        val arg = NavArgument.Builder().setDefaultValue(regOption).build()
        host.navController.graph.addArgument("regOption", arg)
    }

    override fun userAvailable(user: User) {
        // Shows a fixed literal text rather than a string resource, and ignores the user argument.
        ValidUtils.showToast(this, "userRegistered")
    }

    override fun openGuestUserView() {
    }

}
