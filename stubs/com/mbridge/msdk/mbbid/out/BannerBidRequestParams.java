// Stand-in for the Mintegral SDK (ad service, not rebuilt): only the members this app calls.
package com.mbridge.msdk.mbbid.out;

public class BannerBidRequestParams {
    public BannerBidRequestParams(String placementId, String unitId, int width, int height) {
    }
}
