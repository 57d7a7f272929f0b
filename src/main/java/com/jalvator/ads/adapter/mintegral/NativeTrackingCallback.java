/*
 * Receives SDK tracking events for a native ad, such as the loading dialog, redirection and
 * downloads, and logs each under the adapter's tag; only a finished redirection changes adapter
 * state.
 */
package com.jalvator.ads.adapter.mintegral;

import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.NativeListener;
import com.jalvator.ads.admanager.log.AdLog;

class NativeTrackingCallback implements NativeListener.NativeTrackingListener {
    final MintegralNative adapter;

    NativeTrackingCallback(MintegralNative adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onInterceptDefaultLoadingDialog() {
        // Returning false leaves the default loading dialog to the SDK instead of intercepting it.
        return false;
    }

    @Override
    public void onShowLoading(Campaign campaign) {
        AdLog.d(adapter.tag, "onShowLoading: ");
    }

    @Override
    public void onDismissLoading(Campaign campaign) {
        AdLog.d(adapter.tag, "onDismissLoading: ");
    }

    @Override
    public void onStartRedirection(Campaign campaign, String url) {
        AdLog.d(adapter.tag, "onStartRedirection---");
    }

    @Override
    public void onFinishRedirection(Campaign campaign, String url) {
        AdLog.d(adapter.tag, "onFinishRedirection---" + url);
        // Only a completed redirection calls notifyBidWon; failed redirections and download events
        // are just logged.
        adapter.notifyBidWon();
    }

    @Override
    public void onRedirectionFailed(Campaign campaign, String url) {
        AdLog.d(adapter.tag, "onRedirectionFailed---");
    }

    @Override
    public void onDownloadStart(Campaign campaign) {
        AdLog.d(adapter.tag, "start---");
    }

    @Override
    public void onDownloadFinish(Campaign campaign) {
        AdLog.d(adapter.tag, "finish---");
    }

    @Override
    public void onDownloadProgress(int progress) {
        AdLog.d(adapter.tag, "progress----" + progress);
    }
}
