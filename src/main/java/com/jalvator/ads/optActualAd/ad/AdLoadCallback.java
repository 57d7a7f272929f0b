/*
 * Receives the outcome of an AdSdk load: the winning bid information, or a failure message.
 */
package com.jalvator.ads.optActualAd.ad;

import com.jalvator.ads.bid.BidInfo;

public interface AdLoadCallback {
	void onSucceeded(BidInfo bidInfo);

	void onFailed(String msg);
}
