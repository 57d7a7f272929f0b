// Stand-in for the Pangle SDK (ad service, not rebuilt): only the members this app calls.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;

import standin.AdPlaceholder;

public final class PAGSdk {
    private PAGSdk() {
    }

    /** Nothing to start: the stand-in serves its placeholder without a network. */
    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        AdPlaceholder.track(context);
        AdPlaceholder.post(callback::success);
    }

    /** There is no Pangle to bid on here, so there is no token: empty. */
    public static String getBiddingToken() {
        return "";
    }

    public interface PAGInitCallback {
        void success();

        void fail(int code, String message);
    }
}
