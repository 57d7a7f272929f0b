/*
 * Forwards each AdsBiddingListener event from a network's native ad object to the ActualAdNative
 * that owns it. The native ad's state, price and load listener thus follow the network's
 * callbacks.
 */
package com.jalvator.ads.optActualAd.ad;

import androidx.annotation.Nullable;

import com.jalvator.ads.core.model.AdResponse;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.optActualAd.impl.AdsBiddingListener;

import g.b.a.strings.StringHelper;

class NativeAdListenerAdapter implements AdsBiddingListener {
	final ActualAdNative nativeAd;

	NativeAdListenerAdapter(ActualAdNative nativeAd) {
		this.nativeAd = nativeAd;
	}

	@Override
	public void onShowFailed(int code, int error, String message) {
		nativeAd.onShowFail(code, error, message);
	}

	@Override
	public void onBidWon() {
		// A won bid reaches the load listener as an impression, carrying the native ad's type,
		// format and unit id; with no listener set, the event is dropped.
		if (nativeAd.loadListener != null)
			nativeAd.loadListener.onAdImpression(nativeAd.adType, nativeAd.adFormat, nativeAd.adUnitId, nativeAd);
	}

	@Override
	public void onPriceReported(double ecpm) {
		nativeAd.setEcpm(ecpm);
	}

	/**
	 * Impression and shown both call onShown, so the owner gets onShown for either event.
	 */
	@Override
	public void onImpression() {
		nativeAd.onShown();
	}

	@Override
	public void onShown() {
		nativeAd.onShown();
	}

	@Override
	public void onProgress(int progress) {
		nativeAd.notifyProgress(progress);
	}

	@Override
	public void onAdData(AdResponse data) {
		// Data that arrives on its own is only logged for its eCPM, while data that comes with
		// onLoaded goes to reportEcpm instead, and that data may be null.
		nativeAd.logEcpm(data);
	}

	@Override
	public void onLoadFailed(int code, int error, String message) {
		AdLog.e("ActualAdNative", "Native Load Fail, errorCode = " + code);
		nativeAd.onLoadFail(code, error, message);
	}

	@Override
	public void onLoaded(@Nullable AdResponse data) {
		nativeAd.reportEcpm(data);
	}

	@Override
	public void onClicked() {
		nativeAd.onClick();
	}

	@Override
	public void onLoadSucceeded() {
		// The log line is built from a fixed prefix plus the ad unit id before the owner is told
		// of success.
		StringHelper.INSTANCE.logBuilderAd(StringHelper.INSTANCE.newBuilderFromString("Native Loaded : "), nativeAd.adUnitId, "ActualAdNative");
		nativeAd.onLoadSuccess();
	}

	@Override
	public void onClosed() {
		nativeAd.onClose();
	}
}
