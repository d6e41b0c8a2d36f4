// Stand-in for Firebase Realtime Database (not served by any registry): only the members this app calls.
package com.google.firebase;

import android.content.Context;

/** The default app; there is no remote project behind it. */
public class FirebaseApp {
    private static FirebaseApp defaultApp;

    private FirebaseApp() {
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp();
        }
        return defaultApp;
    }
}
