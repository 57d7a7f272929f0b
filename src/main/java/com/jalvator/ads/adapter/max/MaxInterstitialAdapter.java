/*
 * Loads and shows an AppLovin interstitial for one unit id bound to the current activity,
 * translating SDK revenue, load, display, click, close and show-failure events into the
 * framework's notify calls. load fails at once when no activity exists; otherwise it builds a new
 * MaxInterstitialAd, attaches both listeners, passes an optional floor value from metadata and
 * starts loading. show displays only a ready ad, and destroy also closes any AppLovin screen still
 * on top.
 */
package com.jalvator.ads.adapter.max;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.jalvator.ads.core.model.AdResponse;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.bid.BidInfo;
import com.jalvator.ads.manager.AdManager;
import com.jalvator.ads.optActualAd.impl.AdsInterstitial;
import com.jalvator.ads.optActualAd.impl.AdsListener;
import com.jalvator.ads.runtime.ActivityTracker;

import java.util.Map;

public class MaxInterstitialAdapter extends AdsInterstitial<MaxInterstitialAd> {

    private MaxInterstitialAd interstitialAd;
    private final String logTag = MaxInterstitialAdapter.class.getSimpleName();

    public MaxInterstitialAdapter(AdsListener adListener) {
        super(adListener);
    }

    @Override
    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }

        //close a leftover AppLovin fullscreen activity
        Activity topMediationActivity = ActivityTracker.getInstance().getTopMediationActivity();
        // A class name containing "com.applovin" marks an AppLovin screen; an activity that is
        // already finishing is skipped, so repeated destroy calls do not report its close twice.
        if(topMediationActivity != null && topMediationActivity.getClass().getName().contains("com.applovin") && !topMediationActivity.isFinishing()) {
            topMediationActivity.finish();
            // The close is reported here because destroy, not the user, dismissed the screen.
            notifyClosed();
        }
    }

    @Override
    public String getAdUnitId() {
        return null;
    }

    @Override
    public void load(String adUnitId, Map<String, Object> metadata) {
        // The activity is needed, not just the application context, because MaxInterstitialAd is
        // constructed from it.
        Activity activity = AdManager.getInstance().getActivity();
        // Reports a load failure when no activity is available.
        if(activity == null){
            // -2006 with code 0 sets this local failure apart from SDK load failures, which use
            // -1001 with the SDK code.
            notifyLoadFailed(-2006, 0, "load interstitial exception, platformId = 20error : activity is null adId : " + adUnitId);
            return;
        }

        interstitialAd = new MaxInterstitialAd(adUnitId, activity);
        interstitialAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                if (ad != null) {
                    // Revenue is multiplied by 1000, so 0.004 becomes 4.0; the trailing 2 matches
                    // the app-open adapter.
                    AdResponse adResponse = new AdResponse(ad.getRevenue() * 1000.0,
                        "USD", 1, "", 2);
                    notifyAdData(adResponse);
                    notifyLoadedData(adResponse);
                }
            }
        });

        interstitialAd.setListener(new MaxAdListener() {
            @Override public void onAdLoaded(MaxAd ad) {
                if (ad != null) {
                    reportPrice(ad.getRevenue() * 1000.0);
                }
                // Success is notified even when ad is null; only the price report is skipped.
                notifyLoadSucceeded();
            }
            @Override public void onAdLoadFailed(String adUnitId, MaxError error) {
                if (error != null) {
                    int errorCode = error.getCode();
                    AdLog.e(logTag, "failedToReceiveAd = errorCode:" + errorCode);
                    notifyLoadFailed(-1001, errorCode, "failedToReceiveAd");
                }
            }
            @Override public void onAdDisplayed(MaxAd ad) { notifyShown(); notifyImpression(); }
            @Override public void onAdHidden(MaxAd ad) {
                notifyClosed();
            }
            @Override public void onAdClicked(MaxAd ad) { notifyClicked(); }
            @Override public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                if (error != null) {
                    int errorCode = error.getCode();
                    notifyShowFailed(-4002, errorCode, logTag + " | " + error.getMessage());
                }
            }
        });
        if(metadata != null){
            try {
                // A missing key sends null; a non-String value throws, and the empty catch lets
                // loading continue without the extra parameter.
                String cpmForFloor = (String) metadata.get("arg_cpm_for_floor");
                interstitialAd.setExtraParameter("jC7Fp", cpmForFloor);
            } catch (Exception e) {
            }
        }
        interstitialAd.loadAd();
    }

    @Override
    public void loadWithBid(String adUnitId, BidInfo bidInfo) {
        //Do nothing
    }

    @Override
    public boolean show(@Nullable Activity activity) {
        // Returns false when nothing is loaded, after destroy, or when the SDK reports the ad not
        // ready; the activity argument is unused.
        if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.showAd();
            return true;
        }
        else return false;
    }
}
