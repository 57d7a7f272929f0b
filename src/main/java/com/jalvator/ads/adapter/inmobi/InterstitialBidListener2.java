package com.jalvator.ads.adapter.inmobi;

import androidx.annotation.NonNull;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.jalvator.ads.core.model.AdResponse;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.device.AdDataUtil;

import java.util.Map;

/**
 * Forwards SDK events for an interstitial taken from a bid response in
 * InMobiInterstitialAdapter2.loadWithBid. Handling matches InterstitialLoadListener except for a
 * load that is not ready.
 */
class InterstitialBidListener2 extends InterstitialAdEventListener {
    final InMobiInterstitialAdapter2 adapter;

    InterstitialBidListener2(InMobiInterstitialAdapter2 adapter) {
        this.adapter = adapter;
    }

    /**
     * Notifies the ad response when an ad is fetched successfully for the placement.
     *
     * @param inMobiInterstitial is the reference to the {@link InMobiInterstitial} object for which
     *                           the callback is invoked.
     * @param adMetaInfo Contains information like ad size, type, bid, etc....
     */
    @Override
    public void onAdFetchSuccessful(@NonNull Object inMobiInterstitial,
                                    @NonNull final AdMetaInfo adMetaInfo) {
        // A fetch only logs the bid; loaded is signalled only from onAdLoadSucceeded.
        AdLog.d(InMobiInterstitialAdapter2.tag, "onAdFetchSuccessful with bid " + adMetaInfo.getBid());
    }
    /**
     * Notifies the ad response and the succeeded callback for the placement
     *
     * @param inMobiInterstitial is the reference to the {@link InMobiInterstitial} object for which
     *                           the callback is invoked.
     * @param adMetaInfo Contains information like ad size, type, bid, etc....
     */
    @Override
    public void onAdLoadSucceeded(final @NonNull Object inMobiInterstitial,
                                  @NonNull final AdMetaInfo adMetaInfo) {
        // The SDK passes the ad unit as Object. The cast holds only while this listener is
        // attached to an InMobiInterstitial.
        InMobiInterstitial mInterstitial = (InMobiInterstitial) inMobiInterstitial;
        AdLog.d(InMobiInterstitialAdapter2.tag, "onAdLoadSuccessful with bid " + adMetaInfo.getBid());
        // Unlike InterstitialLoadListener, a not-ready ad is only logged here. No failure is sent,
        // so the adapter gets neither loaded nor failed from this callback.
        if (mInterstitial.isReady()){
            adapter.notifyLoadSucceeded();
        } else {
            AdLog.d(InMobiInterstitialAdapter2.tag, "onAdLoadSuccessful inMobiInterstitial not ready");

        }
    }

    /**
     * Notifies the {@link #onAdLoadFailed(Object, InMobiAdRequestStatus)} when ad load fails
     * for the placement.
     *
     * @param adStatus   Contains information of failure reason for error.
     */
    @Override
    public void onAdLoadFailed(Object inMobiInterstitial, final InMobiAdRequestStatus adStatus) {
        AdLog.d(InMobiInterstitialAdapter2.tag, "Unable to load interstitial ad (error message: "
                + adStatus.getMessage());
        // The platform code is the ordinal of the SDK status enum and follows the order of its
        // constants.
        this.adapter.notifyLoadFailed(-1001, adStatus.getStatusCode().ordinal(), adStatus.getMessage());
    }

    /**
     * Notifies when ad will display for the placement.
     *
     * @param inMobiInterstitial is the reference to the {@link InMobiInterstitial} object for which
     *                           the callback is invoked.
     */
    @Override
    public void onAdWillDisplay(InMobiInterstitial inMobiInterstitial) {
        AdLog.d(InMobiInterstitialAdapter2.tag, "onAdWillDisplay");
    }

    /**
     * Notifies when ad is displayed for the placement
     *
     * @param inMobiInterstitial is the reference to the {@link InMobiInterstitial} object for which
     *                           the callback is invoked.
     * @param adMetaInfo Contains information like ad size, type, bid, etc....
     */
    @Override
    public void onAdDisplayed(@NonNull InMobiInterstitial inMobiInterstitial,
                              @NonNull AdMetaInfo adMetaInfo) {
        AdLog.d(InMobiInterstitialAdapter2.tag, "onAdDisplayed");
        // The impression is notified before the response is built, stored and reported.
        this.adapter.notifyImpression();
        // Same value 2 as InterstitialLoadListener; rewarded listeners pass 4, the native listener
        // 3.
        AdResponse info = AdDataUtil.toBidInfo(adMetaInfo, 2);
        this.adapter.notifyAdData(info);
        this.adapter.notifyLoadedData(info);
    }

    /**
     * Notifies when ad display fails for the placement.
     *  @param inMobiInterstitial is the reference to the {@link InMobiInterstitial} object for which
     *                           the callback is invoked.
     *
     */
    @Override
    public void onAdDisplayFailed(@NonNull InMobiInterstitial inMobiInterstitial) {
        AdLog.d(InMobiInterstitialAdapter2.tag, "onAdDisplayFailed");
    }

    /**
     * Notifies the {@link #onAdDismissed(InMobiInterstitial)} when ad gets dismissed from the screen.
     *
     * @param inMobiInterstitial is the reference to the {@link InMobiInterstitial} object for which
     *                           the callback is invoked.
     */
    @Override
    public void onAdDismissed(@NonNull InMobiInterstitial inMobiInterstitial) {
        AdLog.d(InMobiInterstitialAdapter2.tag, "onAdDismissed");
        // Only dismissal maps to a close; a failed display or leaving the app is just logged.
        this.adapter.notifyClosed();
    }

    /**
     * Notifies the {@link #onUserLeftApplication(InMobiInterstitial)} when user clicks and moves to
     * redirected app or browser
     *
     * @param inMobiInterstitial is the reference to the {@link InMobiInterstitial} object for which
     *                           the callback is invoked.
     */
    @Override
    public void onUserLeftApplication(@NonNull InMobiInterstitial inMobiInterstitial) {
        AdLog.d(InMobiInterstitialAdapter2.tag, "onUserWillLeaveApplication");
    }

    /**
     * Notifies the {@link #onAdClicked(Object, Map)} if the ad view is clicked
     *
     * @param inMobiInterstitial is the reference to the {@link InMobiInterstitial} object for which
     *                           the callback is invoked.
     * @param params A map of key-value pairs which provides additional parameters for ad click.
     */
    @Override
    public void onAdClicked(Object inMobiInterstitial, Map params) {
        AdLog.d(InMobiInterstitialAdapter2.tag, "onAdClicked " + params.size());
        this.adapter.notifyClicked();
    }

    /**
     * Notifies when ad gets rewards for watching the video completely as per the placement.
     *
     * @param inMobiInterstitial    is the reference to the {@link InMobiInterstitial} object for
     *                              which the callback is invoked.
     */
    @Override
    public void onRewardsUnlocked(@NonNull InMobiInterstitial inMobiInterstitial,
                                  Map<Object, Object> map) {
        // Rewards are not forwarded; only the SDK's default handling runs.
        super.onRewardsUnlocked(inMobiInterstitial, map);
    }
}
