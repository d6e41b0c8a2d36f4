// Stand-in for Microblink BlinkID (not served by any registry): only the members this app calls. Its licence check always refuses and recognizers never produce a result.
package com.microblink.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class RecognizerCompatibility {

    /** Supported when the device has a camera. */
    public static RecognizerCompatibilityStatus getRecognizerCompatibilityStatus(Context context) {
        PackageManager pm = context.getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
                ? RecognizerCompatibilityStatus.RECOGNIZER_SUPPORTED
                : RecognizerCompatibilityStatus.NO_CAMERA;
    }
}
