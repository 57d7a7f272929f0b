/*
 * Forwards SDK callbacks from a rewarded InMobiInterstitial to an InMobiInterstitialAdapter. Load
 * results, reward unlock, impression with its ad data, click and dismissal go to the adapter's
 * notify methods. Will-display, display failure, fetch success and leaving the app are only logged
 * under the adapter's logTag. A load counts as succeeded only when the SDK object also reports
 * isReady(). If it is not ready, no success or failure is sent.
 */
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

class RewardedLoadListener extends InterstitialAdEventListener {
    /**
     * Receives every notification this listener forwards and supplies the logTag used in each log
     * line.
     */
    final InMobiInterstitialAdapter adapter;

    RewardedLoadListener(InMobiInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Notification that the ad was clicked
     */
    @Override
    public void onAdClicked(Object adUnit, Map adInfo) {
        // Reading size() means a null parameter map would throw before the click reaches the
        // adapter.
        AdLog.d(this.adapter.logTag, "onAdClicked " + adInfo.size());
        this.adapter.notifyClicked();
    }

    /**
     * Notification of loading completion
     */
    @Override
    public void onAdLoadSucceeded(@NonNull Object adUnit,
                                  @NonNull AdMetaInfo adInfo) {
        // The SDK delivers the ad as Object, so the cast requires it to be an InMobiInterstitial,
        // or a ClassCastException follows.
        InMobiInterstitial mInterstitial = (InMobiInterstitial) adUnit;
        AdLog.d(this.adapter.logTag, "onAdLoadSuccessful with bid " + adInfo.getBid());
        // If isReady() is false, the method returns after the log below, so the adapter's load
        // stays unresolved by this callback.
        if (mInterstitial.isReady()) {
            this.adapter.notifyLoadSucceeded();
        } else {
            AdLog.d(this.adapter.logTag, "onAdLoadSuccessful inMobi rewarded not ready");
        }
    }


    /**
     * Notification that the user unlocked the reward
     */
    @Override
    public void onRewardsUnlocked(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull Map<Object, Object> map) {
        // Whatever the reward map holds, the adapter only sees progress 1.
        this.adapter.notifyProgress(1);
    }


    /**
     * Notification the ad failed to load
     */
    @Override
    public void onAdLoadFailed(Object adUnit, InMobiAdRequestStatus requestStatus) {
        AdLog.d(this.adapter.logTag, "Unable to load rewarded ad (error message: " + requestStatus.getMessage());
        // -1001 marks every load failure, and the second code is the status enum's ordinal, which
        // shifts if that enum's constants are reordered.
        this.adapter.notifyLoadFailed(-1001, requestStatus.getStatusCode().ordinal(), requestStatus.getMessage());
    }

    /**
     * Notification that the ad has been shown
     */
    @Override
    public void onAdDisplayed(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull AdMetaInfo inMobiAdDisplayError) {
        AdLog.d(this.adapter.logTag, "onAdDisplayed");
        // Impression comes first, then the same AdResponse goes to notifyAdData and to
        // notifyLoadedData.
        this.adapter.notifyImpression();
        // Despite its name, inMobiAdDisplayError is the displayed ad's AdMetaInfo, converted here
        // by toBidInfo with 4 as the second argument.
        AdResponse info = AdDataUtil.toBidInfo(inMobiAdDisplayError, 4);
        this.adapter.notifyAdData(info);
        this.adapter.notifyLoadedData(info);
    }

    /**
     * Notification that the ad has been dismissed
     */
    @Override
    public void onAdDismissed(@NonNull InMobiInterstitial inMobiInterstitial) {
        AdLog.d(this.adapter.logTag, "onAdDismissed");
        this.adapter.notifyClosed();
    }

    /**
     * Notification that the ad will display to the user
     */
    @Override
    public void onAdWillDisplay(InMobiInterstitial inMobiInterstitial) {
        AdLog.d(this.adapter.logTag, "onAdWillDisplay");
    }

    /**
     * Logged only, so a failed display sends the adapter neither a close nor an error.
     */
    @Override
    public void onAdDisplayFailed(@NonNull InMobiInterstitial inMobiInterstitial) {
        AdLog.d(this.adapter.logTag, "onAdDisplayFailed");
    }

    /**
     * Logged only, because onAdLoadSucceeded alone reports success to the adapter.
     */
    @Override
    public void onAdFetchSuccessful(@NonNull Object adUnit, @NonNull AdMetaInfo adMetaInfo) {
        AdLog.d(this.adapter.logTag, "onAdFetchSuccessful with bid " + adMetaInfo.getBid());
    }

    /**
     * This notifies the user that the user left application
     */
    @Override
    public void onUserLeftApplication(@NonNull InMobiInterstitial inMobiInterstitial) {
        AdLog.d(this.adapter.logTag, "onUserWillLeaveApplication");
    }

}
