/*
 * Converts the result of preloading an InMobi interstitial into a bid. On a successful fetch, the
 * price from AdMetaInfo becomes a BidInfo that carries the interstitial for later loading; on
 * failure, the SDK status message goes to the AdLoadCallback.
 */
package com.jalvator.ads.adapter.inmobi;

import androidx.annotation.NonNull;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.jalvator.ads.bid.BidInfo;
import com.jalvator.ads.optActualAd.ad.AdLoadCallback;

class InterstitialBidListener extends InterstitialAdEventListener {
	final InMobiInterstitial interstitial;
	final AdLoadCallback callback;

	InterstitialBidListener(InMobiBidAdapter adapter, InMobiInterstitial interstitial, AdLoadCallback callback) {
		this.interstitial = interstitial;
		this.callback = callback;
	}

	@Override
	public void onAdFetchSuccessful(@NonNull InMobiInterstitial ad, @NonNull AdMetaInfo info) {

		double bid = info.getBid();

		BidInfo bidInfo = new BidInfo(bid, "USD", "", new InterstitialBidCallback(this));
		// Attaches the interstitial given at construction under "bidAd", which
		// InMobiInterstitialAdapter.loadWithBid checks before reusing it.
		bidInfo.putExtra("bidAd", interstitial);

		if (callback != null) {
			callback.onSucceeded(bidInfo);
		}
	}

	@Override
	public void onAdFetchFailed(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
		if (callback != null) {
			callback.onFailed(inMobiAdRequestStatus.getMessage());
		}
	}
}
