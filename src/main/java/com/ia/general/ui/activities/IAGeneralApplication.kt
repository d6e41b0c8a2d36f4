/*
 * Application class that installs MultiDex on attach and, at start, stores itself as both the
 * shared appContext and its own companion context.
 */
package com.ia.general.ui.activities

import android.content.Context
import androidx.multidex.MultiDex
import com.ia.share.module.ShareApplication

// Sub module Application
class IAGeneralApplication : ShareApplication() {

  companion object {
    private val TAG = IAGeneralApplication::class.java.canonicalName
    /**
     * Set in onCreate; it is null before that.
     */
    var context: Context? = null
    var mSelectedLanguageCode: String? = null
  }

  override fun onCreate() {
    super.onCreate()
    appContext = this
    context = this
  }

  override fun attachBaseContext(base: Context) {
    super.attachBaseContext(base)
    MultiDex.install(this)
  }
}
