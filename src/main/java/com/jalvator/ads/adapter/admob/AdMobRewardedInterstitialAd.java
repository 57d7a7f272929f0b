/*
 * Loads an AdMob rewarded interstitial ad and reports its lifecycle to the AdsFullscreen base.
 * load posts a RewardedInterstitialAdRunnable to the main looper, and that runnable starts the SDK
 * load. The load callback either reports failure, or keeps the ad, attaches its paid-event and
 * full-screen callbacks, and reports success. Those callbacks find their way back here through
 * LoadCallback.runnable.ad. The kept ad is released by destroy or once the full-screen callback
 * reports it displayed.
 */
package com.jalvator.ads.adapter.admob;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.bid.BidInfo;
import com.jalvator.ads.manager.AdManager;
import com.jalvator.ads.optActualAd.impl.AdsFullscreen;
import com.jalvator.ads.optActualAd.impl.AdsListener;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class AdMobRewardedInterstitialAd extends AdsFullscreen<RewardedInterstitialAd> {

    /**
     * Non-null only between a successful load and either destroy or the ad being shown.
     */
    RewardedInterstitialAd rewardedInterstitialAd;
    final String logTag = AdMobRewardedInterstitialAd.class.getSimpleName();

    Handler mainHandler = new Handler(Looper.getMainLooper());

    public AdMobRewardedInterstitialAd(AdsListener listener) {
        super(listener);
    }

    /**
     * Clears the reference without calling the SDK, so a load callback arriving later can still
     * store a new ad.
     */
    @Override
    public void destroy() {
        if (rewardedInterstitialAd != null) {
            rewardedInterstitialAd = null;
        }
    }

    /**
     * Returns the mediation adapter class name from the held ad's response info, not the unit id.
     * It gives null if no ad is held, if the response info is null, or if reading the name throws.
     */
    @Override
    public String getAdUnitId() {
        if (rewardedInterstitialAd == null){
            AdLog.d("AdMobRewardedInterstitialAd getMediationAdapterClassName rewardedInterstitialAd == null");
            return null;
        }else{
            if (rewardedInterstitialAd.getResponseInfo() == null){
                AdLog.d("AdMobRewardedInterstitialAd getMediationAdapterClassName rewardedInterstitialAd.getResponseInfo() == null");
                return null;
            }
            try {
                String mediationAdapterClassName = rewardedInterstitialAd.getResponseInfo().getMediationAdapterClassName();
                AdLog.d("AdMobRewardedInterstitialAd getMediationAdapterClassName rewardedInterstitialAd.getResponseInfo().getMediationAdapterClassName() : "+mediationAdapterClassName);
                return mediationAdapterClassName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Keeps the runnable so the paid-event and full-screen callbacks constructed from this
     * callback can get to the owning ad and its unit id.
     */
    class LoadCallback  extends RewardedInterstitialAdLoadCallback { RewardedInterstitialAdRunnable runnable; LoadCallback(RewardedInterstitialAdRunnable r) { this.runnable = r; } }

    // Loads the ad on the main thread; the callbacks reach this ad and the unit id through it
    class RewardedInterstitialAdRunnable implements Runnable {
        final AdMobRewardedInterstitialAd ad = AdMobRewardedInterstitialAd.this;
        final String adUnitId;

        RewardedInterstitialAdRunnable(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        @Override
        public void run() {
            // Each call builds a fresh, empty AdRequest and takes the context from the AdManager
            // singleton.
            RewardedInterstitialAd.load(AdManager.getInstance().getContext(), adUnitId, new AdRequest.Builder().build(), new LoadCallback(this) {
                @Override
                public void onAdFailedToLoad(@NonNull @NotNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    AdLog.e(logTag,"onAdFailedToLoad errorMsg = "+loadAdError.toString());
                    // Passes -1001 along with the SDK error code, and puts the whole LoadAdError
                    // text into the message.
                    notifyLoadFailed(-1001, loadAdError.getCode(),"AdMob no msg,  onAdFailedToLoad errorMsg = "+loadAdError.toString());
                }

                @Override
                public void onAdLoaded(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
                    super.onAdLoaded(rewardedInterstitialAd);
                    // Every successful load overwrites whatever ad was held before.
                    AdMobRewardedInterstitialAd.this.rewardedInterstitialAd = rewardedInterstitialAd;
                    AdMobRewardedInterstitialAd.this.rewardedInterstitialAd.setOnPaidEventListener(new RewardedInterstitialPaidEventListener(this));
                    AdMobRewardedInterstitialAd.this.rewardedInterstitialAd.setFullScreenContentCallback(new RewardedInterstitialFullScreenCallback(this));

                    // Response info is touched here only for the log line, and the try keeps a
                    // failure in it from blocking notifyLoadSucceeded.
                    try {
                        if (AdMobRewardedInterstitialAd.this.rewardedInterstitialAd.getResponseInfo() == null){
                            AdLog.d(logTag,"onAdLoaded success. Mediation:null");
                        }else {
                            AdLog.d(logTag,"onAdLoaded success. Mediation:"+AdMobRewardedInterstitialAd.this.rewardedInterstitialAd.getResponseInfo().getMediationAdapterClassName());
                        }
                    } catch (Exception e) {
                        AdLog.d(logTag,"onAdLoaded success Exception. "+ e.getMessage());
                        e.printStackTrace();
                    }
                    notifyLoadSucceeded();
                }
            });
        }
    }

    @Override
    public void loadWithBid(String adUnitId, BidInfo bidInfo) {

    }

    @Override
    public void load(final String adUnitId, Map<String, Object> map) {
        // The SDK load always runs on the main thread through this post, whatever thread load is
        // called from. The map is not used.
        mainHandler.post(new RewardedInterstitialAdRunnable(adUnitId));
    }



}
