// Stand-in for Microblink BlinkID (not served by any registry): only the members this app calls. Its licence check always refuses and recognizers never produce a result.
package com.microblink.uisettings;

import android.app.Activity;
import android.util.Log;

public class ActivityRunner {

    /** There is no scanning activity without a valid licence, so nothing is started. */
    public static void startActivityForResult(Activity activity, int requestCode, DocumentUISettings settings) {
        Log.w("ActivityRunner", "BlinkID scanning is unavailable: no valid licence (request " + requestCode + ")");
    }
}
