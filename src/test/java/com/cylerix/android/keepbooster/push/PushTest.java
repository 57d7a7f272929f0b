/*
 * Drives the push path end to end under Robolectric. startMainProcess starts the app as its main
 * process before each test, message builds the data payload FCMService reads, and each test hands
 * one payload to a freshly set-up service. The first test reads the posted notification from the
 * shadow notification manager, fires its content intent, checks the started activity and waits for
 * the statistics server to hold the open. The second checks that another msg_type posts nothing.
 */
package com.cylerix.android.keepbooster.push;

import static server.ServerTestSupport.waitFor;
import static server.ServerTestSupport.serverHolds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.android.skyunion.statistics.EventStatistics;
import com.cylerix.android.keepbooster.BoosterApplication;
import com.cylerix.android.keepbooster.ui.SplashActivity;
import com.cylerix.android.keepbooster.ui.home.MainActivity;
import com.cylerix.android.keepbooster.util.SpanUtil;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Push: a message handed to FCMService shows the app's notification; tapping it goes through
 * PushNotificationClickReceiver, which opens the target page and reports the open to the
 * statistics server.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private BoosterApplication app;

    @Before
    public void startMainProcess() {
        app = (BoosterApplication) RuntimeEnvironment.getApplication();
        // Granted before onCreate so the app is allowed to post the notification the tests read
        // back.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Setting the process command line to the package name makes onCreate take the
        // main-process start.
        BoosterApplication.Companion.setProcessCmdline(app.getPackageName());
        app.onCreate();
        BoosterApplication.Companion.checkFirstStart(app);
    }

    /**
     * Only msg_type varies between the tests: "1" is shown and "2" is not. runlog_id is the key
     * the first test later looks for on the statistics server.
     */
    private static RemoteMessage message(String msgType) {
        Bundle data = new Bundle();
        data.putString("function_module", "NORMAL_PUSH");
        data.putString("msg_type", msgType);
        data.putString("title", "Junk piles up");
        data.putString("content", "Clean 300 MB now");
        data.putString("redirect_type", "1");
        data.putString("redirect_page", "TrashList");
        data.putString("task_id", "t1");
        data.putString("runlog_id", "r-backend-push");
        data.putString("copywriter_id", "c1");
        return new RemoteMessage(data);
    }

    @Test
    public void messageShowsNotificationAndTapOpensTargetAndReportsOpen() throws Exception {
        FCMService service = Robolectric.setupService(FCMService.class);
        service.onMessageReceived(message("1"));

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Both tests look the notification up under id 1000000, and getNotification gives null
        // when nothing was posted there.
        Notification shown = shadowOf(manager).getNotification(1000000);
        assertNotNull(shown);
        assertEquals("Junk piles up", shadowOf(shown).getContentTitle().toString());
        assertEquals("Clean 300 MB now", shadowOf(shown).getContentText().toString());

        // The target opens through the splash unless the home screen is already up.
        String entry = (SpanUtil.isSplashFirst() ? SplashActivity.class : MainActivity.class).getName();
        shown.contentIntent.send();
        // Idling the main looper lets the click receiver run and start its activity before the
        // next started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(entry, opened.getComponent().getClassName());
        assertEquals("TrashList", opened.getStringExtra("extra_jump_page"));

        // The app's own flush of the event store (8 s later, as EventStatistics.flush schedules it).
        EventStatistics.flush();
        // waitFor polls until the server holds an event carrying this message's runlog_id.
        assertTrue("open reported", waitFor(() -> serverHolds("r-backend-push")));
    }

    @Test
    public void messageOfOtherTypeShowsNothing() {
        Robolectric.setupService(FCMService.class).onMessageReceived(message("2"));
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1000000));
    }
}
