/*
 * Loads Mintegral interstitial video ads for the fullscreen format, either plainly or from a bid
 * payload. Each load builds a new handler from the shared app context, wraps it in an
 * InterstitialVideoHolder kept as currentAd, attaches a MintegralInterstitialVideoListener, and
 * runs the load through AdThreadUtil. Unlike the reward and splash adapters, it does not check the
 * platform's loaded-id set.
 */
package com.jalvator.ads.adapter.mintegral;

import android.content.Context;

import com.mbridge.msdk.interstitialvideo.out.MBBidInterstitialVideoHandler;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.bid.BidInfo;
import com.jalvator.ads.core.AdThreadUtil;
import com.jalvator.ads.manager.AdManager;
import com.jalvator.ads.optActualAd.impl.AdsFullscreen;
import com.jalvator.ads.optActualAd.impl.AdsListener;

import java.util.Map;

public class MintegralInterstitialVideoAdapter extends AdsFullscreen<InterstitialVideoHolder> {
    static final String TAG = "a0";
    /**
     * Replaced on each load. destroy clears its listener by passing null and then drops the
     * reference.
     */
    private InterstitialVideoHolder currentAd;


    public MintegralInterstitialVideoAdapter(AdsListener adsListener) {
        super(adsListener);
    }

    @Override
    public void destroy() {
        if (currentAd != null) {
            currentAd.clearListener(null);
            currentAd = null;
        }
    }

    @Override
    public void load(String adUnitId, Map<String, Object> extra) {
        AdLog.d(TAG, "load : " + adUnitId);

        Context context = AdManager.getInstance().getContext();
        MBInterstitialVideoHandler handler = new MBInterstitialVideoHandler(context, "", adUnitId);


        currentAd = new InterstitialVideoHolder(handler);
        // The listener is attached before the load is queued, so load callbacks reach this
        // adapter.
        handler.setInterstitialVideoListener(new MintegralInterstitialVideoListener(this));

        AdThreadUtil.execute(handler::load);
    }

    @Override
    public void loadWithBid(String bidAdUnitId, BidInfo bidInfo) {
        AdLog.d(TAG, "loadWithBid : " + bidAdUnitId + " | payLoad : " + bidInfo.getPayload());

        Context context = AdManager.getInstance().getContext();
        MBBidInterstitialVideoHandler handler = new MBBidInterstitialVideoHandler(context, "", bidAdUnitId);

        currentAd = new InterstitialVideoHolder(handler);
        handler.setInterstitialVideoListener(new MintegralInterstitialVideoListener(this));

        // The bid path loads through MintegralBidInterstitialVideoTask, which reads the payload
        // when it runs.
        AdThreadUtil.execute(new MintegralBidInterstitialVideoTask(handler, bidInfo));
    }

    @Override
    public String getAdUnitId() {
        return null;
    }

}
