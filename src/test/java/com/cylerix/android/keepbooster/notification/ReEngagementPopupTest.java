package com.cylerix.android.keepbooster.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;

import com.cylerix.android.keepbooster.BoosterApplication;
import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.notification.service.TimeTickerService;
import com.cylerix.android.keepbooster.notification.ui.NotificationSettingActivity;
import com.cylerix.android.keepbooster.notification.ui.NotifySplashActivity;
import com.cylerix.android.keepbooster.notification.utils.NotificationUtils;
import com.cylerix.android.keepbooster.receiver.ScreenOnReceiver;
import com.cylerix.android.keepbooster.service.KeepLiveService;
import com.cylerix.android.keepbooster.ui.SplashActivity;
import com.pelrivik.android.base.BaseApplication;
import com.pelrivik.android.base.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Re-engagement popups: the minute tick (TimeTickerReceiver, registered at the start) starts TimeTickerService,
 * which picks the junk-clean popup by its rules; its button opens the junk clean. The reminder switches of the
 * notification settings screen turn the popups off.
 */
@RunWith(RobolectricTestRunner.class)
public class ReEngagementPopupTest {

    private BoosterApplication app;

    @Before
    public void startMainProcess() {
        app = NotifTestSupport.startMainProcess();
        // The framework's clock (DateUtils.isToday) reads the device's date, as the app's code does.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // A user of more than a day, screen on for a while, the app in the background, no popup shown yet;
        // the popups are posted as notifications (the app's default).
        // The preference store outlives a test's application: the reminders start on, as on a new install.
        PreferenceHelper.getInstance().putBoolean("clean_switch", true);
        PreferenceHelper.getInstance().putBoolean("security_switch", true);
        PreferenceHelper.getInstance().putBoolean("USE_TIMETICKER", true);
        // Zero times, so no cool-down from an earlier post is running.
        PreferenceHelper.getInstance().putLong("last_check_push_time", 0L);
        PreferenceHelper.getInstance().putLong("last_home_notify_cd_time", 0L);
        ScreenOnReceiver.screenOn = true;
        // 60 s of screen-on is past the first seconds in which the app holds popups.
        ScreenOnReceiver.screenOnTime = System.currentTimeMillis() - 60_000L;
        BaseApplication.setInBackground(true);
        BoosterApplication.Companion.setScreenOrientation(Configuration.ORIENTATION_PORTRAIT);
        NotificationUtils.enabled = false;
    }

    @Test
    public void timeTickShowsTheCleanPopupWhichOpensTheJunkClean() throws Exception {
        // The receiver's service start is only recorded; runTickerService plays it.
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        runTickerService();

        // 1101 is the notification id the popup is posted under; tv_btn is its button.
        Intent splash = NotifTestSupport.tapNotification(app, 1101, R.id.tv_btn);
        assertEquals(NotifySplashActivity.class.getName(), splash.getComponent().getClassName());
        Robolectric.buildActivity(NotifySplashActivity.class, splash).setup();
        // The splash screen moves on after a delay, and 2 s of looper time covers it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent feature = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), feature.getComponent().getClassName());
        assertEquals(4, feature.getIntExtra("intent_param_mode", 0)); // the junk clean
    }

    @Test
    public void remindersSwitchedOffInTheSettingsShowNoPopup() {
        NotificationSettingActivity settings = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        // Each click turns off a reminder that setUp turned on. After the two clicks, both are
        // off.
        settings.findViewById(R.id.layout_junk_files).performClick();
        settings.findViewById(R.id.layout_safe_scan).performClick();
        assertFalse(PreferenceHelper.getInstance().getBoolean("clean_switch", true));

        Intent tick = new Intent(app, TimeTickerService.class);
        // Runs the service's work on the test's thread, as the tick's start would.
        Robolectric.buildService(TimeTickerService.class, tick).create().get().onHandleIntent(tick);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1101));
    }

    /** Follows the service start that the receiver routes through KeepLiveService and runs TimeTickerService. */
    private void runTickerService() {
        for (Intent router = shadowOf(app).getNextStartedService(); router != null;
             router = shadowOf(app).getNextStartedService()) {
            // KeepLiveService carries the real target in this extra. Started services for other
            // targets are skipped.
            Intent wrapped = router.getParcelableExtra("extra_target_intent");
            if (wrapped != null && TimeTickerService.class.getName().equals(wrapped.getComponent().getClassName())) {
                // Starting KeepLiveService starts the wrapped intent, which is then read from the
                // queue.
                Robolectric.buildService(KeepLiveService.class, router).get().onStartCommand(router, 0, 1);
                Intent ticker = shadowOf(app).getNextStartedService();
                assertEquals(TimeTickerService.class.getName(), ticker.getComponent().getClassName());
                Robolectric.buildService(TimeTickerService.class, ticker).create().get().onHandleIntent(ticker);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // The queue ran out with no start aimed at TimeTickerService.
        throw new AssertionError("the time tick started no TimeTickerService");
    }
}
