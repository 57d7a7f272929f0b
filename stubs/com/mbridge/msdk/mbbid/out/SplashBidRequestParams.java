// Stand-in for the Mintegral SDK (ad service, not rebuilt): only the members this app calls.
package com.mbridge.msdk.mbbid.out;

public class SplashBidRequestParams {
    public SplashBidRequestParams(String placementId, String unitId, boolean canSkip, int orientation, int logoHeight, int logoWidth) {
    }
}
