/*
 * Matches InterstitialBidListener step for step in turning a preload result into a bid, except
 * that the BidInfo it builds carries an InterstitialBidCallbackB as its result listener. A fetch
 * failure forwards the SDK status message to the AdLoadCallback.
 */
package com.jalvator.ads.adapter.inmobi;

import androidx.annotation.NonNull;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.jalvator.ads.bid.BidInfo;
import com.jalvator.ads.optActualAd.ad.AdLoadCallback;

class InterstitialFetchListener extends InterstitialAdEventListener {
	final InMobiInterstitial interstitial;
	final AdLoadCallback callback;

	InterstitialFetchListener(InMobiBidAdapter adapter, InMobiInterstitial interstitial, AdLoadCallback callback) {
		this.interstitial = interstitial;
		this.callback = callback;
	}

	@Override
	public void onAdFetchSuccessful(@NonNull InMobiInterstitial ad, @NonNull AdMetaInfo info) {

		double bid = info.getBid();

		// The price is reported in USD, and the stored interstitial goes under "bidAd", the key
		// that InMobiInterstitialAdapter.loadWithBid reads to reuse it.
		BidInfo bidInfo = new BidInfo(bid, "USD", "", new InterstitialBidCallbackB(this));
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
