/*
 * Provides the framework's SDK hooks for Pangle: init and load do nothing. getSdkVersion returns
 * the Pangle bidding token from PAGSdk, not a version string, so callers reading it as a version
 * receive that token.
 */
package com.jalvator.ads.adapter.pangle;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.optActualAd.ad.AdLoadCallback;
import com.jalvator.ads.optActualAd.ad.AdSdk;

public class PangleSdk extends AdSdk {
    @Override
    public void init(Context context) {
    }

    @Override
    public String getSdkVersion(@NonNull Context context) {
        return PAGSdk.getBiddingToken();
    }

    @Override
    public void load(Context context, String adFormat, OptAdInfoInner adInfo, AdLoadCallback callback) {

    }


}
