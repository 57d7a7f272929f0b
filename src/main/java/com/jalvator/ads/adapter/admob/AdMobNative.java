/*
 * Adapts AdMob native ads to the core's AdsNative contract. load reads an optional content URL
 * from the map. Then, on the main thread, it builds an AdLoader whose NativeAdLoadedListener
 * receives each loaded ad and whose AdListener turns click, close, impression, open and failure
 * callbacks into notify calls. The first ad loaded becomes nativeAd, and later ones wait in
 * pendingAds with a matching UUID in adIds.
 */
package com.jalvator.ads.adapter.admob;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.bid.BidInfo;
import com.jalvator.ads.manager.AdManager;
import com.jalvator.ads.optActualAd.impl.AdsBiddingListener;
import com.jalvator.ads.optActualAd.impl.AdsNative;

import java.util.LinkedList;
import java.util.Map;
import java.util.UUID;

public class AdMobNative extends AdsNative<NativeAd> {
    /**
     * Public so NativeAdLoadedListener can assign it; null until an ad loads and again after
     * destroy.
     */
    public NativeAd nativeAd;
    final String logTag = AdMobNative.class.getSimpleName();
    /**
     * Filled only by NativeAdLoadedListener, which adds one UUID to adIds for each ad queued here,
     * so the two lists grow in step.
     */
    final LinkedList<NativeAd> pendingAds = new LinkedList<>();
    final LinkedList<UUID> adIds = new LinkedList<>();
    Handler handler = new Handler(Looper.getMainLooper());

    public AdMobNative(AdsBiddingListener adsListener) {
        super(adsListener);
    }

    @Override
    public void destroy() {
        // Only the current ad is destroyed, and ads in pendingAds stay queued. Exceptions from the
        // SDK's destroy are printed and swallowed.
        try {
            if (this.nativeAd != null) {
                this.nativeAd.destroy();
                this.nativeAd = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public String getAdUnitId() {
        // Like AdMobAppOpen, this returns the mediation adapter class name, or null when there is
        // no ad, no response info, or the lookup throws.
        NativeAd currentAd = this.nativeAd;
        if (currentAd == null) {
            return null;
        }
        try {
            if (currentAd.getResponseInfo() != null) {
                return this.nativeAd.getResponseInfo().getMediationAdapterClassName();
            }
            return null;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    public void load(final String adUnitId, Map<String, Object> map) {
        // A missing key leaves contentUrl null. A non-String value makes the cast throw, which is
        // caught and leaves it empty, and both cases load without a content URL.
        String contentUrl = "";
        if (map != null) {
            try {
                contentUrl = (String) map.get("arg_ad_content_url");
            } catch (Exception e) {
            }
        }
        AdLog.d(this.logTag, "NativeAd contentUrl:" + contentUrl);
        final String finalContentUrl = contentUrl;
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                Context context = AdManager.getInstance().getContext();
                AdLoader loader = new AdLoader.Builder(context, adUnitId).forNativeAd(new NativeAdLoadedListener(AdMobNative.this)).withAdListener(new AdListener() {
                    // Shared by this loader's callbacks so one tap is reported once: onAdClicked
                    // sets it, and onAdOpened then skips its own notifyClicked.
                    boolean adClicked = false;

                    @Override
                    public void onAdClicked() {
                        adClicked = true;
                        AdMobNative.this.notifyClicked();
                    }

                    @Override
                    public void onAdClosed() {
                        adClicked = false;
                        AdMobNative.this.notifyClosed();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        AdLog.e(AdMobNative.this.logTag, "NativeAd onAdFailedToLoad errorMsg = " + loadAdError.toString() + ", adId:" + adUnitId);
                        AdMobNative.this.notifyLoadFailed(-1001, loadAdError.getCode(), loadAdError.toString());
                    }

                    @Override
                    public void onAdImpression() {
                        // An impression clears the flag, so a later open with no click before it
                        // is counted as a click.
                        adClicked = false;
                        AdMobNative.this.notifyShown();
                    }

                    @Override
                    public void onAdOpened() {
                        if (!adClicked) {
                            AdMobNative.this.notifyClicked();
                        }
                        adClicked = false;
                        // Every open also reports notifyBidWon, whether or not a click was
                        // reported just before.
                        AdMobNative.this.notifyBidWon();
                    }
                }).build();
                // A null or empty URL sends a plain request; otherwise the URL is attached with
                // setContentUrl.
                if (finalContentUrl == null || finalContentUrl.isEmpty()) {
                    loader.loadAd(new AdRequest.Builder().build());
                } else {
                    loader.loadAd(new AdRequest.Builder().setContentUrl(finalContentUrl).build());
                }
            }
        });
    }

    @Override
    public void loadWithBid(String adUnitId, BidInfo bidInfo) {
    }
}
