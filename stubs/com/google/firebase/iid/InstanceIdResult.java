// Stand-in for Firebase Instance ID (a push service, not rebuilt): only the members this app calls.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
