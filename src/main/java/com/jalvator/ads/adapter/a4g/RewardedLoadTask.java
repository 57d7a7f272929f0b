/*
 * Runnable that starts one rewarded load with a default ad manager request and the application
 * context, sending the result to a new RewardedLoadCallback for the same adapter and adId.
 */
package com.jalvator.ads.adapter.a4g;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.manager.AdManager;

public final class RewardedLoadTask implements Runnable {
    public final RewardedAdAdapter owner;
    public final String adId;

    @Override
    public final void run() {
        RewardedAdAdapter owner = this.owner;
        String adId = this.adId;
        AdLog.d("third", "[A4G] [" + "激励" + "] 开始加载，adId：" + adId);
        AdManagerAdRequest request = (new AdManagerAdRequest.Builder()).build();
        // Asynchronous: the adapter learns of success or failure only through
        // RewardedLoadCallback.
        RewardedAd.load(AdManager.getInstance().getContext(), adId, request, new RewardedLoadCallback(owner, adId));
    }

    public RewardedLoadTask(RewardedAdAdapter owner, String adId) {
        super();
        this.owner = owner;
        this.adId = adId;
    }
}
