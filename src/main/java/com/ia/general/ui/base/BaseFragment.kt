/*
 * Shared fragment base that loads the saved user in onCreate and offers helpers for language
 * checks, plain-text sharing, tablet detection, confirming and opening external links,
 * permission-gated phone calls and launching a happiness survey. The survey helper reads loginUser
 * and isArabicLang, so it sends user details only after onCreate has run, and it needs the
 * fragment to be attached.
 */
package com.ia.general.ui.base

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import com.ia.general.R
import com.ia.general.ui.activities.IAGeneralApplication
import com.ia.general.ui.home.frament.RootFragment
import com.ia.share.module.model.User
import com.ia.share.module.pref.AppPreference
import com.ia.share.module.utils.LanguageUtil
import com.loyaltio.happinessmeter.HappinessMeter
import com.loyaltio.happinessmeter.model.HMConfiguration
import com.loyaltio.happinessmeter.model.SurveyType

open class BaseFragment : RootFragment(){

    /**
     * Filled once in onCreate from stored preferences and not refreshed afterwards; null before
     * that.
     */
    var loginUser: User? = null

    fun isArabicLang(): Boolean {
        // The !! throws if the fragment is not attached to a context, so call this only while the
        // fragment is attached.
        return LanguageUtil.isArabicLang(context!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the application-wide context rather than the fragment's own, so this read does not
        // depend on the fragment's context.
        loginUser = AppPreference.getInstance(IAGeneralApplication.context!!).getUser()
    }


    /**
     * Text Link function for Sharing
     */
    fun shareTextUrl(text: String) {
        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
        share.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.app_name))
        share.putExtra(Intent.EXTRA_TEXT, text)

        // The chooser lets the user pick the receiving app each time; the subject is the app name
        // and the body is the given text.
        startActivity(Intent.createChooser(share, "Share link!"))
    }

    /**
     * Returns true for the large and extra-large screen size classes. Small and normal
     * screens return false.
     */
    fun isTablet(context: Context): Boolean {
        val xlarge =
            (context.getResources().getConfiguration().screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE
        val large =
            (context.getResources().getConfiguration().screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE
        return xlarge || large
    }


    /**
     * Asks the user to confirm before leaving the app; the positive button passes url on to
     * showLinks, and the negative button closes the dialog with no further action.
     */
    fun showDialog(url: String) {
        val alertDialogBuilder: AlertDialog.Builder = AlertDialog.Builder(activity)
        alertDialogBuilder.setMessage(getString(R.string.outside_alert_msg))
            .setPositiveButton(getString(R.string.open),
                DialogInterface.OnClickListener { dialog, id ->
                    showLinks(url)
                })
            .setNegativeButton(
                getString(R.string.cancel_str),
                DialogInterface.OnClickListener { dialog, id -> })

        // create dialog box
        alertDialogBuilder.create()

        // show alert
        alertDialogBuilder.show()
    }

    private fun showLinks(url: String) {
        // Hands the parsed URL to the app that handles ACTION_VIEW for it.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun dialCall(context: Context, mobileNumber: String) {
        // ACTION_CALL places the call straight away, which is why CALL_PHONE is requested first;
        // the call starts only from the granted callback, and a denial does nothing beyond the
        // configured denied message.
        TedPermission.with(context)
            .setPermissionListener(object : PermissionListener {
                override fun onPermissionGranted() {
                    val i = Intent(Intent.ACTION_CALL)
                    i.data = Uri.parse("tel:$mobileNumber")
                    context.startActivity(i)
                }

                override fun onPermissionDenied(deniedPermissions: List<String>?) {}
            })
            .setDeniedMessage(resources.getString(R.string.permission_header_txt))
            .setPermissions(Manifest.permission.CALL_PHONE)
            .check()
    }

    fun openHappinessMeter(context: Context) {
        // These stay empty strings when no user is logged in, so the survey is still shown without
        // user details.
        var userID = ""
        var userEmail = ""
        var userMobile = ""
        var userEID = ""
        if(loginUser != null){
            userID = loginUser!!.userID.toString()
            userEmail = loginUser!!.userEmail.toString()
            userMobile = loginUser!!.userMobile.toString()
            userEID = loginUser!!.userEID.toString()
        }
        // The language value passed to the survey follows the current app language.
        var dimention = if(isArabicLang()) " ar" else " en"

        // The meter is initialised on every call, just before showSurvey, so callers need no
        // separate setup step.
        HappinessMeter.initHappinessMeter(
            context,
            "HAPPINESS_METER_TOKEN_PLACEHOLDER"
        )
        HappinessMeter.showSurvey(
            context, HMConfiguration(SurveyType.SERVICE.id, userEmail,
                userID, "000", userEID, userMobile, "275", "00", "000", "000",
                dimention, "IAGeneralEn", "IAGeneralAR", "275-10-001-000")
        )
    }
}
