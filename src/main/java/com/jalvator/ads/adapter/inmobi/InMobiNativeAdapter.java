package com.jalvator.ads.adapter.inmobi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.inmobi.ads.listeners.NativeAdEventListener;
import com.inmobi.ads.listeners.VideoEventListener;
import com.jalvator.ads.core.model.AdResponse;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.bid.BidInfo;
import com.jalvator.ads.device.AdDataUtil;
import com.jalvator.ads.manager.AdManager;
import com.jalvator.ads.optActualAd.impl.AdsBiddingListener;
import com.jalvator.ads.optActualAd.impl.AdsNative;

import java.util.Map;

/**
 * Native adapter that loads by unit id only; loadWithBid does nothing.
 */
public class InMobiNativeAdapter extends AdsNative<InMobiNative> {

    /**
     * Unified native ad.
     */
    private InMobiNative nativeAd;

    private final String tag = InMobiNativeAdapter.class.getSimpleName();;
    /**
     * Video callbacks.
     */
    private VideoEventListener videoListener;

    /**
     * Bound to the main looper, so load creates and loads the SDK object on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    public InMobiNativeAdapter(AdsBiddingListener biddingListener) {
        super(biddingListener);
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            // The SDK object is destroyed before the reference is cleared.
            nativeAd.destroy();
            nativeAd = null;
        }
        videoListener = null;
    }

    /**
     * Call the right method in sdk to load a native ad
     */
    @Override
    public void load(String unitId, Map<String, Object> extraMap) {
        AdLog.d(tag, "load : " + unitId);
        handler.post(
                new Runnable() {
                    @Override
                    public void run() {
                        Context context = AdManager.getInstance().getContext();
                        // A new NativeAdListener per load means meta info from an earlier load is
                        // never reused.
                        nativeAd = new InMobiNative(context, AdDataUtil.parseLongOrZero(unitId), new NativeAdListener());
                        // Video callbacks only log. The super calls keep the SDK's default
                        // handling.
                        videoListener = new VideoEventListener() {
                            @Override
                            public void onAudioStateChanged(InMobiNative inMobiNative, boolean muted) {
                                super.onAudioStateChanged(inMobiNative, muted);
                                AdLog.d(tag, "Audio state changed");
                            }

                            @Override
                            public void onVideoCompleted(InMobiNative inMobiNative) {
                                super.onVideoCompleted(inMobiNative);
                                AdLog.d(tag, "Video completed");
                            }

                            @Override
                            public void onVideoSkipped(InMobiNative inMobiNative) {
                                super.onVideoSkipped(inMobiNative);
                                AdLog.d(tag, "Video skipped");
                            }
                        };

                        // The video listener is set before load so it is attached before any ad
                        // content arrives.
                        nativeAd.setVideoEventListener(videoListener);
                        nativeAd.load();
                    }
                }
        );
    }
    @Override
    public String getAdUnitId() {
        // Returns an empty string, not the unit id that was passed to load.
        return "";
    }

    /**
     * Bid loads have no effect. No loaded or failed notification is sent for them.
     */
    @Override
    public void loadWithBid(String placement, BidInfo bidInfo) {

    }

    /**
     * Turns SDK native events into adapter notifications and keeps the loaded ad's meta info for
     * the impression report.
     */
    private final class NativeAdListener extends NativeAdEventListener {

        /**
         * Meta info of the loaded ad, reported when the ad is impressed.
         */
        AdMetaInfo adInfo;

        NativeAdListener() {
        }

        /**
         * Notifies the ad response and the succeeded callback for the placement
         *
         * @param nativeAd Ad Unit on which the callback is invoked.
         * @param adInfo   Contains information like ad size, type, bid, etc....
         */
        @Override
        public void onAdLoadSucceeded(@NonNull final Object nativeAd,
                                      @NonNull final AdMetaInfo adInfo) {
            AdLog.d(tag, "Strand loaded at position mPosition");
            // Loaded is notified before adInfo is stored. onAdImpressed reads adInfo later, when
            // the ad is impressed.
            InMobiNativeAdapter.this.notifyLoadSucceeded();
            this.adInfo = adInfo;
        }

        /**
         * @param nativeAd        Ad Unit on which the callback is invoked.
         * @param adRequestStatus contains error reason.
         */
        @Override
        public void onAdLoadFailed(@NonNull Object nativeAd,
                                   @NonNull InMobiAdRequestStatus adRequestStatus) {
            AdLog.d(tag, "Ad Load failed  formPosition(" + adRequestStatus.getMessage() + ")");
            // The platform code is the ordinal of the SDK status enum and follows the order of its
            // constants.
            InMobiNativeAdapter.this.notifyLoadFailed(-1001, adRequestStatus.getStatusCode().ordinal(), adRequestStatus.getMessage());
        }

        //Native Ads Ad Experience Callbacks

        /**
         * @param nativeAd on which the callback is invoked.
         */
        @Override
        public void onAdImpressed(@NonNull final InMobiNative nativeAd) {
            InMobiNativeAdapter.this.notifyImpression();
            // If no meta info was stored, only the impression is notified and no ad response is
            // reported.
            if(adInfo != null){
                // Native passes 3 here, where interstitials pass 2 and rewarded ads 4.
                AdResponse info = AdDataUtil.toBidInfo(adInfo, 3);
                InMobiNativeAdapter.this.notifyAdData(info);
                InMobiNativeAdapter.this.notifyLoadedData(info);
            }
        }

        @Override
        public void onAdStatusChanged(@NonNull final InMobiNative nativeAd) {
            AdLog.d(tag, "Ad status changed");
        }

        /**
         * @param nativeAd on which the callback is invoked.
         */
        @Override
        public void onAdClicked(@NonNull InMobiNative nativeAd) {
            InMobiNativeAdapter.this.notifyClicked();
        }

        /**
         * This notifies user that the fullscreen is about be displayed.
         */
        @Override
        public void onAdFullScreenWillDisplay(final InMobiNative nativeAd) {
            AdLog.d(tag, "Ad going fullscreen.");
        }

        /**
         * This notifies the user that the fullscreen has been displayed.
         */
        @Override
        public void onAdFullScreenDisplayed(final InMobiNative nativeAd) {
            AdLog.d(tag, "Ad fullscreen displayed.");
            // Here "shown" means fullscreen display, not the impression.
            InMobiNativeAdapter.this.notifyShown();
        }

        /**
         * This notifies the user that the fullscreen has been dismissed.
         */
        @Override
        public void onAdFullScreenDismissed(final InMobiNative nativeAd) {
            AdLog.d(tag, "Ad fullscreen dismissed.");
            // Close is tied to leaving fullscreen, since a native ad has no dismiss of its own.
            InMobiNativeAdapter.this.notifyClosed();
        }

        /**
         * This notifies the user that the user left the application.
         */
        @Override
        public void onUserWillLeaveApplication(final InMobiNative nativeAd) {
            AdLog.d(tag, "User left app.");
        }

        /**
         * Notifies the ad response when an ad is fetched successfully for the placement.
         *
         * @param adUnit   is the {@link Object} object for which
         *                 the callback is invoked.
         * @param adMetaInfo Contains information like ad size, type, bid, etc....
         */
        @Override
        public void onAdFetchSuccessful(@NonNull Object adUnit,
                                        @NonNull AdMetaInfo adMetaInfo) {
            // A fetch only logs the bid; loaded comes from onAdLoadSucceeded.
            AdLog.d(tag, "onAdFetchSuccessful with bid " + adMetaInfo.getBid());
        }
    }
}
