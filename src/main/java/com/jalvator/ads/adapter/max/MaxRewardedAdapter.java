/*
 * Loads an AppLovin rewarded ad and keeps a later load of the same unit from starting while a
 * loaded one is unreleased, using the id set of the MaxAdPlatform registered under id 20 in
 * AdPlatformRegistry. load refuses a marked unit, stores the id, builds the SDK ad for the current
 * activity, wires revenue and event listeners and starts loading. The id is marked on load success
 * and released when the ad is hidden, fails to display, or the adapter is destroyed.
 */
package com.jalvator.ads.adapter.max;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.jalvator.ads.core.model.AdResponse;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.bid.BidInfo;
import com.jalvator.ads.manager.AdManager;
import com.jalvator.ads.init.AdPlatformRegistry;
import com.jalvator.ads.optActualAd.impl.AdPlatformSpec;
import com.jalvator.ads.optActualAd.impl.AdsListener;
import com.jalvator.ads.optActualAd.impl.AdsRewarded;

import java.util.Map;

public class MaxRewardedAdapter extends AdsRewarded<MaxRewardedAd> {
    private MaxRewardedAd rewardedAd;
    private final String logTag = MaxRewardedAdapter.class.getSimpleName();

    /**
     * Empty until load accepts a unit; releaseAdIdFromPlatform removes whatever value is stored
     * here.
     */
    private String adId = "";

    public MaxRewardedAdapter(AdsListener adListener) {
        super(adListener);
    }
    @Override
    public String getAdUnitId() {
        return null;
    }

    @Override
    public void loadWithBid(String adUnitId, BidInfo bidInfo) {
        //Do nothing
    }


    private void releaseAdIdFromPlatform(){
        // The platform is looked up again on each call; if id 20 does not hold a MaxAdPlatform,
        // nothing is released.
        AdPlatformSpec adPlatform = AdPlatformRegistry.getInstance().getAdPlatform(20);
        if(adPlatform instanceof  MaxAdPlatform){
            ((MaxAdPlatform) adPlatform).removeLoadedAdId(adId);
        }
    }

    @Override
    public void destroy() {
        if (rewardedAd != null){
            rewardedAd.destroy();
            rewardedAd = null;
        }
        // Runs even when no ad object exists, so an id marked on success is always freed on
        // destroy.
        releaseAdIdFromPlatform();
    }

    @Override
    public void load(String adUnitId, Map<String, Object> metadata) {
        // Any other object under id 20, null included, falls through to the -2006 failure at the
        // end.
        AdPlatformSpec adPlatform = AdPlatformRegistry.getInstance().getAdPlatform(20);
        if(adPlatform instanceof  MaxAdPlatform){
            MaxAdPlatform maxAdPlatform = (MaxAdPlatform) adPlatform;

            // For example, after one adapter's load of unit "A" succeeds, a later load of "A" by
            // any adapter fails with -2009 until the first ad is hidden, fails to show, or is
            // destroyed.
            if(maxAdPlatform.hasLoadedAdId(adUnitId)){
                AdLog.d(logTag, " ad has loaded adId : " + adUnitId);
                notifyLoadFailed(-2009, 0, "load reward exception, platformId = 20error : ad has loaded adId : " + adUnitId);
                return;
            }
            // Stored only once the unit is not refused, so destroy never releases an id held by another adapter.
            adId = adUnitId;
            // A missing activity fails after adId is stored, but the id is marked only on load
            // success, so no mark is left behind.
            Activity activity = AdManager.getInstance().getActivity();
            // Reports a load failure when no activity is available.
            if(activity == null){
                notifyLoadFailed(-2006, 0, "load reward exception, platformId = 20error : activity is null adId : " + adUnitId);
                return;
            }

            rewardedAd = MaxRewardedAd.getInstance(adUnitId, activity);
            rewardedAd.setRevenueListener(new MaxAdRevenueListener() {
                @Override
                public void onAdRevenuePaid(MaxAd ad) {
                    if (ad != null) {
                        // Revenue is multiplied by 1000, so 0.01 gives 10.0; the trailing 4 is a
                        // value passed only by this adapter.
                        AdResponse adResponse = new AdResponse(ad.getRevenue() * 1000.0,
                                "USD", 1, "", 4);
                        notifyAdData(adResponse);
                        notifyLoadedData(adResponse);
                    }
                }
            });

            rewardedAd.setListener(new MaxRewardedAdListener() {
                @Override public void onAdLoaded(MaxAd ad) {
                    // The id is marked loaded before listeners hear of it, so a load of the same
                    // unit started from notifyLoadSucceeded is refused.
                    maxAdPlatform.addLoadedAdId(adUnitId);
                    if (ad != null) {
                        reportPrice(ad.getRevenue() * 1000.0);
                    }
                    notifyLoadSucceeded();
                }
                // This parameter shadows load's adUnitId; a failed load never marks the id, so
                // nothing needs releasing.
                @Override public void onAdLoadFailed(String adUnitId, MaxError error) {
                    if (error != null) {
                        int errorCode = error.getCode();
                        AdLog.e(logTag, "failedToReceiveAd = errorCode:" + errorCode);
                        notifyLoadFailed(-1001, errorCode, "failedToReceiveAd");
                    }
                }
                @Override public void onAdDisplayed(MaxAd ad) { notifyShown(); notifyImpression();  }
                @Override public void onAdHidden(MaxAd ad) {
                    // The id is released before notifyClosed, so a listener that reloads the same
                    // unit on close is not refused.
                    releaseAdIdFromPlatform();
                    notifyClosed();
                }
                @Override public void onAdClicked(MaxAd ad) { notifyClicked(); }
                @Override public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    if (error != null) {
                        int errorCode = error.getCode();
                        notifyShowFailed(-4002, errorCode, logTag + " | " + error.getMessage());
                    }
                    // Released whether or not error is null, so a failed show frees the unit for
                    // another load.
                    releaseAdIdFromPlatform();
                }
                @Override public void onRewardedVideoStarted(MaxAd ad) { }
                @Override public void onRewardedVideoCompleted(MaxAd ad) { }
                @Override public void onUserRewarded(MaxAd ad, MaxReward reward) {
                    // Each reward is reported as progress 1; video start and completion events are
                    // ignored.
                    notifyProgress(1);
                }
            });
            if(metadata != null){
                try {
                    String cpmForFloor = (String) metadata.get("arg_cpm_for_floor");
                    // A missing key sends null; a non-String value throws and is swallowed, so the
                    // ad still loads.
                    rewardedAd.setExtraParameter("jC7Fp", cpmForFloor);
                } catch (Exception e) {
                }
            }
            rewardedAd.loadAd();
        } else{
            notifyLoadFailed(-2006, 0, "load reward exception, platformId = 20error : adPlatform error adId : " + adUnitId);
        }

    }
}
