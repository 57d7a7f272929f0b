/*
 * Runs a platform's one-time SDK start-up and fans its result out to every waiting caller. Calls
 * to initialize that come before success are queued. The first call that finds no start-up in
 * progress sets INITIALIZING and calls doInit. The doInit callback then sets SUCCEED or FAILED,
 * reports the switch state and drains the queue. After SUCCEED, new callers are answered at once;
 * after FAILED, the next call starts doInit again.
 */
package com.jalvator.ads.optActualAd.impl;

import androidx.annotation.NonNull;

import com.jalvator.ads.core.listener.AdError2;
import com.jalvator.ads.core.listener.AdInitCallback;
import com.jalvator.ads.report.AdReporter;

import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class AbstractAdPlatform
        implements AdPlatformSpec {
    /**
     * volatile so that isReady sees a status set from another thread.
     */
    protected volatile InitStatus initStatus = InitStatus.NONE;
    protected final ConcurrentLinkedQueue<AdInitCallback> pendingCallbacks = new ConcurrentLinkedQueue<>();

    protected abstract void doInit(@NonNull AdInitCallback callback);

    @Override
    public boolean isReady() {
        return initStatus == InitStatus.SUCCEED;
    }

    @Override
    public void initialize(AdInitCallback callback) {
        if (isReady()) {
            callback.onInitSuccess(getPlatformId());
        } else {
            // Queued before doInit starts, so finishInit also serves this callback when doInit
            // completes synchronously inside this call.
            pendingCallbacks.add(callback);
            // Only a caller that sees no start-up in progress calls doInit. NONE and FAILED both
            // lead here, so a failed start-up is retried.
            if (initStatus != InitStatus.INITIALIZING) {
                initStatus = InitStatus.INITIALIZING;
                try {
                    doInit(new AdInitCallback() {
                        @Override
                        public void onInitError(int adID, @NonNull AdError2 error) {
                            finishInit(false, error);
                            AdReporter.reportSwitchState(adID, false);
                        }

                        @Override
                        public void onInitSuccess(int adID) {
                            finishInit(true, null);
                            AdReporter.reportSwitchState(adID, true);
                        }
                    });
                } catch (Throwable e) {
                    // A throw from doInit counts as failure: the state is reported as off, and
                    // queued callbacks get an error made from the platform id and the exception
                    // message.
                    e.printStackTrace();
                    AdReporter.reportSwitchState(getPlatformId(), false);
                    finishInit(false, AdError2.ofMessage(getPlatformId() + " init fail:" + e.getMessage()));
                }
            }
        }
    }

    private void finishInit(boolean succeeded, AdError2 error) {
        if (succeeded) {
            initStatus = InitStatus.SUCCEED;
        } else {
            initStatus = InitStatus.FAILED;
        }
        // Ensures waiting callers receive a non-null error even when the SDK gave none.
        if (error == null) {
            error = AdError2.ofMessage("");
        }
        // drain every callback queued while initializing
        while (true) {
            // poll removes each callback so it is answered only once; callbacks added during the
            // drain are served in the same loop.
            AdInitCallback callback = pendingCallbacks.poll();
            if (callback == null) return;
            if (succeeded)
                callback.onInitSuccess(getPlatformId());
            else
                callback.onInitError(getPlatformId(), error);
        }
    }

    public enum InitStatus {
        NONE,
        INITIALIZING,
        SUCCEED,
        FAILED
    }
}
