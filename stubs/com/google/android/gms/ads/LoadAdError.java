// Stand-in for the AdMob SDK (ad service, not rebuilt): only the members this app calls.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
