// Stand-in for Firebase core (a service, not rebuilt): only the members this app calls.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    private static final FirebaseApp DEFAULT = new FirebaseApp();

    private FirebaseApp() {
    }

    public static FirebaseApp initializeApp(Context context) {
        return DEFAULT;
    }

    public static FirebaseApp getInstance() {
        return DEFAULT;
    }
}
