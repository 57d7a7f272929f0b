/*
 * Runnable that starts one app-open load for an ad unit id and orientation, with a default
 * AdRequest and the application context from AdManager. The result arrives in an
 * AppOpenLoadCallback bound to the same adapter and adId.
 */
package com.jalvator.ads.adapter.a4g;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.manager.AdManager;

public final class AppOpenLoadTask implements Runnable {
    public final AppOpenAdapter owner;
    public final String adId;
    public final int orientation;

    @Override
    public final void run() {
        AppOpenAdapter owner = this.owner;
        String adId = this.adId;
        int orientation = this.orientation;
        AdLog.d("third", "[A4G] [" + "开屏" + "] 开始加载，adId：" + adId);

        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.AppOpenAdLoadCallback callback = new AppOpenLoadCallback(owner, adId);
        // Returns at once; success or failure is reported later through the callback, not by this
        // method.
        AppOpenAd.load(AdManager.getInstance().getContext(), adId, request, orientation, callback);
    }

    public AppOpenLoadTask(AppOpenAdapter owner, String adId, int orientation) {
        super();
        this.owner = owner;
        this.adId = adId;
        this.orientation = orientation;
    }
}
