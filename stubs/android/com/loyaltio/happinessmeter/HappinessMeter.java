// Stand-in for the Happiness Meter SDK (not served by any registry): only the members this app calls.
package com.loyaltio.happinessmeter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import com.loyaltio.happinessmeter.model.HMConfiguration;

/** No survey service is behind this stand-in: showSurvey shows a plain notice dialog. */
public class HappinessMeter {
    private static String token;

    public static void initHappinessMeter(Context context, String token) {
        HappinessMeter.token = token;
    }

    public static void showSurvey(Context context, HMConfiguration configuration) {
        Log.i("HappinessMeter", "showSurvey (stand-in, no survey service); initialised: " + (token != null));
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (c instanceof Activity && !((Activity) c).isFinishing()) {
            new AlertDialog.Builder(c)
                    .setTitle("Happiness Meter")
                    .setMessage("The survey is not available.")
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }
}
