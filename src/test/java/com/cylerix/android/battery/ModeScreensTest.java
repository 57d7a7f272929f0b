package com.cylerix.android.battery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.ContentResolver;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;

import com.cylerix.android.battery.drawing.BatteryReceiver;
import com.cylerix.android.battery.ui.mode.LowPowerSetActivity;
import com.cylerix.android.battery.ui.mode.ModeActivity;
import com.cylerix.android.battery.ui.mode.TimingSetActivity;
import com.cylerix.android.battery.widget.TimePickerView;
import com.cylerix.android.keepbooster.BoosterApplication;
import com.pelrivik.android.base.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/**
 * The mode screens: a chosen mode writes its system settings; a timed switch fires from its alarms; a low-battery plan
 * fires from the battery broadcasts.
 */
@RunWith(RobolectricTestRunner.class)
public class ModeScreensTest {
    private BoosterApplication app;
    private ContentResolver resolver;

    @Before
    public void startApp() {
        app = (BoosterApplication) RuntimeEnvironment.getApplication();
        resolver = app.getContentResolver();
        // The user allowed the app to modify system settings, which the modes write.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_SETTINGS);
        // Set before onCreate so the start runs as in the main process, which is named after the
        // package.
        BoosterApplication.Companion.setProcessCmdline(app.getPackageName());
        app.onCreate();
    }

    @Test
    public void useModeInItsDialogWritesTheModesSettings() throws Exception {
        ModeActivity screen = Robolectric.buildActivity(ModeActivity.class).setup().get();
        // The second row of the mode list is long standby; its dialog's "Use mode" applies it.
        pause();
        ((android.view.ViewGroup) screen.findViewById(R.id.modeLayout)).getChildAt(1).performClick();
        pause();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_use_mode).performClick();

        // Long standby writes a brightness of 77 and a 30,000 ms (30 s) screen timeout, and stores
        // mode 1.
        assertEquals(77, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(30000, Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT));
        assertEquals(1, PreferenceHelper.getInstance().getInt("battery_mode", -1));
    }

    @Test
    public void timedSwitchAppliesItsModesWhenItsAlarmsFire() throws Exception {
        // The user allowed exact alarms (Alarms & reminders), which the timing row asks for first.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        TimingSetActivity screen = Robolectric.buildActivity(TimingSetActivity.class).setup().get();
        // A window two hours from now: the check at saving keeps the current mode.
        int hour = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 2) % 24;
        ((TimePickerView) screen.findViewById(R.id.start_time)).setCurrentHour(hour, false);
        ((TimePickerView) screen.findViewById(R.id.end_time)).setCurrentHour((hour + 1) % 24, false);
        pause();
        screen.findViewById(R.id.start_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The window has not begun, so the saved mode stays smart (0).
        assertEquals(0, PreferenceHelper.getInstance().getInt("battery_mode", 0));

        // Start of the window: long standby (the screen's default); its end: smart mode.
        fire("battery_timing_inner", hour);
        assertEquals(77, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(1, PreferenceHelper.getInstance().getInt("battery_mode", -1));
        fire("battery_timing_recovery", (hour + 1) % 24);
        // Smart mode writes a brightness of 128 and stores mode 0.
        assertEquals(128, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(0, PreferenceHelper.getInstance().getInt("battery_mode", -1));
    }

    @Test
    public void lowBatteryPlanSavedOnItsScreenFiresFromTheBatteryBroadcasts() throws Exception {
        // Clears the receiver's statics, so state from broadcasts sent during the app's start does
        // not affect this delivery.
        BatteryModuleRule.clearStatics(BatteryReceiver.class);
        // At 35 % the battery is above the 20 % threshold that the screen saves.
        BatteryModuleRule.deliver(app, BatteryModuleRule.battery(35, BatteryManager.BATTERY_STATUS_DISCHARGING, 0,
                BatteryManager.BATTERY_HEALTH_GOOD, 3900, 300));
        // The screen's plan: below 20 % long standby, smart mode once charging; above 20 % it applies smart mode at once.
        LowPowerSetActivity screen = Robolectric.buildActivity(LowPowerSetActivity.class).setup().get();
        pause();
        screen.findViewById(R.id.start_btn).performClick();
        assertEquals(20, PreferenceHelper.getInstance().getInt("low_battery_value", -1));
        assertEquals(128, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));

        // At 15 % the battery is below the threshold, so long standby is applied.
        BatteryModuleRule.deliver(app, BatteryModuleRule.battery(15, BatteryManager.BATTERY_STATUS_DISCHARGING, 0,
                BatteryManager.BATTERY_HEALTH_GOOD, 3800, 300));
        assertEquals(77, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(30000, Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT));
        // Brightness mode 0 is manual, so the written brightness of 77 is the one used.
        assertEquals(0, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE));
        assertEquals(1, PreferenceHelper.getInstance().getInt("battery_mode", -1));

        // Charging at 16 % switches back to smart mode, even though the level is still below 20 %.
        BatteryModuleRule.deliver(app, BatteryModuleRule.battery(16, BatteryManager.BATTERY_STATUS_CHARGING,
                BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_HEALTH_GOOD, 3900, 300));
        assertEquals(128, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(0, PreferenceHelper.getInstance().getInt("battery_mode", -1));
    }

    /** A user's pause before a tap: the app drops taps less than 500 ms apart (in the JVM's clock). */
    private static void pause() throws InterruptedException {
        // 600 ms clears the 500 ms tap gap; a real sleep is used because that gap is measured on
        // the JVM's clock, which idling the looper does not advance.
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fires the alarm set for the action (the manifest's AlarmReceiver gets it), checking its hour. */
    private void fire(String action, int hour) {
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            // Alarms set without a PendingIntent have no operation and are skipped.
            if (alarm.operation != null && action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                Calendar at = Calendar.getInstance();
                at.setTimeInMillis(alarm.getTriggerAtMs());
                // The trigger time is read in the local time zone, the same zone used to pick the
                // hour.
                assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
                shadowOf(alarms).fireAlarm(alarm);
                shadowOf(Looper.getMainLooper()).idle();
                // Only the first alarm that matches the action is fired.
                return;
            }
        }
        throw new AssertionError("no alarm for " + action);
    }
}
