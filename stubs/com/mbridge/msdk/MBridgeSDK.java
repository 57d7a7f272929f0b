// Stand-in for the Mintegral SDK (ad service, not rebuilt): only the members this app calls.
package com.mbridge.msdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import standin.AdPlaceholder;

public final class MBridgeSDK {
    public MBridgeSDK() {
    }

    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    /**
     * Ignored here; the real SDK records the consent it is given.
     */
    public void setConsentStatus(Context context, int status) {
    }

    public void setUserPrivateInfoType(Context context, String key, int status) {
    }

    /** Nothing to start: the stand-in serves its placeholder without a network. */
    public void init(Map<String, String> configuration, Context context) {
        AdPlaceholder.track(context);
        com.mbridge.msdk.foundation.controller.a.d().a(context);
    }
}
