/*
 * Wraps one network's SDK: it starts the SDK, reports its version, and loads an ad for a bid,
 * answering through an AdLoadCallback.
 */
package com.jalvator.ads.optActualAd.ad;

import android.content.Context;

import androidx.annotation.NonNull;

import com.jalvator.ads.ad.data.OptAdInfoInner;

public abstract class AdSdk {
    public abstract void init(Context context);

    public abstract String getSdkVersion(@NonNull Context context);

    public abstract void load(Context context, String adDataName, OptAdInfoInner bidInfo, AdLoadCallback callback);
}
