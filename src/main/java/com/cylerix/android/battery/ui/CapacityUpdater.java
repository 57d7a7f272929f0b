/*
 * Confirm callback of the capacity dialog. It shows the entered text with an mAh suffix, rereads
 * the capacity from BatteryModeHelper, and recomputes the current charge display from that
 * capacity and the activity's latest percent.
 */
package com.cylerix.android.battery.ui;

import com.cylerix.android.battery.R;
import com.cylerix.android.battery.drawing.BatteryModeHelper;

import kotlin.jvm.functions.Function1;

public final class CapacityUpdater implements Function1 {
    public final BatteryMain3Activity activity;

    public final Object invoke(Object value) {
        BatteryMain3Activity activity = this.activity;
        String capacity = (String) value;
        // Refreshed before the next line uses it; e.g. 5000 mAh at 60% shows 3000.
        activity.batteryCapacity = (float) BatteryModeHelper.getBatteryCapacity(activity);
        activity.descText3.setText(capacity+ "mAh");
        activity.electricityStatus.setData(String.valueOf((int) (activity.batteryCapacity * activity.percent / 100)), "mAh", activity.getString(R.string.PowerSaving_Current_Capacity));
        return null;
    }

    public CapacityUpdater(BatteryMain3Activity activity) {
        this.activity = activity;
    }
}
