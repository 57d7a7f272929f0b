// Stand-in for Firebase Performance's URLConnection instrumentation (a service, not rebuilt): only
// the members this app calls. The connection is handed back as it is, unmeasured.
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
