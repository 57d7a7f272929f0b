// Stand-in for the AdMob SDK (ad service, not rebuilt): only the members this app calls.
package com.google.android.gms.ads.rewarded;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

import standin.AdPlaceholder;

/** The app's code loads it but shows it by no call of this SDK. */
public class RewardedAd {
    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        // Always loads; onAdFailedToLoad is never called.
        AdPlaceholder.post(() -> loadCallback.onAdLoaded(new RewardedAd()));
    }

    public ResponseInfo getResponseInfo() {
        return null;
    }

    /** Nothing here shows it, so there are no full-screen events to report. */
    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    }

    /** The placeholder earns nothing: no paid events. */
    public void setOnPaidEventListener(OnPaidEventListener listener) {
    }
}
