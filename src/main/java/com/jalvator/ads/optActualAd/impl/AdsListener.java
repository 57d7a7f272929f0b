/*
 * Receives the events of one ad object, sent through the notify methods of AdsBase.
 */
package com.jalvator.ads.optActualAd.impl;

import androidx.annotation.Nullable;

import com.jalvator.ads.core.model.AdResponse;

public interface AdsListener {
	void onPriceReported(double ecpm);

	void onClosed();

	void onImpression();

	/**
	 * The ad is on screen.
	 */
	void onShown();

	void onProgress(int progress);

	void onLoadFailed(int platform, int error, String message);

	void onLoadSucceeded();

	void onAdData(AdResponse data);

	void onShowFailed(int errorClass, int error, String message);

	void onClicked();

	/**
	 * AdsBase passes null here when the adapter has no response data to give.
	 */
	void onLoaded(@Nullable AdResponse data);
}
