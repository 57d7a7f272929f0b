/*
 * Receives the outcome of an interstitial bid made through InterstitialFetchListener; the
 * constructor keeps no reference and both result methods are empty, so no state changes.
 */
package com.jalvator.ads.adapter.inmobi;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.bid.BidLoseReason;
import com.jalvator.ads.bid.BidResultListener;

class InterstitialBidCallbackB implements BidResultListener {

	InterstitialBidCallbackB(InterstitialFetchListener bannerBidListener) {

	}

	@Override
	public void onLoss(OptAdInfoInner winLoaded, OptAdInfoInner lossLoaded, BidLoseReason reason) {

	}

	@Override
	public void onWin(OptAdInfoInner winLoaded, OptAdInfoInner lossLoaded) {
	}
}
