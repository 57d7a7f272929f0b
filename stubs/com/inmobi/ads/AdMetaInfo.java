// Stand-in for the InMobi 10 SDK (ad service, not rebuilt): only the members this app calls.
package com.inmobi.ads;

public final class AdMetaInfo {
    private final double bid;

    AdMetaInfo(double bid) {
        this.bid = bid;
    }

    /** A placeholder is not bid on: 0. */
    public double getBid() {
        // Always 0 here; the real SDK returns the bid for the ad it served.
        return bid;
    }
}
