/*
 * Checks what the battery module derives from one sticky battery-changed broadcast. It reads the
 * BatteryInfo in the sticky BatteryCommand2 event, the level and health in PhoneStatusManager, and
 * the value from the capacity helper. It then checks the time-left text that BatteryStatusBar
 * builds from a stored full-charge time. BatteryModuleRule.start resets the module's statics
 * first, and the capacity preference is stored before the broadcast is delivered.
 */
package com.cylerix.android.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.os.BatteryManager;

import com.cylerix.android.battery.data.PhoneStatusManager;
import com.cylerix.android.battery.drawing.BatteryModeHelper;
import com.cylerix.android.battery.event.BatteryCommand2;
import com.cylerix.android.battery.model.BatteryInfo;
import com.cylerix.android.battery.widget.BatteryStatusBar;
import com.pelrivik.android.base.EventBus;
import com.pelrivik.android.base.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Battery info and health from the sticky ACTION_BATTERY_CHANGED broadcast. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BatteryInfoTest {

    @Test
    public void stickyBroadcastGivesLevelHealthTemperatureVoltageCapacityAndTimeLeft() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BatteryModuleRule.start(app);
        PreferenceHelper.getInstance().putInt("user_capacity", 4000);

        BatteryModuleRule.deliver(app, BatteryModuleRule.battery(45,
                BatteryManager.BATTERY_STATUS_DISCHARGING, 0,
                BatteryManager.BATTERY_HEALTH_OVERHEAT, 4123, 305));

        // Read after delivery: the sticky event holds the model built from the broadcast just
        // sent.
        BatteryInfo info = EventBus.getInstance().observeSticky(BatteryCommand2.class).blockingFirst().model;
        assertEquals(45, info.getPercent());
        assertFalse(info.isCharging());
        assertEquals(app.getString(R.string.ChargeProtection_Overheat), info.getStatusText());
        // 305 tenths of a degree reads "30.5"; 4123 mV is 4.123 V, which shows with one decimal as
        // "4.1".
        assertEquals("30.5", info.getTemperature());
        assertEquals("4.1", info.getVoltage());
        assertEquals(45, PhoneStatusManager.INSTANCE.getPercent());
        assertEquals(BatteryManager.BATTERY_HEALTH_OVERHEAT, PhoneStatusManager.INSTANCE.getHealth());
        // Comes from the user_capacity preference of 4000 stored above.
        assertEquals(4000.0, BatteryModeHelper.getBatteryCapacity(app), 0.0);

        // Time left: the usage row scales the stored full-charge time (4 h) by the percent.
        PreferenceHelper.getInstance().putLong("battery_use_time", 4 * 3600 * 1000L);
        // The usage time is stored before the bar is built and its row is filled.
        BatteryStatusBar bar = new BatteryStatusBar(app);
        bar.setUsingStatus(50);
        // 2 h * 0.79 = 1 h 34 min
        assertEquals(app.getString(R.string.PowerSaving_Estimate_Remain_Time, "1", "34"),
                bar.usingView1.getText().toString());
    }
}
