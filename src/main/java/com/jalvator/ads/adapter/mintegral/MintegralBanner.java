/*
 * Banner adapter that builds a new SDK banner view on each load, sets its size, refresh time and
 * close button, and relays the view's callbacks to the base AdsBanner notify methods. Both load
 * paths go through loadBanner. It chooses a plain load or a bid load depending on whether a
 * payload string is present. The view is kept in a field so destroy can release it.
 */
package com.jalvator.ads.adapter.mintegral;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeIds;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.bid.BidInfo;
import com.jalvator.ads.manager.AdManager;
import com.jalvator.ads.optActualAd.impl.AdsBanner;
import com.jalvator.ads.optActualAd.impl.AdsListener;

import java.util.Map;

public class MintegralBanner extends AdsBanner<MBBannerView> {
    private static final String TAG = "o";
    /**
     * loadBanner creates a new view on every load, and destroy releases whichever view is current.
     */
    private MBBannerView bannerView;
    private BannerSize bannerSize;
    public MintegralBanner(AdsListener listener) {
        super(listener);
    }

    @Override
    public String getAdUnitId() {
        return null;
    }

    @Override
    public void destroy() {
        if (bannerView != null){
            bannerView.release();
        }
    }

    @Override
    public void load(String adId, int size, Map<String, Object> extra) {
        AdLog.d(TAG + " load adId : " + adId);
        // The empty payload makes loadBanner choose the plain load path.
        loadBanner(AdManager.getInstance().getContext(), adId, size, "");
    }

    @Override
    public void loadWithBid(String adId, int size, BidInfo bidInfo) {
        AdLog.d(TAG + " loadWithBid adId : " + adId + " | PayLoad : " + bidInfo.getPayload());
        // This payload goes to loadBanner, where a non-empty value selects loadFromBid.
        loadBanner(AdManager.getInstance().getContext(), adId, size, bidInfo.getPayload());
    }

    private void loadBanner(Context context, String adId, int size, String payLoad){
        bannerView = new MBBannerView(context);
        // Maps the ad size code to a Mintegral banner size type
        int dpi;
        // For example, size 1002 gives type 2, 1001 gives 4, and any other code, including 0,
        // gives 5.
        if (size == 1002) {
            dpi = 2;
        } else if (size == 1001) {
            dpi = 4;
        } else {
            dpi = 5;
        }
        // Every size code uses the same 1294 by 720 values; only the type changes.
        bannerSize = new BannerSize(dpi, 1294, 720);
        bannerView.init(bannerSize, "", adId);
        bannerView.setRefreshTime(10);
        // 设置支持关闭按钮
        bannerView.setAllowShowCloseBtn(true);
        // The listener is attached before either load call below, so load results reach it.
        bannerView.setBannerAdListener(new BannerAdListener() {
            @Override
            public void closeFullScreen(MBridgeIds ids) {
                AdLog.d(TAG, "closeFullScreen: " + ids.toString());
            }

            @Override
            public void onClick(MBridgeIds ids) {
                AdLog.d(TAG, "onAdClick: " + ids.toString());
                notifyClicked();
            }

            @Override
            public void onCloseBanner(MBridgeIds ids) {
                AdLog.d(TAG, "onCloseBanner: " + ids.toString());
                notifyClosed();
            }

            @Override
            public void onLeaveApp(MBridgeIds mBridgeIds) {
                AdLog.d(TAG, "onLeaveApp: " + mBridgeIds.toString());
            }

            @Override
            public void onLoadFailed(MBridgeIds ids, String message) {
                AdLog.d(TAG, "onLoadFailed: " + message + "  " + ids.toString());
                notifyLoadFailed(-1001,-1,message);
            }

            @Override
            public void onLoadSuccessed(MBridgeIds ids) {
                AdLog.d(TAG, "onLoadSuccessed: " + ids.toString());
                notifyLoadSucceeded();
            }

            // The impression callback is the only place the banner reports shown, and it reports
            // impression right after.
            @Override
            public void onLogImpression(MBridgeIds ids) {
                AdLog.d(TAG, "onLogImpression: " + ids.toString());
                notifyShown();
                notifyImpression();
            }

            @Override
            public void showFullScreen(MBridgeIds ids) {
                AdLog.d(TAG, "showFullScreen: " + ids.toString());
            }
        });

        // TextUtils.isEmpty treats null and "" the same, so a null payload also takes the plain
        // load path.
        if (TextUtils.isEmpty(payLoad)) {
            bannerView.load();
        } else {
            bannerView.loadFromBid(payLoad);
        }

    }
}
