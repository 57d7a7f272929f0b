/*
 * Loads Mintegral reward videos, plainly or from a bid payload, and guards each unit with
 * MintegralPlatform's loaded-id set. Both loads record the unit in adId and fail fast if the
 * platform under id 14 is missing or the unit is still marked loaded. They then build a handler
 * with the mute setting, the listener and reward-plus enabled, and run its load through
 * AdThreadUtil. MintegralRewardVideoListener reads adId to mark the unit loaded and calls
 * removeLoadedAd on show or failure; destroy also removes it.
 */
package com.jalvator.ads.adapter.mintegral;

import android.content.Context;

import com.mbridge.msdk.out.MBBidRewardVideoHandler;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.jalvator.ads.adapter.mintegral.manager.MBridgeSDKManager;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.bid.BidInfo;
import com.jalvator.ads.core.AdThreadUtil;
import com.jalvator.ads.init.AdPlatformManager;
import com.jalvator.ads.init.AdPlatformRegistry;
import com.jalvator.ads.manager.AdManager;
import com.jalvator.ads.optActualAd.impl.AdPlatformSpec;
import com.jalvator.ads.optActualAd.impl.AdsListener;
import com.jalvator.ads.optActualAd.impl.AdsRewarded;

import java.util.Map;

public class MintegralRewardVideoAdapter extends AdsRewarded<RewardVideoHandlerHolder> {
    static final String TAG = "c0";
    private RewardVideoHandlerHolder currentAd;
    /**
     * Package-visible so the listener can register this unit as loaded.
     */
    String adId;


    public MintegralRewardVideoAdapter(AdsListener adsListener) {
        super(adsListener);
    }

    /**
     * If no load has run yet, adId is null and the removal has no effect.
     */
    final void removeLoadedAd() {
        AdPlatformSpec adPlatform = AdPlatformRegistry.getInstance().getAdPlatform(14);
        if (adPlatform instanceof MintegralPlatform) {
            ((MintegralPlatform) adPlatform).removeLoadedAd(this.adId);
        }
    }

    @Override
    public void destroy() {
        this.removeLoadedAd();
        // Errors inside this block are logged rather than thrown.
        try {
            // only acquires and releases the SDK manager's lock
            synchronized (MBridgeSDKManager.getInstance()) {
            }
            if (currentAd != null) {
                currentAd.clearListener(null);
                currentAd = null;
            }
        } catch (Throwable th) {
            AdLog.d(TAG, "destroy: " + th.getMessage());
        }
    }

    @Override
    public void load(String adUnitId, Map<String, Object> extra) {
        AdLog.d(TAG, "load : " + adUnitId);
        this.adId = adUnitId;

        AdPlatformSpec adPlatform = AdPlatformRegistry.getInstance().getAdPlatform(14);
        if (!(adPlatform instanceof MintegralPlatform)) {
            notifyLoadFailed(-2006, 0, "load reward exception, platformId = 14error : adPlatform error adId : " + adUnitId);
            return;
        }
        // A unit still marked loaded is rejected with -2009 instead of being loaded again.
        if (((MintegralPlatform) adPlatform).isAdLoaded(adUnitId)) {
            AdLog.d(TAG, " ad has loaded adId : " + adUnitId);
            notifyLoadFailed(-2009, 0, "load reward exception, platformId = 14error : ad has loaded adId : " + adUnitId);
            return;
        }

        Context context = AdManager.getInstance().getContext();
        MBRewardVideoHandler handler = new MBRewardVideoHandler(context, "", this.adId);

        currentAd = new RewardVideoHandlerHolder(handler);
        // The mute mode is 1 when consent is restricted and 2 otherwise; the bid path applies the
        // same rule.
        handler.playVideoMute(AdPlatformManager.getInstance().isConsentRestricted() ? 1 : 2);
        // The listener holds this adapter, so its callbacks act on this adapter's adId and notify
        // methods.
        handler.setRewardVideoListener(new MintegralRewardVideoListener(this));
        handler.setRewardPlus(true);


        AdThreadUtil.execute(handler::load);
    }

    @Override
    public void loadWithBid(String bidAdUnitId, BidInfo bidInfo) {
        AdLog.d(TAG, "loadWithBid : " + bidAdUnitId + " | payLoad : " + bidInfo.getPayload());
        this.adId = bidAdUnitId;

        AdPlatformSpec adPlatform = AdPlatformRegistry.getInstance().getAdPlatform(14);
        if (!(adPlatform instanceof MintegralPlatform)) {
            notifyLoadFailed(-2006, 0,
                    "load reward exception, platformId = 14error : adPlatform error adId : " + bidAdUnitId);
            return;
        }
        if (((MintegralPlatform) adPlatform).isAdLoaded(bidAdUnitId)) {
            AdLog.d(TAG, " ad has loaded adId : " + bidAdUnitId);
            notifyLoadFailed(-2009, 0,
                    "load reward exception, platformId = 14error : ad has loaded adId : " + bidAdUnitId);
            return;
        }

        Context context = AdManager.getInstance().getContext();
        MBBidRewardVideoHandler handler = new MBBidRewardVideoHandler(context, "", this.adId);

        currentAd = new RewardVideoHandlerHolder(handler);
        handler.playVideoMute(AdPlatformManager.getInstance().isConsentRestricted() ? 1 : 2);
        handler.setRewardVideoListener(new MintegralRewardVideoListener(this));
        handler.setRewardPlus(true);

        // The bid load is left to MintegralBidRewardVideoTask, which reads the payload only when
        // it runs.
        AdThreadUtil.execute(new MintegralBidRewardVideoTask(handler, bidInfo));
    }

    @Override
    public String getAdUnitId() {
        return null;
    }
}
