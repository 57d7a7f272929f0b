/*
 * Maps each ad format the mediation layer asks for to an InMobi adapter, passing the caller's
 * listener straight into that adapter's constructor. Banner, interstitial, native and rewarded get
 * adapters, while app-open and fullscreen return null. The bid request, win and loss notice
 * builders and the error resolver also return null. getSdkClass names InMobiBidAdapter as the
 * class that runs client-side bid preloads for this platform.
 */
package com.jalvator.ads.adapter.inmobi;

import android.app.Application;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.bid.BidLoseReason;
import com.jalvator.ads.optActualAd.ad.AdPlatform;
import com.jalvator.ads.optActualAd.ad.AdSdk;
import com.jalvator.ads.optActualAd.impl.AdsAppOpen;
import com.jalvator.ads.optActualAd.impl.AdsBanner;
import com.jalvator.ads.optActualAd.impl.AdsBiddingListener;
import com.jalvator.ads.optActualAd.impl.AdsFullscreen;
import com.jalvator.ads.optActualAd.impl.AdsInterstitial;
import com.jalvator.ads.optActualAd.impl.AdsListener;
import com.jalvator.ads.optActualAd.impl.AdsNative;
import com.jalvator.ads.optActualAd.impl.AdsRewarded;

public class InMobiAdFactory extends AdPlatform {

	@Override
	public AdsBanner<?> createBanner(AdsListener listener) {
		return new InMobiBannerAdapter(listener);
	}

	@Override
	public AdsInterstitial<?> createInterstitial(AdsListener listener) {
		return new InMobiInterstitialAdapter2(listener);
	}

	@Override
	public AdsNative<?> createNative(AdsBiddingListener listener) {
		return new InMobiNativeAdapter(listener);
	}

	/**
	 * Rewarded requests are served by InMobiInterstitialAdapter, which extends AdsRewarded and
	 * drives an InMobiInterstitial.
	 */
	@Override
	public AdsRewarded<?> createRewarded(AdsListener listener) {
		return new InMobiInterstitialAdapter(listener);
	}

	@Override
	public Class<? extends AdSdk> getSdkClass() {
		return InMobiBidAdapter.class;
	}

	@Override
	public AdsAppOpen<?> createAppOpen(AdsListener listener) {
		return null;
	}

	@Override
	public AdsFullscreen<?> createFullscreen(AdsListener listener) {
		return null;
	}

	/**
	 * Has no body; the InMobiSdk.init call shown in this package is made by
	 * InMobiAdPlatform.doInit.
	 */
	@Override
	public void initSdk(Application context) {

	}

	@Override
	public String buildBidRequest(String appId, OptAdInfoInner optAdInfo, double price) {
		return null;
	}

	@Override
	public String buildLossNotice(String appId, OptAdInfoInner optAdInfo, double winPrice, BidLoseReason reason) {
		return null;
	}

	@Override
	public String buildWinNotice(String appId, OptAdInfoInner optAdInfo, double winPrice) {
		return null;
	}

	@Override
	public String resolveErrorPosition(String errorMessage) {
		return null;
	}
}
