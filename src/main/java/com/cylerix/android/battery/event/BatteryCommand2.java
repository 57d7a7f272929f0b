/*
 * Sticky event from BatteryReceiver that carries its shared, mutable BatteryInfo instance.
 */
package com.cylerix.android.battery.event;

import com.cylerix.android.battery.model.BatteryInfo;

public class BatteryCommand2 {
    public BatteryInfo model;

    public BatteryCommand2(BatteryInfo batteryInfo) {
        this.model = batteryInfo;
    }
}
