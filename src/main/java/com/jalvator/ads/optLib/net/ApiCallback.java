package com.jalvator.ads.optLib.net;

/**
 * Outcome of one NetClient request; both methods run on a background thread.
 */
public interface ApiCallback {
    /**
     * Called from the io thread, not the main thread.
     */
    void onSuccess(Object response);

    void onFailure(ApiException e);
}
