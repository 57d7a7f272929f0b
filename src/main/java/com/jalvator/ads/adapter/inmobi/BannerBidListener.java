/*
 * Turns the result of an InMobi banner preload into a bid for the auction. A fetched ad's price is
 * wrapped in a BidInfo that carries the banner itself, and a failed fetch is passed on as the
 * SDK's error message to the same AdLoadCallback.
 */
package com.jalvator.ads.adapter.inmobi;

import androidx.annotation.NonNull;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.jalvator.ads.bid.BidInfo;
import com.jalvator.ads.optActualAd.ad.AdLoadCallback;

class BannerBidListener extends BannerAdEventListener {
	final InMobiBanner banner;
	final AdLoadCallback callback;

	BannerBidListener(InMobiBidAdapter adapter, InMobiBanner inMobiBanner, AdLoadCallback callback) {
		this.banner = inMobiBanner;
		this.callback = callback;
	}

	@Override
	public void onAdFetchSuccessful(@NonNull InMobiBanner ad, @NonNull AdMetaInfo info) {

		double bid = info.getBid();

		// The price is reported in USD, and the banner held from construction is attached under
		// "bidAd", the key that InMobiBannerAdapter.loadWithBid reads to reuse it.
		BidInfo bidInfo = new BidInfo(bid, "USD", "", new BannerBidCallback(this));
		bidInfo.putExtra("bidAd", banner);

		if (callback != null) {
			callback.onSucceeded(bidInfo);
		}
	}

	@Override
	public void onAdFetchFailed(@NonNull InMobiBanner inMobiBanner, @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
		if (callback != null) {
			callback.onFailed(inMobiAdRequestStatus.getMessage());
		}
	}
}
