/*
 * Wraps an InMobi interstitial for the AdsInterstitial base class, with two ways to get an ad.
 * load() builds a new InMobiInterstitial on the ad thread and gives it an
 * InterstitialLoadListener. loadWithBid() takes an InMobiInterstitial already stored under "bidAd"
 * in the BidInfo, attaches an InterstitialBidListener2 and starts its preload manager. Both paths
 * store the ad in the interstitial field that show() reads, and the listeners report results back
 * through the adapter's notify methods. After destroy() clears the field, show() returns false.
 */
package com.jalvator.ads.adapter.inmobi;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.jalvator.ads.core.AdThreadUtil;
import com.jalvator.ads.bid.BidInfo;
import com.jalvator.ads.device.AdDataUtil;
import com.jalvator.ads.manager.AdManager;
import com.jalvator.ads.optActualAd.impl.AdsInterstitial;
import com.jalvator.ads.optActualAd.impl.AdsListener;

import java.util.Map;

public class InMobiInterstitialAdapter2 extends AdsInterstitial<InMobiInterstitial> {
    /**
     * Package-visible so both interstitial listener classes log under this same tag.
     */
    static final String tag = "w";
    /**
     * Written inside posted tasks, so it stays null until that task has run on the ad thread.
     */
    private InMobiInterstitial interstitial;
    /**
     * Set only on the bid path, because load() hands its listener straight to the
     * InMobiInterstitial constructor.
     */
    private InterstitialAdEventListener listener;

    public InMobiInterstitialAdapter2(AdsListener listener) {
        super(listener);
    }

    /**
     * Clears both references without calling into the SDK, so show() returns false afterwards.
     */
    @Override
    public void destroy() {
        if (interstitial != null) {
            interstitial = null;
        }
        listener = null;
    }

    /**
     * Call the right method in sdk to load an interstitial
     */
    @Override
    public void load(String adUnitId, Map<String, Object> extraMap) {
        // Posted, so load() returns before the ad object exists, and results arrive later through
        // InterstitialLoadListener.
        AdThreadUtil.post(() -> {
            Context context = AdManager.getInstance().getContext();
            // The string ad unit id becomes the long placement id through
            // AdDataUtil.parseLongOrZero.
            interstitial = new InMobiInterstitial(context, AdDataUtil.parseLongOrZero(adUnitId), new InterstitialLoadListener(this));
            interstitial.load();
        });
    }

    @Override
    public String getAdUnitId() {
        return null;
    }

    /**
     * Call the right method in sdk to load an interstitial
     */
    @Override
    public void loadWithBid(String adUnitId, BidInfo bidInfo) {
        // instanceof is already false for null, so isLoaded is true only when the extra is an
        // InMobiInterstitial.
        boolean isLoaded = bidInfo.getExtra("bidAd") != null && bidInfo.getExtra("bidAd") instanceof InMobiInterstitial;
        if (!isLoaded) {
            // Reported at once on the caller's thread, with -2008 as the code and -1 as the second
            // code.
            this.notifyLoadFailed(-2008, -1, "inmobi load with bid error, load failed");
        } else {
            AdThreadUtil.post(()-> {
                interstitial = (InMobiInterstitial) bidInfo.getExtra("bidAd");
                // The listener is attached before the preload load, so callbacks from that load
                // reach InterstitialBidListener2.
                listener = new InterstitialBidListener2(this);
                interstitial.setListener(listener);
                interstitial.getPreloadManager().load();
            });
        }
    }

    /**
     * Shows the interstitial if one has been loaded.
     *
     * @return true if showing was requested.
     */
    @Override
    public boolean show(@Nullable Activity activity) {
        // Only a non-null reference is checked here, and the posted show() reports its outcome
        // through listener callbacks.
        if (interstitial != null) {
            AdThreadUtil.post(
                    ()-> interstitial.show()
            );

            return true;
        } else {
            return false;
        }
    }

}
