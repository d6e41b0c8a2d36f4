/*
 * Holds one helper that opens another app by package name, or falls back to its store listing.
 */
package com.ia.general.ui.views

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

object Utils {

    /**
     * Opens the installed app with this package name; when it is not installed, its store page.
     */
    @JvmStatic
    fun openIAApplication(context: Context, packageName: String) {
        // getLaunchIntentForPackage returns null when the package has no launchable activity.
        // NEW_TASK is added to each intent because context need not be an activity.
        val launch = context.packageManager.getLaunchIntentForPackage(packageName)
        if (launch != null) {
            context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            return
        }
        try {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: ActivityNotFoundException) {
            // With no handler for market: links, the store's web page opens instead. If that also
            // has no handler, the exception reaches the caller.
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
