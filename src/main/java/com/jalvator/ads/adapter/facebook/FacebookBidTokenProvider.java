package com.jalvator.ads.adapter.facebook;

import android.content.Context;

import androidx.annotation.NonNull;

import com.facebook.ads.BidderTokenProvider;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.optActualAd.ad.AdLoadCallback;
import com.jalvator.ads.optActualAd.ad.AdSdk;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Supplies the bidder token used in bid requests. init and load do nothing, since ads are loaded
 * through the format adapters instead.
 */
public class FacebookBidTokenProvider extends AdSdk {
    private final AtomicReference<String> bidTokenAtomicReference = new AtomicReference<>(null);
    private final AtomicBoolean isInit = new AtomicBoolean(false);

    @Override
    public String getSdkVersion(@NonNull Context context) {
        // Every call asks the SDK for a fresh token. The atomic fields are never read.
        return BidderTokenProvider.getBidderToken(context);
    }


    /**
     * Intentionally empty, because the SDK is initialized in FacebookPlatform.doInit. initSdk
     * still lands here.
     */
    @Override
    public void init(Context context) {

    }


    @Override
    public void load(Context context, String adId, OptAdInfoInner optAdInfo, AdLoadCallback loadCallback) {

    }


}
