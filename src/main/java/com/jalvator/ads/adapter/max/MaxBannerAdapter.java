/*
 * Creates an AppLovin banner or MREC view on the main thread, attaches BannerRevenueListener and
 * BannerAdViewListener to it, and starts a load. Those listeners call back into this adapter's
 * notify methods and read adView and isAutoRefresh. getAdView hands the view to the caller for
 * display, and destroy stops refresh and releases the view.
 */
package com.jalvator.ads.adapter.max;

import android.content.Context;
import android.view.View;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.jalvator.ads.core.AdThreadUtil;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.bid.BidInfo;
import com.jalvator.ads.manager.AdManager;
import com.jalvator.ads.optActualAd.impl.AdsBanner;
import com.jalvator.ads.optActualAd.impl.AdsListener;

import java.util.Map;

public class MaxBannerAdapter extends AdsBanner<MaxAdView> {
    /**
     * Package-private so BannerAdViewListener can stop its refresh; it is null until the
     * main-thread task in load runs and again after destroy.
     */
    MaxAdView adView;
    private final String logTag = MaxBannerAdapter.class.getSimpleName();

    public MaxBannerAdapter(AdsListener adListener) {
        super(adListener);
    }

    // Auto refresh is off: the view stops refreshing once an ad has loaded
    boolean isAutoRefresh() {
        return false;
    }

    @Override
    public void destroy() {
        if (adView != null) {
            adView.stopAutoRefresh();
            adView.destroy();
            adView = null;
        }
    }

    @Override
    public String getAdUnitId() {
        return null;
    }

    @Override
    public View getAdView() {
        return adView;
    }

    @Override
    public void load(String adUnitId, int width, Map<String, Object> metadata) {
        // Creation and loading happen inside the main-thread task, possibly after load returns, so
        // getAdView can return null until then.
        AdThreadUtil.runOnMainThread(() -> {
            MaxAdFormat maxAdFormat = MaxAdFormat.BANNER;
            // A width of 1002 selects the MREC format; any other width, 0 included, gives a
            // standard banner.
            if(width == 1002){
                maxAdFormat = MaxAdFormat.MREC;
            }

            Context context = AdManager.getInstance().getContext();
            adView = new MaxAdView(adUnitId, maxAdFormat, context);
            // Revenue listener setting
            adView.setRevenueListener(new BannerRevenueListener(this));
            adView.setListener(new BannerAdViewListener(this, adUnitId));

            if (metadata != null) {
                try {
                    String cpmForFloor = (String) metadata.get("arg_cpm_for_floor");
                    adView.setExtraParameter("jC7Fp", cpmForFloor);
                } catch (Exception e) {
                }
            }
            // Sets a 10-second refresh hint, although BannerAdViewListener stops refresh after the
            // first load because isAutoRefresh is false.
            adView.setExtraParameter("ad_refresh_seconds", "10");
            adView.loadAd();
            AdLog.e(logTag, "loadNextAd");
        });
    }

    @Override
    public void loadWithBid(String adUnitId, int width, BidInfo bidInfo) {
        //Do nothing
    }
}
