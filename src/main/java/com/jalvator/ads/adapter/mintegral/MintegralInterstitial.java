/*
 * Interstitial adapter that loads and shows SDK interstitials, either plainly or from a bid
 * payload, and tells the platform registered under id 14 which placements hold a loaded ad. Both
 * load paths reject the request if that platform is missing or already marks the adId as loaded.
 * Otherwise they create a handler, wrap it in an InterstitialHandlerHolder, attach an
 * InterstitialListener, set muting and post the load to AdThreadUtil. The listener adds the
 * placement on load success; this class and the listener remove it on show, failure and destroy.
 */
package com.jalvator.ads.adapter.mintegral;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.bid.BidInfo;
import com.jalvator.ads.init.AdPlatformManager;
import com.jalvator.ads.init.AdPlatformRegistry;
import com.jalvator.ads.manager.AdManager;
import com.jalvator.ads.optActualAd.impl.AdPlatformSpec;
import com.jalvator.ads.optActualAd.impl.AdsInterstitial;
import com.jalvator.ads.optActualAd.impl.AdsListener;
import com.jalvator.ads.runtime.ActivityTracker;
import com.jalvator.ads.core.AdThreadUtil;

import java.util.Map;

public class MintegralInterstitial extends AdsInterstitial<InterstitialHandlerHolder> {
    /**
     * Also used by InterstitialListener as its log tag.
     */
    static final String TAG = "s";

    /**
     * Set at the start of each load so the listener and updatePlatformState act on the current
     * placement; it is empty until the first load.
     */
    String placementId = "";
    private InterstitialHandlerHolder holder;

    public MintegralInterstitial(AdsListener listener) {
        super(listener);
    }

    @Override
    public String getAdUnitId() {
        return null;
    }

    /**
     * Removes the current placementId from the platform's loaded set and does nothing if no
     * MintegralPlatform is registered.
     */
    void updatePlatformState() {
        AdPlatformSpec adPlatformSpec = AdPlatformRegistry.getInstance().getAdPlatform(14);
        if (adPlatformSpec instanceof MintegralPlatform) {
            ((MintegralPlatform) adPlatformSpec).removeLoadedAd(placementId);
        }
    }

    @Override
    public void destroy() {
        // The loaded mark is cleared first, so the same adId can be loaded again after destroy.
        updatePlatformState();
        if (holder != null) {
            holder = null;
        }
        // If an SDK activity is still on top and not finishing, it is finished and a close is
        // reported, so listeners see a close even when destroy arrives during a show.
        Activity activity = ActivityTracker.getInstance().getTopMediationActivity();
        if (activity != null && activity.getClass().getName().contains("com.mbridge.msdk")
                && !activity.isFinishing()) {
            activity.finish();
            notifyClosed();
        }
    }

    @Override
    public void load(String adId, Map<String, Object> extra) {
        placementId = adId;
        AdPlatformSpec adPlatformSpec = AdPlatformRegistry.getInstance().getAdPlatform(14);
        if (!(adPlatformSpec instanceof MintegralPlatform)) {
            notifyLoadFailed(-2006,0 ,"load interstitial exception, platformId = 14error : adPlatform error adId : " + adId);
            return;
        }

        // A second load of an adId that is still marked loaded fails with -2009; the mark clears
        // on show, load failure, show failure or destroy.
        if (((MintegralPlatform) adPlatformSpec).isAdLoaded(adId)) {
            AdLog.d(TAG, " ad has loaded adId : " + adId);
            notifyLoadFailed(-2009,0 ,"load interstitial exception, platformId = 14error : ad has loaded adId : " + adId);
            return;
        }

        Context context = AdManager.getInstance().getContext();
        MBNewInterstitialHandler newInterstitialHandler = new MBNewInterstitialHandler(context, "", adId);
        holder = new InterstitialHandlerHolder(newInterstitialHandler);
        newInterstitialHandler.setInterstitialVideoListener(new InterstitialListener(this));
        // A consent restriction selects playVideoMute(1); otherwise playVideoMute(2) is used.
        if (AdPlatformManager.getInstance().isConsentRestricted()) {
            newInterstitialHandler.playVideoMute(1);
        } else {
            newInterstitialHandler.playVideoMute(2);
        }
        // The load is posted to AdThreadUtil instead of running on the caller's thread, and the
        // listener is already attached by then.
        AdThreadUtil.post(newInterstitialHandler::load);
    }

    @Override
    public void loadWithBid(String adId, BidInfo bidInfo) {
        placementId = adId;
        AdPlatformSpec adPlatformSpec = AdPlatformRegistry.getInstance().getAdPlatform(14);
        if (!(adPlatformSpec instanceof MintegralPlatform)) {
            notifyLoadFailed(-2006,0 ,"load interstitial exception, platformId = 14error : adPlatform error adId : " + adId);
            return;
        }

        if (((MintegralPlatform) adPlatformSpec).isAdLoaded(adId)) {
            AdLog.d(TAG, " ad has loaded adId : " + adId);
            notifyLoadFailed(-2009,0 ,"load interstitial exception, platformId = 14error : ad has loaded adId : " + adId);
            return;
        }

        Context context = AdManager.getInstance().getContext();
        MBBidNewInterstitialHandler bidNewInterstitialHandler = new MBBidNewInterstitialHandler(context, "", adId);
        holder = new InterstitialHandlerHolder(bidNewInterstitialHandler);
        bidNewInterstitialHandler.setInterstitialVideoListener(new InterstitialListener(this));
        if (AdPlatformManager.getInstance().isConsentRestricted()) {
            bidNewInterstitialHandler.playVideoMute(1);
        } else {
            bidNewInterstitialHandler.playVideoMute(2);
        }
        // The bid payload reaches the handler through MintegralBidNewInterstitialTask, which is
        // posted the same way.
        AdThreadUtil.post(new MintegralBidNewInterstitialTask(bidNewInterstitialHandler,bidInfo));
    }

    @Override
    public boolean show(@Nullable Activity activity) {
        // The loaded mark is cleared before showing, so the adId can be loaded again even if the
        // show fails.
        updatePlatformState();
        // Returns false only when no load has created a holder or destroy has cleared it; true
        // means a show was requested, not that an ad appeared.
        if (holder == null) {
            return false;
        }
        holder.show();
        return true;
    }
}
