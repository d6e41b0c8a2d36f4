/*
 * Application subclass that installs MultiDex in attachBaseContext, then on creation calls
 * AppPreference's getLang and exposes itself through the static appContext, which stays null until
 * onCreate runs.
 */
package com.ia.share.module

import android.app.Application
import android.content.Context

import androidx.multidex.MultiDex

import com.ia.share.module.pref.AppPreference

open class ShareApplication : Application() {

    override fun onCreate() {
        super.onCreate();
        AppPreference.getInstance(this).getLang()

        appContext = this
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this);
    }

    companion object {

        @JvmField
        var appContext: Context? = null
    }

}
