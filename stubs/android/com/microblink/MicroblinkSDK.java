// Stand-in for Microblink BlinkID (not served by any registry): only the members this app calls. Its licence check always refuses and recognizers never produce a result.
package com.microblink;

import android.content.Context;

public class MicroblinkSDK {

    /** Always refuses: no licence key is valid for this stand-in. */
    public static void setLicenseKey(String licenseKey, Context context) {
        throw new IllegalArgumentException("Invalid licence key: the BlinkID licence check refuses every key");
    }
}
