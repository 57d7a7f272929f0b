package com.cylerix.android.battery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentResolver;
import android.os.BatteryManager;
import android.provider.Settings;

import com.cylerix.android.battery.drawing.BatteryModeHelper;
import com.cylerix.android.battery.model.ModeModel;
import com.pelrivik.android.base.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Power modes: a mode writes its system settings; the low-battery plan fires from the broadcast. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PowerModeTest {
    private Application app;
    private ContentResolver resolver;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        resolver = app.getContentResolver();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SETTINGS);
        BatteryModuleRule.start(app);
    }

    @Test
    public void lowBatteryAppliesItsModeAndChargingRestoresTheRecoveryMode() throws Exception {
        // What LowPowerSetActivity saves: below 20 % use long standby, smart mode once charging.
        PreferenceHelper.getInstance().putInt("low_battery_value", 20);
        PreferenceHelper.getInstance().putInt("low_battery_mode", 1);
        PreferenceHelper.getInstance().putInt("low_battery_recovery_mode", 0);

        BatteryModuleRule.deliver(app, BatteryModuleRule.battery(15,
                BatteryManager.BATTERY_STATUS_DISCHARGING, 0, BatteryManager.BATTERY_HEALTH_GOOD, 3800, 300));
        assertEquals(77, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(30000, Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT));
        assertEquals(0, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE));
        assertEquals(1, PreferenceHelper.getInstance().getIntOrDefault("battery_mode", -1));

        BatteryModuleRule.deliver(app, BatteryModuleRule.battery(16,
                BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC,
                BatteryManager.BATTERY_HEALTH_GOOD, 3900, 300));
        assertEquals(128, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(0, PreferenceHelper.getInstance().getIntOrDefault("battery_mode", -1));
    }

    @Test
    public void myModeAppliesTheSavedSettings() throws Exception {
        ModeModel mine = new ModeModel();
        mine.setLight(200);
        mine.setSleep(45500);
        mine.setTouchVoice(true);
        mine.setTouchVibrate(false);
        PreferenceHelper.getInstance().put("battery_mode_mine", mine);

        BatteryModeHelper.applyMode(3, app);

        assertEquals(200, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(45000, Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT));
        assertEquals(1, Settings.System.getInt(resolver, Settings.System.SOUND_EFFECTS_ENABLED));
        assertEquals(0, Settings.System.getInt(resolver, Settings.System.HAPTIC_FEEDBACK_ENABLED));
    }
}
