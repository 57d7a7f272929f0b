/*
 * Receives the outcome of a banner bid made through BannerBidListener; the constructor stores
 * nothing, and onWin and onLoss have empty bodies, so neither result changes any state.
 */
package com.jalvator.ads.adapter.inmobi;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.bid.BidLoseReason;
import com.jalvator.ads.bid.BidResultListener;

class BannerBidCallback implements BidResultListener {

	BannerBidCallback(BannerBidListener bannerBidListener) {

	}

	@Override
	public void onLoss(OptAdInfoInner winLoaded, OptAdInfoInner lossLoaded, BidLoseReason reason) {

	}

	@Override
	public void onWin(OptAdInfoInner winLoaded, OptAdInfoInner lossLoaded) {
	}
}
