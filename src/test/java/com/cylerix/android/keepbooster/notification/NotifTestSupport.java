package com.cylerix.android.keepbooster.notification;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cylerix.android.keepbooster.BoosterApplication;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The app's start for the tests of this package, as StartTest does it. */
final class NotifTestSupport {
    private NotifTestSupport() {
    }

    /**
     * Starts the main process. The start of an earlier test's application ends 3 s later in AppInitTask (a real-time
     * delay), which hands that application to BaseApp: such a task is let run out first, so that BaseApp holds this
     * test's application while the job's asynchronous steps read it.
     */
    static BoosterApplication startMainProcess() {
        try {
            Thread.sleep(3200);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        ShadowEnvironment.addExternalDir("emulated/0");
        BoosterApplication app = (BoosterApplication) RuntimeEnvironment.getApplication();
        BoosterApplication.Companion.setProcessCmdline(app.getPackageName());
        app.onCreate();
        return app;
    }
}
