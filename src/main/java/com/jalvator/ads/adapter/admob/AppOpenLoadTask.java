/*
 * Carries the arguments of one AdMobAppOpen.load call onto the main looper. When run, it starts
 * AppOpenAd.load with a plain request and a new AppOpenLoadCallback bound to the same adapter and
 * unit id.
 */
package com.jalvator.ads.adapter.admob;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.jalvator.ads.manager.AdManager;

import java.util.Objects;

public final class AppOpenLoadTask implements Runnable {
    public final AdMobAppOpen ad;
    public final String adUnitId;
    public final int orientation;

    public AppOpenLoadTask(AdMobAppOpen ad, String adUnitId, int orientation) {
        this.ad = ad;
        this.adUnitId = adUnitId;
        this.orientation = orientation;
    }

    @Override
    public final void run() {
        AdMobAppOpen ad = this.ad;
        String adUnitId = this.adUnitId;
        // Already 1 or 2, as mapped in AdMobAppOpen.load.
        int orientation = this.orientation;
        Objects.requireNonNull(ad);
        AppOpenAd.load(AdManager.getInstance().getContext(),
                adUnitId,
                new AdRequest.Builder().build(),
                orientation,
                new AppOpenLoadCallback(ad, adUnitId));
    }
}
