/*
 * Robolectric tests of the module's charging notices. The first test sends a charging broadcast at
 * 90 % and then a full one at 100 %. It checks the capacity in the sticky BatteryCommand2 model
 * and that the last_time_full_charged preference is written only on the full broadcast. It also
 * checks that the countdown posts RemainingTimeEvent ticks as main-looper time passes. The second
 * test posts one notification under both charge ids on the battery channel and checks that a
 * session start cancels only NOTI_CTRL_ID_CHARGE.
 */
package com.cylerix.android.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.BatteryManager;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.android.skyunion.component.ComponentFactory;
import com.cylerix.android.battery.event.BatteryCommand2;
import com.cylerix.android.battery.event.RemainingTimeEvent;
import com.pelrivik.android.base.EventBus;
import com.pelrivik.android.base.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Plugging in, reaching full charge and the charge notices. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChargeNoticeTest {

    @Test
    public void fullChargeStartsTheTenMinuteCountdownAndMarksTheTime() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BatteryModuleRule.start(app);
        List<RemainingTimeEvent> ticks = new ArrayList<>();
        // Subscribed before any delivery, because observe only sees events posted after the
        // subscription; ticks collects every countdown event.
        EventBus.getInstance().observe(RemainingTimeEvent.class).subscribe(ticks::add);

        BatteryModuleRule.deliver(app, BatteryModuleRule.battery(90,
                BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC,
                BatteryManager.BATTERY_HEALTH_GOOD, 4300, 320));
        assertEquals(1200, EventBus.getInstance().observeSticky(BatteryCommand2.class).blockingFirst().model.getCapacity());
        // Still unset while charging at 90 %: only the full broadcast marks the time.
        assertEquals(0L, PreferenceHelper.getInstance().getLong("last_time_full_charged", 0L));

        BatteryModuleRule.deliver(app, BatteryModuleRule.battery(100,
                BatteryManager.BATTERY_STATUS_FULL, BatteryManager.BATTERY_PLUGGED_AC,
                BatteryManager.BATTERY_HEALTH_GOOD, 4350, 320));
        assertNotEquals(0L, PreferenceHelper.getInstance().getLong("last_time_full_charged", 0L));

        // Advancing the main looper's clock runs the countdown's delayed posts; 11 minutes leaves
        // one minute to spare past the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        // one tick a minute for ten minutes, then the finish
        assertTrue(ticks.size() >= 10);
    }

    @Test
    public void sessionStartClearsTheBatteryNoticeOnly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BatteryModuleRule.start(app);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // On Android 8 and later a notification is posted to a channel, and that channel must
        // exist first.
        nm.createNotificationChannel(new NotificationChannel(
                com.cylerix.android.battery.data.NotificationManager.CHANNEL_ID_BATTERY, "battery",
                NotificationManager.IMPORTANCE_DEFAULT));
        Notification notice = new NotificationCompat.Builder(app,
                com.cylerix.android.battery.data.NotificationManager.CHANNEL_ID_BATTERY)
                .setSmallIcon(android.R.drawable.ic_lock_idle_charging).setContentTitle("battery").build();
        nm.notify(com.cylerix.android.battery.data.NotificationManager.NOTI_CTRL_ID_CHARGE, notice);
        // The same notice under the second id, which must survive the session start.
        nm.notify(com.cylerix.android.battery.data.NotificationManager.NOTI_CTRL_ID_CHARGING, notice);

        // Runs the module's session-start hook directly, with no activity or broadcast involved.
        ComponentFactory.getInstance().getEvents().onSessionStart();

        assertNull(shadowOf(nm).getNotification(com.cylerix.android.battery.data.NotificationManager.NOTI_CTRL_ID_CHARGE));
        assertNotNull(shadowOf(nm).getNotification(com.cylerix.android.battery.data.NotificationManager.NOTI_CTRL_ID_CHARGING));
    }
}
