/*
 * Turns battery broadcasts into percent changes. The constructor registers a receiver on the
 * application context. The receiver converts each broadcast's level and scale to a percent and
 * calls the listener only when that percent moves. The plug state of every broadcast is also kept
 * in a static field that any code can read.
 */
package com.cylerix.android.keepbooster.notification.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Follows the battery broadcasts of the application context and reports each change of the
 * battery level to its listener.
 */
public class BatteryListener {

    public interface OnBatteryChangeListener {
        void onBatteryLevelChanged(int level);
    }

    private OnBatteryChangeListener listener;

    public BatteryListener(Context context) {
        try {
            // The receiver is registered on the application context, not on the given one; if
            // registering throws, the object still exists but hears nothing.
            context.getApplicationContext().registerReceiver(new BatteryBroadcastReceiver(this),
                    new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void setListener(OnBatteryChangeListener listener) {
        this.listener = listener;
    }

    public static class BatteryBroadcastReceiver extends BroadcastReceiver {
        /** Plug state of the last battery broadcast (BatteryManager.EXTRA_PLUGGED, 0 = on battery). */
        public static int batteryFlag;

        private final BatteryListener owner;
        /**
         * Starts at -1, which no real percent equals, so the first valid broadcast is always
         * reported.
         */
        private int lastLevel = -1;

        BatteryBroadcastReceiver(BatteryListener owner) {
            this.owner = owner;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || !Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                return;
            }
            batteryFlag = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            if (level < 0 || scale <= 0) {
                return;
            }
            // Example: level 45 of scale 50 gives 90; integer division truncates, so 2 of 3 gives
            // 66.
            int percent = level * 100 / scale;
            if (percent != lastLevel) {
                lastLevel = percent;
                // A change seen while no listener is set still updates lastLevel and is not
                // repeated later.
                if (owner.listener != null) {
                    owner.listener.onBatteryLevelChanged(percent);
                }
            }
        }
    }
}
