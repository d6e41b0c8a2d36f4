// Stand-in for Microblink BlinkID (not served by any registry): only the members this app calls. Its licence check always refuses and recognizers never produce a result.
package com.microblink.uisettings;

import com.microblink.entities.recognizers.RecognizerBundle;

public class DocumentUISettings {
    final RecognizerBundle recognizerBundle;

    public DocumentUISettings(RecognizerBundle recognizerBundle) {
        this.recognizerBundle = recognizerBundle;
    }
}
