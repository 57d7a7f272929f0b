/*
 * Wraps one native ad. doLoad checks the platform is ready and finds its AdPlatform. It creates
 * the AdsNative with a NativeAdListenerAdapter bound to this instance, then starts a bid or plain
 * load. show passes the adapter's view to showView for the app's container. Load, show,
 * getSourceName and destroy all act on the nativeAd field.
 */
package com.jalvator.ads.optActualAd.ad;

import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.core.listener.AdEventListener;
import com.jalvator.ads.device.AdDataUtil;
import com.jalvator.ads.optActualAd.impl.AdsNative;
import com.jalvator.ads.init.AdPlatformManager;
import com.jalvator.ads.optAdApi.listener.AdShowListener;

import java.util.Map;

/**
 * Native 平台广告实例
 *
 */
public class ActualAdNative extends ActualAd {

    /**
     * Null until doLoad creates it and again after destroy; in that state show hands showView a
     * null view.
     */
    private AdsNative<?> nativeAd;

    @Keep
    @Override
    public void destroy() {
        // Exceptions from the adapter's destroy are printed and swallowed; the field is cleared
        // only when that destroy returns normally.
        try {
            if (nativeAd != null) {
                nativeAd.destroy();
                nativeAd = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getSourceName() {
        // Returns null with no adapter, or when reading the id throws; otherwise returns the
        // adapter's ad unit id.
        if (nativeAd == null) {
            return null;
        }
        try {
            return nativeAd.getAdUnitId();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void doLoad(Map<String, Object> sonReportMapTpl) {
        AdLog.d("ShowAdViewNative loadThirdAd");
        if (!AdPlatformManager.getInstance().isAdReady(adFormat)) {
            onLoadFail(-2004, 0, "load native, platform no init" + " platformId = " + adFormat);
            return;
        }

        final AdPlatform platform = AdPlatformCache.getPlatform(adFormat);
        if (platform == null) {
            onLoadFail(-2007, 0, "load native, platform no find" + " platformId = " + adFormat);
        } else {
            // Adapter events reach this instance through NativeAdListenerAdapter, not through an
            // inline listener as in the other classes here.
            nativeAd = platform.createNative(new NativeAdListenerAdapter(this));
            // A platform that returns no adapter is reported with the same -2007 code as a missing
            // platform.
            if (nativeAd == null) {
                onLoadFail(-2007, 0, "load native, platform no find" + " platformId = " + adFormat);
                return;
            }
            try {
                // Non-empty bid info selects loadWithBid; otherwise load gets report extras built
                // from the template.
                if (getBidInfo() != null && !getBidInfo().isEmpty()) {
                    nativeAd.loadWithBid(adUnitId, getBidInfo());
                } else {
                    Map<String, Object> sonReportMap = buildReportExtras(sonReportMapTpl);
                    nativeAd.load(adUnitId, sonReportMap);
                }
            } catch (Throwable e) {
                // Any Throwable from loading becomes a -2006 load failure with the stack trace
                // text.
                e.printStackTrace();
                onLoadFail(-2006, 0, "load native exception, platformId = " + adFormat + "error : " + AdDataUtil.stackTraceToString(e));
            }
        }
    }

    public ActualAdNative(int platformId, String adId, AdEventListener listener) {
        // 3 is the native ad type, as the revenue report names it.
        super(3, platformId, adId, listener);
    }

    /**
     * Puts the network's native ad view into the app's container; false when it can't.
     */
    public boolean show(ViewGroup container, AdShowListener showCallback) {
        return showView(nativeAd == null ? null : nativeAd.getAdView(), container, showCallback);
    }

}
