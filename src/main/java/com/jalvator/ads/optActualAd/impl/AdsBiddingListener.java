/*
 * Adds a bid-won event to AdsListener; native ads take only this kind of listener.
 */
package com.jalvator.ads.optActualAd.impl;

public interface AdsBiddingListener extends AdsListener {
	void onBidWon();
}
