// Stand-in for the AdMob SDK (ad service, not rebuilt): only the members this app calls.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

import standin.AdPlaceholder;

public class InterstitialAd {
    private FullScreenContentCallback callback;

    protected InterstitialAd() {
    }

    /**
     * The ad unit id and request are ignored and no load failure is reported, unlike the SDK,
     * which requests an ad over the network.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        AdPlaceholder.post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
    }

    public ResponseInfo getResponseInfo() {
        return null;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** The placeholder earns nothing: no paid events. */
    public void setOnPaidEventListener(OnPaidEventListener listener) {
    }

    public void show(Activity activity) {
        final FullScreenContentCallback c = callback != null ? callback : new FullScreenContentCallback() { };
        if (!AdPlaceholder.show(activity, () -> { c.onAdShowedFullScreenContent(); c.onAdImpression(); },
                c::onAdClicked, c::onAdDismissedFullScreenContent)) {
            c.onAdFailedToShowFullScreenContent(new AdError(0, "The ad can not be shown when app is not in foreground", "com.google.android.gms.ads"));
        }
    }
}
