/*
 * Loads an AdMob rewarded ad and reports its lifecycle to the AdsRewarded base. load posts a
 * RewardedAdRunnable to the main looper, which starts the SDK load. The load callback either
 * reports failure, or stores the ad, wires its paid-event and full-screen callbacks, and reports
 * success. Those callbacks reach back to this object through LoadCallback.runnable.ad, and the
 * stored ad is cleared by destroy or once it is shown.
 */
package com.jalvator.ads.adapter.admob;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.bid.BidInfo;
import com.jalvator.ads.manager.AdManager;
import com.jalvator.ads.optActualAd.impl.AdsListener;
import com.jalvator.ads.optActualAd.impl.AdsRewarded;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class AdMobRewardedAd extends AdsRewarded<RewardedAd> {

    /**
     * Set only by a successful load and cleared on destroy or when shown, so null means no ad is
     * ready.
     */
    RewardedAd rewardedAd;
    final String logTag = AdMobRewardedAd.class.getSimpleName();

    Handler mainHandler = new Handler(Looper.getMainLooper());

    public AdMobRewardedAd(AdsListener listener) {
        super(listener);
    }

    /**
     * Only drops the reference and makes no SDK call, so a load still in flight can set the field
     * again afterwards.
     */
    @Override
    public void destroy() {
        if (rewardedAd != null) {
            rewardedAd = null;
        }
    }

    /**
     * Despite its name, returns the mediation adapter class name from the held ad's response info.
     * It returns null when no ad is held, when the response info is null, or when reading it
     * throws.
     */
    @Override
    public String getAdUnitId() {
        if (rewardedAd == null){
            AdLog.d("AdMobRewardedAd getMediationAdapterClassName mRewardedAd == null");
            return null;
        }else{
            if (rewardedAd.getResponseInfo() == null){
                AdLog.d("AdMobRewardedAd getMediationAdapterClassName mRewardedAd.getResponseInfo() == null");
                return null;
            }
            try {
                String mediationAdapterClassName = rewardedAd.getResponseInfo().getMediationAdapterClassName();
                AdLog.d("AdMobRewardedAd getMediationAdapterClassName mRewardedAd.getResponseInfo().getMediationAdapterClassName() : "+mediationAdapterClassName);
                return mediationAdapterClassName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Carries the runnable so the paid-event and full-screen callbacks, which are built with this
     * callback, can reach the ad and the unit id.
     */
    class LoadCallback  extends RewardedAdLoadCallback { RewardedAdRunnable runnable; LoadCallback(RewardedAdRunnable r) { this.runnable = r; } }

    // Loads the ad on the main thread; the callbacks reach this ad and the unit id through it
    class RewardedAdRunnable implements Runnable {
        final AdMobRewardedAd ad = AdMobRewardedAd.this;
        final String adUnitId;

        RewardedAdRunnable(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        @Override
        public void run() {
            // A new empty request is built for every load, using the context held by AdManager.
            RewardedAd.load(AdManager.getInstance().getContext(), adUnitId, new AdRequest.Builder().build(), new LoadCallback(this) {
                @Override
                public void onAdFailedToLoad(@NonNull @NotNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    AdLog.e(logTag,"onAdFailedToLoad errorMsg = "+loadAdError.toString());
                    // Failure is reported as -1001 together with the SDK's own error code, and the
                    // message embeds the full LoadAdError text.
                    notifyLoadFailed(-1001, loadAdError.getCode(),"AdMob no msg,  onAdFailedToLoad errorMsg = "+loadAdError.toString());
                }

                @Override
                public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                    super.onAdLoaded(rewardedAd);
                    // Each successful load replaces any ad held before.
                    AdMobRewardedAd.this.rewardedAd = rewardedAd;
                    AdMobRewardedAd.this.rewardedAd.setOnPaidEventListener(new RewardedPaidEventListener(this));
                    AdMobRewardedAd.this.rewardedAd.setFullScreenContentCallback(new RewardedFullScreenCallback(this));

                    // The response info is read only for logging, inside try so that a failure
                    // there cannot skip notifyLoadSucceeded.
                    try {
                        if (AdMobRewardedAd.this.rewardedAd.getResponseInfo() == null){
                            AdLog.d(logTag,"onAdLoaded success. Mediation:null");
                        }else {
                            AdLog.d(logTag,"onAdLoaded success. Mediation:"+AdMobRewardedAd.this.rewardedAd.getResponseInfo().getMediationAdapterClassName());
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
        // Posting to the main looper makes the SDK load run on the main thread, whichever thread
        // calls load. The map argument is ignored.
        mainHandler.post(new RewardedAdRunnable(adUnitId));
    }



}
