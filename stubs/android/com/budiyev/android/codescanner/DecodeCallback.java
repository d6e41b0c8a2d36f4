// Stand-in for budiyev code-scanner (not served by any registry): only the members this app calls. Decodes camera preview frames with the real ZXing.
package com.budiyev.android.codescanner;

import androidx.annotation.NonNull;

import com.google.zxing.Result;

/** Called on a background thread with each decoded code. */
public interface DecodeCallback {
    void onDecoded(@NonNull Result result);
}
