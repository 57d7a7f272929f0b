/*
 * Tests the app's start: the main-process setup done in the application's onCreate, the splash's
 * consent leading to home, a deep link carried through the splash into home and on to its feature,
 * and a home tile opening its feature. Every test runs after startMainProcess, which grants
 * permissions, names the process as the main one and reruns onCreate. The helpers read
 * Robolectric's queue of started activities, which each read empties; followSplash is static and
 * package-visible, so ScreenWalkTest reuses it.
 */
package com.cylerix.android.keepbooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.android.skyunion.component.ComponentFactory;
import com.cylerix.android.keepbooster.data.local.helper.DaoManager;
import com.cylerix.android.keepbooster.provider.BatteryBridge;
import com.cylerix.android.keepbooster.provider.BatteryValueFormatter;
import com.cylerix.android.keepbooster.ui.SplashActivity;
import com.cylerix.android.keepbooster.ui.accelerate.AccelerateActivity;
import com.cylerix.android.keepbooster.ui.clean.TrashListActivity;
import com.cylerix.android.keepbooster.ui.home.MainActivity;
import com.pelrivik.android.base.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The start: process init, the splash with its consent and deep links, the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Set afresh by startMainProcess before each test.
     */
    private BoosterApplication app;

    /**
     * Robolectric runs the app in a JVM, whose /proc/self/cmdline names java rather than the app's
     * process; the process is named as Android names the main one and onCreate runs again there.
     */
    @Before
    public void startMainProcess() {
        // A device has its emulated storage; Robolectric lists no external dir until one is added.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated/0");
        app = (BoosterApplication) RuntimeEnvironment.getApplication();
        // Grants notification and storage permissions so start-up runs as on a device where the
        // user allowed them.
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BoosterApplication.Companion.setProcessCmdline(app.getPackageName());
        app.onCreate();
    }

    @Test
    public void processInitSetsUpTheMainProcess() throws Exception {
        // Main-process setup registers the battery bridge and formatter with ComponentFactory and
        // opens the DAO session.
        assertTrue(ComponentFactory.getInstance().getService() instanceof BatteryBridge);
        assertTrue(ComponentFactory.getInstance().getFormatter() instanceof BatteryValueFormatter);
        assertNotNull(DaoManager.getInstance().getDaoSession());
        // A fresh install is a first launch, and active_first, read with a default of true, must
        // already have been written false.
        assertTrue(BoosterApplication.Companion.isFirstLaunch());
        assertFalse(PreferenceHelper.getInstance().getBoolean("active_first", true));

        // AppInitTask runs on the main thread 3 s after start and installs the crash handler.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // The wait is real time, 500 ms past the delay, before the looper runs whatever is then
        // due.
        Thread.sleep(3500);
        shadowOf(Looper.getMainLooper()).idle();
        try {
            assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof FinalizerAwareExceptionHandler);
        } finally {
            // The default handler is JVM-wide, so it is restored to keep the app's handler from
            // reaching later tests in the same JVM.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void homeShowsItsTilesAndATileOpensItsFeature() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View boost = main.findViewById(R.id.ram_accelerate);
        assertTrue(boost.isShown());
        assertTrue(main.findViewById(R.id.tv_cpucooling).isShown());
        assertTrue(main.findViewById(R.id.tv_battery).isShown());

        // performClick calls the listener directly, without hit-testing; ScreenWalkTest checks
        // that the tile is also reachable by touch.
        boost.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AccelerateActivity.class.getName(), lastStarted(main).getComponent().getClassName());
    }

    @Test
    public void consentLeadsThroughTheOpenAdToHome() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        userTaps(splash.findViewById(R.id.btn_start));
        assertEquals(MainActivity.class.getName(), followSplash(splash).getComponent().getClassName());
        // Tapping start also records the privacy-policy consent in the preferences.
        assertTrue(PreferenceHelper.getInstance().getBoolean("is_agreed_privacy_policy", false));
    }

    /** The user leaves the splash (Home) while it loads after the consent and comes back: it still moves on to home. */
    @Test
    public void splashLeftWhileLoadingStillLeadsHomeOnReturn() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        SplashActivity splash = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        userTaps(splash.findViewById(R.id.btn_start));
        // Pause then stop is the lifecycle order on leaving; restart then resume below is the
        // order on return.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        controller.restart().resume();
        assertEquals(MainActivity.class.getName(), followSplash(splash).getComponent().getClassName());
    }

    @Test
    public void deepLinkOpensItsFeatureThroughHome() throws Exception {
        // The link's destination JunkFile must become mode 4 on the home intent, and home then
        // opens TrashListActivity by itself.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("keepbooster://open?destination=JunkFile"))
                .setClass(app, SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        userTaps(splash.findViewById(R.id.btn_start));
        Intent home = followSplash(splash);
        assertEquals(4, home.getIntExtra("intent_param_mode", 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(TrashListActivity.class.getName(), lastStarted(main).getComponent().getClassName());
    }

    /** A user's tap: the app drops taps less than 500 ms (of the wall clock) after the last one. */
    private static void userTaps(View view) throws InterruptedException {
        // 600 ms clears the 500 ms window even when the previous tap was just made.
        Thread.sleep(600);
        view.performClick();
    }

    /** Lets the splash run on; the user closes the app-open ad (the ad stand-in's dialog) once it shows. */
    static Intent followSplash(Activity splash) {
        // At most 20 rounds of one second of looper time; a showing dialog is cancelled rather
        // than dismissed, so its cancel handling runs, and the first started activity ends the
        // wait.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Dialog ad = ShadowDialog.getLatestDialog();
            if (ad != null && ad.isShowing()) {
                ad.cancel();
            }
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        // Twenty seconds of looper time with no started activity fails the test.
        throw new AssertionError("the splash never moved on");
    }

    /** The last activity that the given one started (the ones before it opened on the way). */
    public static Intent lastStarted(Activity activity) {
        Intent last = null;
        // Each getNextStartedActivity call removes the intent it returns, so the loop ends with
        // the queue empty and last holding the newest.
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null;
             next = shadowOf(activity).getNextStartedActivity()) {
            last = next;
        }
        // Fails when the activity started nothing at all.
        assertNotNull(last);
        return last;
    }
}
