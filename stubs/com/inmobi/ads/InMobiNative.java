// Stand-in for the InMobi 10 SDK (ad service, not rebuilt): only the members this app calls.
// A placeholder native ad holds no assets; its load reports the fetch and the load.
package com.inmobi.ads;

import android.content.Context;

import com.inmobi.ads.listeners.NativeAdEventListener;
import com.inmobi.ads.listeners.VideoEventListener;

import standin.AdPlaceholder;

public final class InMobiNative {
    private final NativeAdEventListener listener;
    private boolean destroyed;

    public InMobiNative(Context context, long placementId, NativeAdEventListener listener) {
        this.listener = listener;
    }

    /** The placeholder has no video, so there are no video events. */
    public void setVideoEventListener(VideoEventListener listener) {
    }

    /**
     * This always succeeds with no assets; the real SDK can report onAdLoadFailed.
     */
    public void load() {
        AdPlaceholder.post(() -> {
            if (!destroyed && listener != null) {
                listener.onAdFetchSuccessful(this, new AdMetaInfo(0));
                listener.onAdLoadSucceeded(this, new AdMetaInfo(0));
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
