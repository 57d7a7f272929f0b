// Stand-in for Firebase Remote Config (a service, not rebuilt): only the members this app calls.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    long asLong();

    String asString();
}
