/*
 * Adapts an AdMob AdView banner to the core's AdsBanner contract. Each load builds a new AdView on
 * the main thread and sizes it. It wires an AdListener that turns SDK callbacks into load,
 * failure, shown, click and close notifications, and attaches BannerPaidEventListener for revenue.
 * The impressionPending flag is cleared when a load starts and by destroy, and is set only after a
 * load succeeds, so only impressions of a loaded banner are reported.
 */
package com.jalvator.ads.adapter.admob;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.bid.BidInfo;
import com.jalvator.ads.device.AdDataUtil;
import com.jalvator.ads.manager.AdManager;
import com.jalvator.ads.optActualAd.impl.AdsBanner;
import com.jalvator.ads.optActualAd.impl.AdsListener;

import java.util.Map;
import java.util.Objects;

public class AdMobBanner extends AdsBanner<AdView> {
    private AdView adView;
    /**
     * True between a successful load and the next load or destroy; gates whether onAdImpression
     * reports a show.
     */
    private boolean impressionPending;
    private final String logTag = AdMobBanner.class.getSimpleName();
    Handler mainHandler = new Handler(Looper.getMainLooper());

    public AdMobBanner(AdsListener adsListener) {
        super(adsListener);
    }

    @Override
    public void destroy() {
        if (this.adView != null) {
            this.adView.destroy();
            this.adView = null;
            this.impressionPending = false;
        }
    }

    @Override
    public String getAdUnitId() {
        // Banners report no unit id, while the app open and native adapters return the mediation
        // adapter class name here.
        return null;
    }

    @Override
    public View getAdView() {
        return adView;
    }

    @Override
    public void load(final String adUnitId, final int bannerType, Map<String, Object> map) {
        // All AdView work runs on the main looper, so adView may still be unset when load returns.
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AdMobBanner.this.impressionPending = false;
                Context context = AdManager.getInstance().getContext();
                AdView adView = new AdView(context);
                // The field is replaced on every load, so getAdView returns the newest view and
                // destroy acts only on it.
                AdMobBanner.this.adView = adView;
                // 1002 requests a medium rectangle, anything else an adaptive banner of the screen width
                if (bannerType == 1002) {
                    adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                } else {
                    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    // The screen width in dp sets the adaptive size: 1080 px at density 2.75 gives
                    // 392.7, cast down to 392.
                    if (windowManager != null) {
                        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                    } else {
                        // Without a WindowManager, the resources' display metrics supply the width
                        // instead.
                        displayMetrics = context.getResources().getDisplayMetrics();
                    }
                    adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (int) (((float) displayMetrics.widthPixels) / displayMetrics.density)));
                }
                adView.setAdUnitId(adUnitId);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        AdMobBanner.this.notifyClosed();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        AdLog.e(AdMobBanner.this.logTag, "BannerAd Load Fail, errorMsg = " + loadAdError.toString());
                        // -1001 marks an SDK load failure, with the SDK error code as the second
                        // value; -2006 below marks an exception thrown by loadAd itself.
                        AdMobBanner.this.notifyLoadFailed(-1001, loadAdError.getCode(), "AdMob no msg, BannerAd Load Fail, errorMsg = " + loadAdError.toString());
                    }

                    @Override
                    public void onAdImpression() {
                        // notifyShown fires only while impressionPending is true. Otherwise the
                        // impression is not reported.
                        if (AdMobBanner.this.impressionPending) {
                            AdMobBanner.this.notifyShown();
                            return;
                        }
                        Objects.requireNonNull(AdMobBanner.this);
                    }

                    @Override
                    public void onAdLoaded() {
                        // The mediation lookup is for logging only. Its exceptions are caught so
                        // notifyLoadSucceeded still runs.
                        try {
                            if (AdMobBanner.this.adView.getResponseInfo() == null) {
                                AdLog.d(AdMobBanner.this.logTag, "onAdLoaded success. Mediation:null");
                            } else {
                                AdLog.d(AdMobBanner.this.logTag, "onAdLoaded success. Mediation:" + AdMobBanner.this.adView.getResponseInfo().getMediationAdapterClassName());
                            }
                        } catch (Exception e) {
                            AdLog.d(AdMobBanner.this.logTag, "onAdLoaded success Exception. " + e.getMessage());
                            e.printStackTrace();
                        }
                        // Set before notifyLoadSucceeded so an impression arriving during or after
                        // that notification is reported.
                        AdMobBanner.this.impressionPending = true;
                        AdMobBanner.this.notifyLoadSucceeded();
                    }

                    @Override
                    public void onAdOpened() {
                        // An opened banner is reported to the core as a click.
                        AdMobBanner.this.notifyClicked();
                    }
                });
                // Revenue is reported through BannerPaidEventListener with format code 1.
                adView.setOnPaidEventListener(new BannerPaidEventListener(AdMobBanner.this));
                try {
                    adView.loadAd(new AdRequest.Builder().build());
                } catch (Throwable th) {
                    try {
                        AdMobBanner.this.notifyLoadFailed(-2006, 0, "load banner exception, platformId = 4error : " + AdDataUtil.stackTraceToString(th));
                    } catch (Throwable ignored) {
                    }
                }
            }
        });
    }

    /**
     * Bid loading does nothing for banners, and no callback follows it.
     */
    @Override
    public void loadWithBid(String adUnitId, int orientation, BidInfo bidInfo) {
    }
}
