/*
 * Callback contract with three methods; userAvailable hands the implementer a User.
 */
package com.ia.share.module.iface

import com.ia.share.module.model.User

interface ILauncherListener {
    fun openGuestUserView()
    fun onLanguageChange()
    fun userAvailable(user: User)
}
