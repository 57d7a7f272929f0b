/*
 * Callable that calls trackInstall with IggAgent's current user id when its context is non-null.
 * It then tracks an InteractLaunchEvent start event unless IggAgent's eventNames already contains
 * the key.
 */
package com.syvitia.libs.statistics;

import android.content.Context;

import com.android.pelrivik.statistics.events.InteractLaunchEvent;

import java.util.concurrent.Callable;

public final class InstallTask implements Callable<Object> {
    public final Context context;
    public final String key;

    public InstallTask(Context context, String key) {
        this.context = context;
        this.key = key;
    }

    @Override
    public final Object call() {
        Context context = this.context;
        String key = this.key;
        boolean received = AppsFlyerHelper.conversionReceived;
        if (context != null) {
            AppsFlyerHelper.trackInstall(context, IggAgent.getUserId(context));
        }

        IggAgent agent = IggAgent.getInstance();
        // A key already present in eventNames suppresses the launch event.
        if (!agent.eventNames.contains(key)) {
            IggAgent.getInstance().trackEvent(InteractLaunchEvent.ofStart());
        }
        return null;
    }
}
