/*
 * Base of every ad format object. An adapter calls these notify methods, and each one forwards its
 * event to the AdsListener given at construction, doing nothing when that listener is null.
 */
package com.jalvator.ads.optActualAd.impl;

import androidx.annotation.Nullable;

import com.jalvator.ads.core.model.AdResponse;

public abstract class AdsBase<T> {
	private AdsListener listener;

	protected AdsBase(AdsListener adsListener) {
		listener = adsListener;
	}

	public void reportPrice(double ecpm) {
		if (listener != null) {
			listener.onPriceReported(ecpm);
		}
	}

	public void notifyClosed() {
		if (listener != null) {
			listener.onClosed();
		}
	}

	public void notifyImpression() {
		if (listener != null) {
			listener.onImpression();
		}
	}

	public void notifyShown() {
		if (listener != null) {
			listener.onShown();
		}
	}

	public void notifyProgress(int progress) {
		if (listener != null) {
			listener.onProgress(progress);
		}
	}

	public void notifyLoadFailed(int platform, int error, String message) {
		if (listener != null) {
			listener.onLoadFailed(platform, error, message);
		}
	}

	public void notifyLoadSucceeded() {
		if (listener != null) {
			listener.onLoadSucceeded();
		}
	}

	/**
	 * Only a listener that is an AdsBiddingListener hears a bid win; for a plain AdsListener the
	 * event is dropped, and an instanceof check is false for null.
	 */
	public void notifyBidWon() {
		if (listener instanceof AdsBiddingListener) {
			((AdsBiddingListener) listener).onBidWon();
		}
	}

	public void notifyAdData(AdResponse data) {
		// Null data is dropped here, so onAdData is never called with null from this class.
		if (data != null && listener != null) {
			listener.onAdData(data);
		}
	}

	public void notifyShowFailed(int errorClass, int error, String message) {
		if (listener != null) {
			listener.onShowFailed(errorClass, error, message);
		}
	}

	public void notifyClicked() {
		if (listener != null) {
			listener.onClicked();
		}
	}

	/**
	 * Shares onLoaded with notifyLoadedData, passing null for adapters that have no response data
	 * to give.
	 */
	public void notifyLoaded() {
		if (listener != null) {
			listener.onLoaded(null);
		}
	}

	public void notifyLoadedData(@Nullable AdResponse data) {
		if (listener != null) {
			listener.onLoaded(data);
		}
	}
}
