/*
 * Checks that power mode 3 ("my mode") writes the brightness, screen timeout, touch sound and
 * haptic settings saved for it into Settings.System. A second case checks that when nothing is
 * saved, the device's current touch sound and haptic values are left as they were.
 */
package com.cylerix.android.battery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentResolver;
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

/** Power modes: "my mode" writes the settings saved for it (the other modes: ModeScreensTest). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PowerModeTest {
    private Application app;
    private ContentResolver resolver;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        resolver = app.getContentResolver();
        // Writing Settings.System needs WRITE_SETTINGS, so it is granted on the shadowed
        // application.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SETTINGS);
        BatteryModuleRule.start(app);
    }

    @Test
    public void myModeAppliesTheSavedSettings() throws Exception {
        ModeModel mine = new ModeModel();
        mine.setLight(200);
        mine.setSleep(45500);
        mine.setTouchVoice(true);
        mine.setTouchVibrate(false);
        // Saved under battery_mode_mine, the key that mode 3 reads.
        PreferenceHelper.getInstance().put("battery_mode_mine", mine);

        // Mode 3 is the "my mode" the test names.
        BatteryModeHelper.applyMode(3, app);

        assertEquals(200, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
        // The saved 45500 is expected to come back as 45000.
        assertEquals(45000, Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT));
        // Booleans are stored as ints: true reads as 1 and false as 0.
        assertEquals(1, Settings.System.getInt(resolver, Settings.System.SOUND_EFFECTS_ENABLED));
        assertEquals(0, Settings.System.getInt(resolver, Settings.System.HAPTIC_FEEDBACK_ENABLED));
    }

    @Test
    public void myModeWithNothingSavedKeepsTheDevicesTouchSoundsAndHaptics() throws Exception {
        // Removing the key leaves mode 3 with nothing saved.
        PreferenceHelper.getInstance().remove("battery_mode_mine");
        // Preset values that are then expected to be unchanged after mode 3 is applied.
        Settings.System.putInt(resolver, Settings.System.SOUND_EFFECTS_ENABLED, 0);
        Settings.System.putInt(resolver, Settings.System.HAPTIC_FEEDBACK_ENABLED, 1);

        BatteryModeHelper.applyMode(3, app);

        assertEquals(0, Settings.System.getInt(resolver, Settings.System.SOUND_EFFECTS_ENABLED));
        assertEquals(1, Settings.System.getInt(resolver, Settings.System.HAPTIC_FEEDBACK_ENABLED));
    }
}
