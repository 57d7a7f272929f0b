/*
 * Callable that tracks an InteractLaunchEvent start event unless IggAgent's eventNames already
 * contains the key, then tracks the given UsingTimeEvent if one was supplied.
 */
package com.syvitia.libs.statistics;

import android.content.Context;

import com.android.pelrivik.statistics.events.InteractLaunchEvent;
import com.syvitia.libs.statistics.events.UsingTimeEvent;

import java.util.concurrent.Callable;

public final class ReportTask implements Callable<Object> {
    public final String key;
    public final Context context;
    /**
     * Not final, so it can be replaced after construction; call uses whatever value it holds when
     * it runs.
     */
    public UsingTimeEvent callback;

    public ReportTask(String key, Context context, UsingTimeEvent callback) {
        this.key = key;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final Object call() {
        String key = this.key;
        UsingTimeEvent callback = this.callback;

        IggAgent agent = IggAgent.getInstance();
        if (!agent.eventNames.contains(key)) {
            IggAgent.getInstance().trackEvent(InteractLaunchEvent.ofStart());
        }

        if (callback != null) {
            IggAgent.getInstance().trackEvent(callback);
        }

        return null;
    }
}
