package com.cylerix.android.keepbooster.notification;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.cylerix.android.keepbooster.BoosterApplication;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The app's start for the tests of this package, as StartTest does it. */
public final class NotifTestSupport {
    private NotifTestSupport() {
    }

    /**
     * Starts the main process. The start of an earlier test's application ends 3 s later in AppInitTask (a real-time
     * delay), which hands that application to BaseApp: such a task is let run out first, so that BaseApp holds this
     * test's application while the job's asynchronous steps read it.
     */
    static BoosterApplication startMainProcess() {
        try {
            // The wait is in real time because the 3 s delay runs on the wall clock, not on the
            // looper's clock; 3.2 s leaves a margin over it.
            Thread.sleep(3200);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Runs what came due during the wait, so the earlier application's hand-off to BaseApp
        // ends before this onCreate.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowEnvironment.addExternalDir("emulated/0");
        BoosterApplication app = (BoosterApplication) RuntimeEnvironment.getApplication();
        // The command line equal to the package name marks this as the main process.
        BoosterApplication.Companion.setProcessCmdline(app.getPackageName());
        app.onCreate();
        return app;
    }

    /**
     * The user taps, in the status bar, the view of the app's notification of this id (viewId 0: the notification
     * itself); returns the screen that the tap opens.
     */
    public static Intent tapNotification(Application app, int notificationId, int viewId) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(notificationId);
        assertNotNull("no notification " + notificationId, shown);
        if (viewId == 0) {
            shown.contentIntent.send();
        } else {
            // The content view is inflated into a throwaway parent so the button's click
            // PendingIntent can fire. viewId must be in that layout, or findViewById returns null.
            shown.contentView.apply(app, new FrameLayout(app)).findViewById(viewId).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the tap started no activity.
        return shadowOf(app).getNextStartedActivity();
    }
}
