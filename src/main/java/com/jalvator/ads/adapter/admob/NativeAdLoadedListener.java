package com.jalvator.ads.adapter.admob;

import com.google.android.gms.ads.nativead.NativeAd;
import com.jalvator.ads.admanager.log.AdLog;

import java.util.UUID;

/**
 * Receives every native ad delivered by one AdLoader for the owning adapter.
 */
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdMobNative owner;

    public NativeAdLoadedListener(AdMobNative owner) {
        this.owner = owner;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        AdMobNative owner = this.owner;
        AdLog.d(owner.logTag, "NativeAd Loaded");
        AdMobNative adapter = owner;
        // The first ad becomes the current one. Later ads queue in pendingAds with a fresh id
        // each, and notifyLoadSucceeded fires for every ad.
        if (adapter.nativeAd == null) {
            adapter.nativeAd = nativeAd;
        } else {
            adapter.pendingAds.add(nativeAd);
            owner.adIds.add(UUID.randomUUID());
        }
        nativeAd.setOnPaidEventListener(new NativePaidEventListener(owner));
        owner.notifyLoadSucceeded();
    }
}
