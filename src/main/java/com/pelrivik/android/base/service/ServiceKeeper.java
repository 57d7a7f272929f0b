package com.pelrivik.android.base.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import com.pelrivik.android.base.BaseApp;

/**
 * Keeps a background service running: starts it now and schedules a later start with AlarmManager.
 */
public class ServiceKeeper {
    private static final String TAG = "ServiceKeeper";

    /**
     * While set, the wake-up receivers leave the service alone.
     */
    public static boolean disabled;

    /**
     * Starts the service again delayMillis from now, replacing an earlier schedule for it.
     */
    public static void scheduleService(Context context, Class<? extends Service> serviceClass, long delayMillis) {
        if (context == null) {
            return;
        }
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am == null) {
            return;
        }
        // There is one PendingIntent per service class, with the request code taken from the class
        // name's hash, so AlarmManager.set replaces that class's earlier alarm. FLAG_IMMUTABLE is
        // required from Android 12 on.
        PendingIntent pi = PendingIntent.getService(context, serviceClass.getName().hashCode(),
                new Intent(context, serviceClass),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Elapsed time keeps counting in deep sleep and ignores wall-clock changes, and WAKEUP
        // wakes the device. The system may deliver the alarm later than asked.
        am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delayMillis, pi);
    }

    /**
     * Starts the service with the app context; the reason is logged. A start the system refuses
     * (background limits) is logged too.
     */
    public static void startService(Class<? extends Service> serviceClass, String reason) {
        Context context = BaseApp.getInstance().getContext();
        if (context == null) {
            return;
        }
        // From Android 8 a start from the background throws IllegalStateException. It is caught so
        // callers need not check the app state first.
        try {
            context.startService(new Intent(context, serviceClass));
            Log.i(TAG, "start " + serviceClass.getSimpleName() + ": " + reason);
        } catch (IllegalStateException | SecurityException e) {
            Log.w(TAG, "cannot start " + serviceClass.getSimpleName() + ": " + reason, e);
        }
    }
}
