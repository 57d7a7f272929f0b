package com.cylerix.android.battery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cylerix.android.battery.ui.BatteryMain2Activity;
import com.cylerix.android.keepbooster.BoosterApplication;
import com.cylerix.android.keepbooster.ui.battery.BatteryActivity;
import com.cylerix.android.keepbooster.service.KeepLiveService;
import com.cylerix.android.keepbooster.ui.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The home screen's battery tile opens the battery screen, which shows the level that the system's battery broadcast gives,
 * and the charging stages once the charger is plugged in.
 */
@RunWith(RobolectricTestRunner.class)
public class BatteryScreenTest {

    @Test
    public void batteryTileShowsTheBroadcastLevel() throws Exception {
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated/0");
        BoosterApplication app = (BoosterApplication) RuntimeEnvironment.getApplication();
        // Sent before the app starts, so the level is already held when anything registers for the
        // battery broadcast.
        app.sendStickyBroadcast(BatteryModuleRule.battery(45, BatteryManager.BATTERY_STATUS_DISCHARGING, 0,
                BatteryManager.BATTERY_HEALTH_GOOD, 4123, 305));
        // The main process is named after the package; this is set before onCreate so the start
        // runs as it does in that process.
        BoosterApplication.Companion.setProcessCmdline(app.getPackageName());
        app.onCreate();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the main looper run the tasks posted during start, including any delayed by up to 2
        // s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // The app's start starts its keep-alive service, which registers the battery receiver.
        Robolectric.buildService(KeepLiveService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        main.findViewById(R.id.ll_battery_doctor).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The tile opens the app's battery entry, which hands on to the module's screen.
        Intent entry = shadowOf(main).getNextStartedActivity();
        // Built from the intent the tile started, so the entry screen gets the tile's extras.
        android.app.Activity battery = Robolectric.buildActivity(BatteryActivity.class, entry).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent started = shadowOf(battery).getNextStartedActivity();
        assertEquals(BatteryMain2Activity.class.getName(), started.getComponent().getClassName());
        BatteryMain2Activity screen = Robolectric.buildActivity(BatteryMain2Activity.class, started).setup().get();
        // The system sends the battery broadcast again as the level changes; the app's receiver takes one in 3 s of
        // the clock, which here is the JVM's.
        Thread.sleep(3000);
        app.sendStickyBroadcast(BatteryModuleRule.battery(44, BatteryManager.BATTERY_STATUS_DISCHARGING, 0,
                BatteryManager.BATTERY_HEALTH_GOOD, 4120, 305));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The screen shows 44, not 45, which shows the second broadcast reached it.
        assertEquals("44", ((TextView) screen.findViewById(R.id.tv_percent)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_using).getVisibility());

        // Plugged in: the status bar turns from the time left to the charging stages.
        Thread.sleep(3000);
        app.sendStickyBroadcast(BatteryModuleRule.battery(45, BatteryManager.BATTERY_STATUS_CHARGING,
                BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_HEALTH_GOOD, 4200, 310));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Both layouts are checked, so a screen that shows both at once fails.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_charge).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_using).getVisibility());
    }
}
