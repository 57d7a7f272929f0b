// Stand-in for the InMobi 10 SDK (ad service, not rebuilt): only the members this app calls.
package com.inmobi.sdk;

public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
