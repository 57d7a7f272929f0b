/*
 * Builds and loads an Ad Manager banner view. load schedules loadBanner on TaskExecutor, which
 * creates the view from AdManager's context, picks a size, attaches BannerListener and
 * BannerPaidEventListener, then requests an ad. Asynchronous results come back through
 * BannerListener. An exception thrown by loadAd itself is reported here as a load failure with
 * code -2006. destroy releases the view and clears the field.
 */
package com.jalvator.ads.adapter.a4g;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.bid.BidInfo;
import com.jalvator.ads.device.AdDataUtil;
import com.jalvator.ads.manager.AdManager;
import com.jalvator.ads.optActualAd.impl.AdsBanner;
import com.jalvator.ads.optActualAd.impl.AdsListener;
import com.jalvator.ads.runtime.TaskExecutor;

import java.util.Map;

public class BannerAdapter extends AdsBanner<AdManagerAdView> {

    public BannerAdapter(AdsListener listener) {
        super(listener);
    }

    // Banner impressions are not reported from the listener.
    boolean shouldTrackImpression() {
        return false;
    }

    @Override
    public void loadWithBid(String placementId, int model, BidInfo bidInfo) {

    }

    @Override
    public void destroy() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }

    }

    /**
     * Banners report no ad unit id.
     */
    @Override
    public String getAdUnitId() {
        return null;
    }

    /**
     * Each loadBanner call assigns a new view here; destroy destroys it and sets the field to
     * null.
     */
    private AdManagerAdView adView;

    @Override
    public void load(String adId, int bannerType, Map<String, Object> extras) {
        TaskExecutor.execute(() -> loadBanner(bannerType, adId));
    }

    public void loadBanner(int bannerType, String adId) {
        final Context context = AdManager.getInstance().getContext();

        adView = new AdManagerAdView(context);
        AdSize adSize = null;
        // Banner type 1002 uses the fixed 300x250 medium rectangle. Every other type uses an
        // anchored adaptive banner as wide as the screen.
        if (bannerType == 1002) {
            adSize = AdSize.MEDIUM_RECTANGLE;
        } else {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            // Falls back to the resource display metrics when no window manager is available.
            if (windowManager != null)
                windowManager.getDefaultDisplay().getMetrics(outMetrics);
            else
                outMetrics = context.getResources().getDisplayMetrics();
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            // Width in dp is pixels divided by density, truncated. For example, 1080 px at density
            // 2.75 gives 392 dp.
            int adWidth = (int) (widthPixels / density);
            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
        }
        adView.setAdSize(adSize);
        adView.setAdUnitId(adId);
        // Both listeners are attached before loadAd, so no load or paid event arrives without a
        // receiver.
        adView.setAdListener(new BannerListener(this,adId));
        adView.setOnPaidEventListener(new BannerPaidEventListener(this,adView));
        try {
            AdLog.d("third", "[A4G] [Banner] 开始加载，adId：" + adId);
            adView.loadAd(new AdManagerAdRequest.Builder().build());
        } catch (Throwable throwable) {
            // The inner try swallows any failure while logging or notifying, so no exception
            // leaves loadBanner.
            try {
                AdLog.d("third", "[A4G] [Banner] 加载失败，adId：" + adId + " code：-2006 message：" + AdDataUtil.stackTraceToString(throwable));
                notifyLoadFailed(-2006,0, "load banner exception, platformId = 4error : " + AdDataUtil.stackTraceToString(throwable));
            } catch (Throwable throwable1) {

            }
        }
    }
}
