package com.jalvator.ads.adapter.admob;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.core.model.AdResponse;

/**
 * Relays rewarded-ad paid events through the owner chain. Listeners are notified before revenue is
 * reported, and both use the same response object.
 */
public final class RewardedPaidEventListener implements OnPaidEventListener {
    public final RewardedOwner wrapper;

    public RewardedPaidEventListener(RewardedOwner wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        RewardedOwner rewardedOwner = this.wrapper;
        AdLog.d(rewardedOwner.owner.adapter.logTag, "The ad was onPaidEvent.");
        AdResponse response = AdmobUtil.buildAdRevenue(4, adValue);
        rewardedOwner.owner.adapter.notifyAdPaid(response);
        rewardedOwner.owner.adapter.reportAdRevenue(response);
    }
}
