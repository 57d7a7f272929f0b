// Stand-in for Facebook Audience Network (ad service, not rebuilt): only the members this app calls.
package com.facebook.ads;

import android.content.Context;

public final class BidderTokenProvider {
    private BidderTokenProvider() {
    }

    /** There is no Audience Network to bid on here, so there is no token: empty. */
    public static String getBidderToken(Context context) {
        return "";
    }
}
