package com.jalvator.ads.adapter.admob;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.bid.BidInfo;
import com.jalvator.ads.manager.AdManager;
import com.jalvator.ads.optActualAd.impl.AdsInterstitial;
import com.jalvator.ads.optActualAd.impl.AdsListener;

import java.util.Map;

/**
 * Interstitial adapter. Loads are posted to the main looper, and only the most recently loaded ad
 * is held and shown.
 */
public class AdMobInterstitial extends AdsInterstitial<InterstitialAd> {
    /**
     * Package-private so InterstitialOwner can store the loaded ad. Each successful load replaces
     * the previous one.
     */
    InterstitialAd interstitialAd;
    final String logTag = AdMobInterstitial.class.getSimpleName();
    /**
     * AdMob loads are started on the main thread, whichever thread calls load.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AdMobInterstitial(AdsListener listener) {
        super(listener);
    }

    @Override
    public void destroy() {
        // Only drops the reference. A load still in flight sets it again when it completes.
        interstitialAd = null;
    }

    /**
     * Returns the mediation adapter class name of the loaded ad, or null.
     */
    @Override
    public String getAdUnitId() {
        if (interstitialAd == null || interstitialAd.getResponseInfo() == null) {
            return null;
        }
        try {
            return interstitialAd.getResponseInfo().getMediationAdapterClassName();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void load(final String adUnitId, Map<String, Object> map) {
        // The extra parameter map is not used, and each call starts a new load.
        mainHandler.post(new LoadTask(adUnitId));
    }

    @Override
    public void loadWithBid(String adUnitId, BidInfo bidInfo) {
    }

    @Override
    public boolean show(@Nullable Activity activity) {
        // False when nothing has loaded, after destroy, or without an activity to show over.
        if (interstitialAd == null || activity == null) {
            return false;
        }
        interstitialAd.show(activity);
        return true;
    }

    /**
     * One load on the main thread; its callback reaches this adapter and the unit id through it.
     */
    class LoadTask implements Runnable {
        final AdMobInterstitial adapter = AdMobInterstitial.this;
        final String adUnitId;

        LoadTask(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        @Override
        public void run() {
            AdLog.d(logTag, "load " + adUnitId);
            // Loads with the manager's application-level context, not an activity.
            InterstitialAd.load(AdManager.getInstance().getContext(), adUnitId, new AdRequest.Builder().build(), new InterstitialOwner(this));
        }
    }
}
