// Stand-in for the AdMob SDK (ad service, not rebuilt): only the members this app calls.
// The stand-in's ads come from no network, so their getResponseInfo() is null.
package com.google.android.gms.ads;

public final class ResponseInfo {
    private ResponseInfo() {
    }

    public String getMediationAdapterClassName() {
        return null;
    }
}
