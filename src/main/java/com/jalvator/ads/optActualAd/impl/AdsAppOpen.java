/*
 * Base for an app-open ad from one network. It loads by ad data name with extra options or with a
 * bid, shows on an activity that may be null with a boolean result, and is released with destroy.
 */
package com.jalvator.ads.optActualAd.impl;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.jalvator.ads.bid.BidInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

public abstract class AdsAppOpen<T> extends AdsBase<T> {
    public AdsAppOpen(AdsListener adsListener) {
        super(adsListener);
    }

    public abstract void load(int adPlatform, String adDataName, Map<String, Object> extra);

    public abstract void loadWithBid(int adPlatform, String adDataName, BidInfo optAdInfo);

    public abstract boolean show(@Nullable Activity activity);

    public abstract void destroy();

    public abstract String getAdUnitId();

    /**
     * A source-retained marker with no members, so nothing can read it at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AppOpenAdOrientation {
    }
}
