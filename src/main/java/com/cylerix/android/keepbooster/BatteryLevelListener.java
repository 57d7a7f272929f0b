/*
 * Battery listener that passes each reported battery level to
 * BoosterApplication.Companion.setLaunchDayCount; the constructor arguments are accepted but not
 * kept.
 */
package com.cylerix.android.keepbooster;

import com.cylerix.android.keepbooster.notification.bridge.NotificationBridge;
import com.cylerix.android.keepbooster.notification.receiver.BatteryListener;

class BatteryLevelListener implements BatteryListener.OnBatteryChangeListener {
    BatteryLevelListener(BoosterApplication application, NotificationBridge notificationBridge) {
    }

    @Override
    public void onBatteryLevelChanged(int level) {
        BoosterApplication.Companion.setLaunchDayCount(level);
    }
}
