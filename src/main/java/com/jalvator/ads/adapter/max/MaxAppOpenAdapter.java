/*
 * Loads and shows an AppLovin app-open ad for one unit id and translates the SDK's revenue, load,
 * display, click, close and show-failure events into the framework's notify calls. Each load
 * builds a new MaxAppOpenAd, attaches both listeners, optionally passes a floor value from
 * metadata, and then starts loading. show displays the ad only once the SDK reports it ready, and
 * destroy releases it.
 */
package com.jalvator.ads.adapter.max;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.jalvator.ads.core.model.AdResponse;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.bid.BidInfo;
import com.jalvator.ads.manager.AdManager;
import com.jalvator.ads.optActualAd.impl.AdsAppOpen;
import com.jalvator.ads.optActualAd.impl.AdsListener;

import java.util.Map;

public class MaxAppOpenAdapter extends AdsAppOpen<MaxAppOpenAd> {
    private MaxAppOpenAd appOpenAd;
    private final String logTag = MaxAppOpenAdapter.class.getSimpleName();

    public MaxAppOpenAdapter(AdsListener adListener) {
        super(adListener);
    }

    @Override
    public void destroy() {
        if (appOpenAd != null) {
            appOpenAd.destroy();
            appOpenAd = null;
        }
    }

    @Override
    public String getAdUnitId() {
        return null;
    }

    @Override
    public void load(int timeout, String adUnitId, Map<String, Object> metadata) {
        Context context = AdManager.getInstance().getContext();
        // Without a context nothing is created, and the method returns without notifying either
        // success or failure.
        if(context == null){
            return;
        }

        // Each load creates a fresh ad object, and both listeners are attached before loadAd so
        // early callbacks reach them.
        appOpenAd = new MaxAppOpenAd(adUnitId, context);
        appOpenAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                if (ad != null) {
                    // Revenue is multiplied by 1000, so 0.0015 gives 1.5; the trailing 2 is the
                    // same value the interstitial adapter passes.
                    AdResponse adResponse = new AdResponse(ad.getRevenue() * 1000.0,
                            "USD", 1, "", 2);
                    notifyAdData(adResponse);
                    notifyLoadedData(adResponse);
                }
            }
        });
        appOpenAd.setListener(new MaxAdListener() {
            @Override public void onAdLoaded(MaxAd ad) {
                if (ad != null) {
                    reportPrice(ad.getRevenue() * 1000.0);
                }
                notifyLoadSucceeded();
            }
            @Override public void onAdLoadFailed(String adUnitId, MaxError error) {
                if (error != null) {
                    int errorCode = error.getCode();
                    AdLog.e(logTag, "failedToReceiveAd = errorCode:" + errorCode);
                    // The fixed code -1001 is paired with the SDK code; a null error sends
                    // nothing.
                    notifyLoadFailed(-1001, errorCode, "failedToReceiveAd");
                }
            }
            @Override public void onAdClicked(MaxAd ad) {
                notifyClicked();
            }
            @Override public void onAdDisplayed(MaxAd ad) {
                notifyShown();
                notifyImpression();
            }
            @Override public void onAdHidden(MaxAd ad) {
                notifyClosed();
            }
            @Override public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                if (error != null) {
                    int errorCode = error.getCode();
                    // Show failures use -4002 together with the SDK code and message; a null error
                    // sends nothing.
                    notifyShowFailed(-4002, errorCode, logTag + " | " + error.getMessage());
                }
            }
        });

        if(metadata != null){
            try {
                // A missing key yields null, which is passed on as is; a non-String value throws
                // ClassCastException, the empty catch swallows it, and loading still goes ahead.
                String cpmForFloor = (String)metadata.get("arg_cpm_for_floor");
                appOpenAd.setExtraParameter("jC7Fp", cpmForFloor);
            } catch (Exception e) {
            }
        }
        appOpenAd.loadAd();
    }

    @Override
    public void loadWithBid(int timeout, String adUnitid, BidInfo BidInfo) {
        //Do nothing
    }

    @Override
    public boolean show(@Nullable Activity activity) {
        // Returns false instead of throwing when nothing was loaded, after destroy, or while the
        // SDK is not ready; the activity argument is not used.
        if (appOpenAd != null && appOpenAd.isReady()) {
            appOpenAd.showAd();
            return true;
        }
        else return false;
    }
}
