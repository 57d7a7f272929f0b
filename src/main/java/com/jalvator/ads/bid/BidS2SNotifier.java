/*
 * Wraps one server-side bid response, so a win or loss notice sends a tracking request to that
 * bid's matching address; the notice's arguments play no part in which address is used.
 */
package com.jalvator.ads.bid;

import android.text.TextUtils;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.bid.bean.BidS2SBidResponse;
import com.jalvator.ads.report.HttpClientHolder;

/**
 * Outcome notice of one server-side bid: calls the bid's win (nurl) or loss (lurl) address.
 */
class BidS2SNotifier implements BidResultListener {
    private final BidS2SBidResponse bid;

    BidS2SNotifier(BidS2SBidResponse bid) {
        this.bid = bid;
    }

    @Override
    public void onWin(OptAdInfoInner currentAdObj, OptAdInfoInner winAdObj) {
        notifyUrl(bid.getnUrl());
    }

    @Override
    public void onLoss(OptAdInfoInner currentAdObj, OptAdInfoInner winAdObj, BidLoseReason reason) {
        notifyUrl(bid.getlUrl());
    }

    /**
     * A null or empty address is skipped, with nothing logged or sent.
     */
    private static void notifyUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        AdLog.d("BidS2SNotifier", "notice : " + url);
        HttpClientHolder.sendTrackingRequest(url);
    }
}
