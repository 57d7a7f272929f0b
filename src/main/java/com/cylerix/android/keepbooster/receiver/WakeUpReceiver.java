/*
 * Keeps KeepLiveService running. Unless ServiceKeeper.disabled is set, each broadcast schedules
 * the service through ServiceKeeper with a value of 60000, then starts it at once with a tag
 * naming this receiver.
 */
package com.cylerix.android.keepbooster.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cylerix.android.keepbooster.service.KeepLiveService;
import com.pelrivik.android.base.service.ServiceKeeper;

/**
 * 唤醒保活
 */
public class WakeUpReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The flag skips both the scheduling and the immediate start.
        if (ServiceKeeper.disabled) return;

        intent.getAction();
        ServiceKeeper.scheduleService(context, KeepLiveService.class, 60000);
        ServiceKeeper.startService(KeepLiveService.class, "WakeUpReceiver->onReceive");
    }
}
