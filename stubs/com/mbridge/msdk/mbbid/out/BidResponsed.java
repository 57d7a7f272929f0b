// Stand-in for the Mintegral SDK (ad service, not rebuilt): only the members this app calls.
// The stand-in has no bid server, so it never answers a bid with one of these.
package com.mbridge.msdk.mbbid.out;

import android.content.Context;

public class BidResponsed {
    private final String price;
    private final String cur;
    private final String bidToken;

    public BidResponsed(String price, String cur, String bidToken) {
        this.price = price;
        this.cur = cur;
        this.bidToken = bidToken;
    }

    public String getPrice() {
        return price;
    }

    public String getCur() {
        return cur;
    }

    public String getBidToken() {
        return bidToken;
    }

    /** There is no bid server to tell. */
    public void sendWinNotice(Context context) {
    }

    /** There is no bid server to tell. */
    public void sendLossNotice(Context context, BidLossCode code) {
    }
}
