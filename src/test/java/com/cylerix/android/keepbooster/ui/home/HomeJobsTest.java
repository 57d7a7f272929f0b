/*
 * Drives the home screen's secondary entry points: a Tools tab entry, the Me tab's settings entry,
 * a launcher shortcut intent, the recommend page's start button, and two debug screens started
 * directly. Before each test, startMainProcess boots the real application by hand: it adds an
 * external dir, grants storage and notification permissions, and sets the process command line to
 * the package name before calling onCreate. The tests move the paused main looper forward with
 * idle and idleFor. They also sleep on the wall clock so taps get past the click throttle. Each
 * check reads the last started intent through lastStarted.
 */
package com.cylerix.android.keepbooster.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.cylerix.android.keepbooster.StartTest.lastStarted;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cylerix.android.keepbooster.BoosterApplication;
import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.ui.TestActivity;
import com.cylerix.android.keepbooster.ui.cpu.CpuActivity;
import com.cylerix.android.keepbooster.ui.setting.SettingActivity;
import com.cylerix.android.keepbooster.ui.weather.WeatherDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The home screen's other doors: the Tools and Me tabs' entries, a launcher shortcut and the
 * feature recommend page.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Before
    public void startMainProcess() {
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated/0");
        BoosterApplication app = (BoosterApplication) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BoosterApplication.Companion.setProcessCmdline(app.getPackageName());
        app.onCreate();
    }

    @Test
    public void toolsTabEntryOpensItsScreen() {
        MainActivity main = startMain().get();
        // Index 1 of the pager is the Tools tab.
        View entry = showTab(main, 1, R.id.ll_weather);
        entry.performClick();
        // Idling runs any work the click posted, so the intent has been started before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WeatherDetailActivity.class.getName(), lastStarted(main).getComponent().getClassName());
    }

    @Test
    public void meTabSettingsEntryOpensSettings() {
        MainActivity main = startMain().get();
        View entry = showTab(main, 2, R.id.layout_setting);
        entry.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SettingActivity.class.getName(), lastStarted(main).getComponent().getClassName());
    }

    @Test
    public void launcherShortcutJumpsToItsFeature() {
        ActivityController<MainActivity> controller = startMain();
        // newIntent delivers the shortcut action to the running activity, and the 1 s idle lets
        // delayed handling start the feature screen.
        controller.newIntent(new Intent("com.cylerix.android.keepbooster.shortcut.CPU_Cooling"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent opened = lastStarted(controller.get());
        assertEquals(CpuActivity.class.getName(), opened.getComponent().getClassName());
        // The extra records where the feature was opened from, here the launcher shortcut.
        assertEquals("Shortcut", opened.getStringExtra("cpu_cooling_intent_from"));
    }

    /** The start button opens the home screen in the mode of the item that the banner shows (shuffled). */
    @Test
    public void recommendPageOpensHomeWithItsMode() {
        Intent byBall = new Intent(RuntimeEnvironment.getApplication(), RecommendActivity.class);
        RecommendActivity recommend = Robolectric.buildActivity(RecommendActivity.class, byBall).setup().get();
        // One second of looper time lets the banner bind its title before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView title = recommend.findViewById(R.id.banner).findViewById(R.id.tv_title);
        String shown = title.getText().toString();
        waitPastFastClick();
        recommend.findViewById(R.id.start_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = lastStarted(recommend);
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        int mode = opened.getIntExtra("intent_param_mode", 0);
        // titles and modes are parallel arrays: the title at index i maps to the mode at i. For
        // example, a banner showing boost_boost_title expects mode 10.
        int[] titles = {R.string.subscription_title12, R.string.boost_boost_title, R.string.subscription_summary53,
                R.string.out_cooler_tools_tem28, R.string.subscription_title5, R.string.clean_clean};
        int[] modes = {6, 10, 31, 33, 11, 5};
        // If no title matches, expected stays 0, which equals the default getIntExtra returns when
        // the extra is missing.
        int expected = 0;
        for (int i = 0; i < titles.length; i++) {
            if (recommend.getString(titles[i]).equals(shown)) {
                expected = modes[i];
            }
        }
        assertEquals(expected, mode);
        // The recommend page closes itself once it has opened the home screen.
        assertTrue(recommend.isFinishing());
    }

    /** The debug screens, which nothing in the app opens, open when started directly. */
    @Test
    public void debugScreensOpen() {
        // isFinishing() being false means the activity did not close itself during setup.
        assertFalse(Robolectric.buildActivity(NotiTestActivity.class).setup().get().isFinishing());
        assertFalse(Robolectric.buildActivity(TestActivity.class).setup().get().isFinishing());
    }

    private static ActivityController<MainActivity> startMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Two seconds of looper time let the home screen's delayed startup work run before the
        // tests touch it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return controller;
    }

    /** Selects the tab and waits, as the tab builds its content late, until the entry takes taps. */
    private static View showTab(MainActivity main, int tab, int entryId) {
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Passing false switches tabs without a smooth scroll, so no animation frames are needed.
        pager.setCurrentItem(tab, false);
        View entry = null;
        // The loop runs up to 20 rounds of 500 ms (10 s of looper time) and stops once the entry
        // exists and has a click listener.
        for (int i = 0; i < 20 && (entry == null || !entry.hasOnClickListeners()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            entry = main.findViewById(entryId);
        }
        // Only null is checked, so an entry still lacking a listener after 20 rounds would pass
        // here.
        assertNotNull(entry);
        waitPastFastClick();
        return entry;
    }

    /** The entries drop taps closer than 500 ms (ClickUtils, on the wall clock). */
    private static void waitPastFastClick() {
        try {
            // 600 ms of real time is past the 500 ms throttle window.
            Thread.sleep(600);
        } catch (InterruptedException ignored) {
        }
    }
}
