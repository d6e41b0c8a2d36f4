// Stand-in for Microblink BlinkID (not served by any registry): only the members this app calls. Its licence check always refuses and recognizers never produce a result.
package com.microblink.entities.recognizers;

import android.content.Intent;

public class RecognizerBundle {
    private final Recognizer<?>[] recognizers;

    public RecognizerBundle(Recognizer<?>... recognizers) {
        this.recognizers = recognizers;
    }

    /** No scan ever runs, so there is nothing in the intent to load: results stay Empty. */
    public void loadFromIntent(Intent data) {
    }
}
