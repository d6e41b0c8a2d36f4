// Stand-in for Microblink BlinkID (not served by any registry): only the members this app calls. Its licence check always refuses and recognizers never produce a result.
package com.microblink.util;

public enum RecognizerCompatibilityStatus {
    RECOGNIZER_SUPPORTED,
    NO_CAMERA
}
