/*
 * Rewarded adapter: load queues a RewardedLoadTask on TaskExecutor, and on success
 * RewardedLoadCallback stores the ad in rewardedAd. That field is shared with the paid-event
 * listener, is cleared by destroy, and is read by getAdUnitId.
 */
package com.jalvator.ads.adapter.a4g;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.jalvator.ads.optActualAd.impl.AdsListener;
import com.jalvator.ads.optActualAd.impl.AdsRewarded;
import com.jalvator.ads.bid.BidInfo;
import com.jalvator.ads.runtime.TaskExecutor;

import java.util.Map;

public class RewardedAdAdapter extends AdsRewarded<RewardedAd> {
    final String tag = RewardedAdAdapter.class.getSimpleName();

    public RewardedAdAdapter(AdsListener listener) {
        super(listener);
    }

    /**
     * Package-visible so RewardedLoadCallback can set it; it stays null until a load succeeds and
     * again after destroy.
     */
    RewardedAd rewardedAd;

    @Override
    public void destroy() {
        if (this.rewardedAd != null) {
            this.rewardedAd = null;
        }
    }

    @Override
    public String getAdUnitId() {
        // Returns null before a load succeeds, after destroy, when response info is absent, or
        // when the lookup throws.
        if (rewardedAd == null) return null;
        if (rewardedAd.getResponseInfo() == null) return null;
        try{
            // Returns the mediation adapter class name from the response, not the ad unit id
            // passed to load.
            return rewardedAd.getResponseInfo().getMediationAdapterClassName();
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The map argument is ignored; the load runs on TaskExecutor.
     */
    @Override
    public void load(String adId, Map<String, Object> map) {
        TaskExecutor.execute(new RewardedLoadTask(this, adId));

    }

    /**
     * Does nothing, so a load with bid info never reaches the SDK or notifies the listener.
     */
    @Override
    public void loadWithBid(String s, BidInfo info) {

    }
}
