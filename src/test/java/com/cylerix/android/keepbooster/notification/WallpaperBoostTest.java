/*
 * Starts the app's main process under Robolectric, sets up WallpaperActivity, and runs the main
 * looper until that activity opens another screen. The test then checks that the new screen is the
 * boost list and that it was opened with 1014 as extra_new_from. The setup runs before each test,
 * so the app is built before the activity exists.
 */
package com.cylerix.android.keepbooster.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cylerix.android.keepbooster.BoosterApplication;
import com.cylerix.android.keepbooster.ui.accelerate.AccelerateScanAndListActivity;
import com.cylerix.android.keepbooster.wallpaper.WallpaperActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

/** The live wallpaper's boost ball: a tap opens WallpaperActivity, whose boost animation ends on the boost list. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperBoostTest {

    private BoosterApplication app;

    @Before
    public void startMainProcess() {
        ShadowEnvironment.addExternalDir("emulated/0");
        app = (BoosterApplication) RuntimeEnvironment.getApplication();
        // On Android the main process is named after the package, so this command line makes the
        // onCreate call below see the main process; it must be set before that call.
        BoosterApplication.Companion.setProcessCmdline(app.getPackageName());
        app.onCreate();
    }

    @Test
    public void ballTapBoostEndsOnTheBoostList() throws Exception {
        Robolectric.buildActivity(WallpaperActivity.class).setup();
        Intent next = null;
        // Polls for up to 30 s of real time. Each pass sleeps 20 ms, moves the main looper's clock
        // 100 ms, and takes the next started activity. The loop stops at the first activity or at
        // the deadline, which leaves next null.
        for (long end = System.currentTimeMillis() + 30_000; next == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(AccelerateScanAndListActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 means a missing extra fails this check as well as a wrong value.
        assertEquals(1014, next.getIntExtra("extra_new_from", 0));
    }
}
