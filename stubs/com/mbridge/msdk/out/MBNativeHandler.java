// Stand-in for the Mintegral SDK (ad service, not rebuilt): only the members this app calls.
package com.mbridge.msdk.out;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import standin.AdPlaceholder;

/** Each load hands one placeholder campaign to the listener; it shows no view, so no impression. */
public class MBNativeHandler {
    private NativeListener.NativeAdListener listener;
    private boolean released;

    public MBNativeHandler(Map<String, Object> properties, Context context) {
    }

    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("placement_id", placementId);
        properties.put("unit_id", unitId);
        return properties;
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        this.listener = listener;
    }

    /** The placeholder opens nothing, so there is nothing to track. */
    public void setTrackingListener(NativeListener.NativeTrackingListener listener) {
    }

    public void load() {
        AdPlaceholder.post(() -> {
            if (!released && listener != null) {
                listener.onAdLoaded(Collections.singletonList(new Campaign()), 0);
            }
        });
    }

    public void release() {
        released = true;
    }
}
