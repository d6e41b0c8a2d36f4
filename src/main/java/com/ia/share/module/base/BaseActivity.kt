/*
 * Sets up every screen that extends this activity, applying the saved language and an
 * accessibility color theme before the content is built, and routing the shared option-menu items.
 * Stored preferences drive both steps. onCreate first reads the preference instance, so
 * changeResource can use it. It then switches the locale before the superclass runs, and picks the
 * theme after that. Selected menu items go to menuSwitchCase first, and the framework only sees
 * items that it does not map.
 */
package com.ia.share.module.base

import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.ia.share.module.R
import com.ia.share.module.kpi.OptionMenuActivity
import com.ia.share.module.pref.AppPreference
import com.ia.share.module.utils.LocaleHelper
import java.util.Locale

open class BaseActivity : AppCompatActivity() {

    open var appPrefrence: AppPreference? = null



    override fun onCreate(savedInstanceState: Bundle?) {

        // Must be assigned before changeResource and LocaleHelper read the language below.
        appPrefrence = AppPreference.getInstance(this)

        // Runs before super.onCreate, so the activity starts with the stored language already
        // applied.
        changeResource()
        LocaleHelper.setLocale(this, appPrefrence?.getLang())
        super.onCreate(savedInstanceState)

        // Blue is the default. The when below replaces it only if an accessibility flag is set,
        // and it applies the first true flag in order: black-and-white, then red, then gold.
        setTheme(R.style.blue_theme)
        appPrefrence?.getAccessibility()?.apply {
            when {
                blackAndWithTheme ->
                    setTheme(R.style.black_theme)
                redTheme ->
                    setTheme(R.style.red_theme)
                goldTheme ->
                    setTheme(R.style.gold_theme)
            }
        }

    }




    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Short-circuit: the superclass handler runs only when menuSwitchCase returns false.
        return menuSwitchCase(item) || super.onOptionsItemSelected(item)
    }

    /**
     * Each menu id maps to its OptionMenuActivity view. Any other id returns false so the caller
     * can keep handling the item.
     */
    private fun menuSwitchCase(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.option_menu_about_us -> {
                OptionMenuActivity.getInstance(this, OptionMenuActivity.VIEW_ABOUT_US)
                return true
            }
            R.id.option_menu_chairman_message -> {
                OptionMenuActivity.getInstance(this, OptionMenuActivity.VIEW_CHAIRMAN_MSG)
                return true
            }

            R.id.option_menu_director_general_message -> {
                OptionMenuActivity.getInstance(this, OptionMenuActivity.VIEW_DIRECTOR_G_MSG)
                return true
            }

            R.id.option_menu_terms_condition -> {
                OptionMenuActivity.getInstance(this, OptionMenuActivity.VIEW_TERM_CONDITION)
                return true
            }
            R.id.option_menu_privacy_policy -> {
                OptionMenuActivity.getInstance(this, OptionMenuActivity.VIEW_PRIVACY_POLICY)
                return true
            }
            R.id.option_menu_customer_charter -> {
                OptionMenuActivity.getInstance(this, OptionMenuActivity.VIEW_CUSTOMER_CHARTER)
                return true
            }
            else -> return false
        }
    }

    /**
     * Open so subclasses can replace how resources are localized. The code reads the stored
     * language, keeps the soft keyboard hidden, and rewrites the base context's configuration to
     * that locale before LocaleHelper applies it too.
     */
    open fun changeResource() {
        val lang = appPrefrence?.getLang()

        this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        val config = Configuration()
        config.locale = Locale(lang)
        baseContext.resources.updateConfiguration(
            config,
            baseContext.resources.displayMetrics
        )
        LocaleHelper.setLocale(baseContext, lang)

    }


}
