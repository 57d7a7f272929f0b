/*
 * Tests two home-screen widget providers the way a launcher drives them. Each test sends a
 * provider an update broadcast and lets the main looper run until the provider pushes RemoteViews.
 * It then inflates those views, clicks a button, takes the broadcast the click sent, and hands it
 * back to a provider. The Launcher shadow keeps the pushed views in a static field that setup
 * clears, so each test sees only its own widget's views.
 */
package com.cylerix.android.keepbooster.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.cylerix.android.keepbooster.BoosterApplication;
import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.provider.AccelerateProviderLong;
import com.cylerix.android.keepbooster.provider.DataTimeProviderLong;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * The home-screen widgets, as the launcher drives them: the update broadcast that the manifest registers, then
 * the views the provider pushes, and a tap on a button, which sends the broadcast the button holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetsTest.Launcher.class)
public class WidgetsTest {

    /** The launcher's side: it keeps the views that a provider pushes for all its widgets. */
    @Implements(AppWidgetManager.class)
    public static class Launcher {
        /**
         * Static because Robolectric makes the shadow instance, not the test. Only the latest push
         * is kept, and a later push replaces it.
         */
        static RemoteViews views;

        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews remoteViews) {
            views = remoteViews;
        }
    }

    private Application app;

    @Before
    public void startMainProcess() {
        ShadowEnvironment.addExternalDir("emulated/0");
        app = RuntimeEnvironment.getApplication();
        BoosterApplication.Companion.setProcessCmdline(app.getPackageName());
        app.onCreate();
        // Cleared after onCreate, so views pushed while the app starts are not taken as the
        // provider's update.
        Launcher.views = null;
    }

    @Test
    public void boostWidgetShowsRamAndBoostsOnTap() {
        // Six seconds of looper time is the wait given to this provider to push its views; the
        // clock widget below gets 61.
        View widget = update(new AccelerateProviderLong(), AccelerateProviderLong.class, 6);
        assertTrue(((TextView) widget.findViewById(R.id.tv_total_ram)).getText().length() > 0);
        assertTrue(((TextView) widget.findViewById(R.id.tv_available_ram)).getText().length() > 0);

        Intent boost = tap(widget, R.id.btn_berserk);
        // The tap only records the broadcast. Delivering it to a new provider instance starts the
        // boost, and five seconds of looper time let it finish and show the cleaned toast.
        new AccelerateProviderLong().onReceive(app, boost);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(app.getString(R.string.Tips_ProgressCleaned), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clockWidgetButtonsOpenHomeBoostCleanAndBattery() {
        View widget = update(new DataTimeProviderLong(), DataTimeProviderLong.class, 61);
        int[] buttons = {R.id.ll_content_first, R.id.tv_accelerate, R.id.tv_clean, R.id.tv_battery};
        // Holds the expected intent_param_mode for each button, in the same order as buttons. A
        // missing extra reads as 0, so it fails every case.
        int[] modes = {-1, 2, 4, 8};
        for (int i = 0; i < buttons.length; i++) {
            new DataTimeProviderLong().onReceive(app, tap(widget, buttons[i]));
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // activity its own tap opened.
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertNotNull(opened);
            assertEquals(modes[i], opened.getIntExtra("intent_param_mode", 0));
        }
    }

    /** The update broadcast for one widget, then the views that the provider pushes within its refresh time. */
    private View update(AppWidgetProvider provider, Class<?> type, int seconds) {
        provider.onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(new ComponentName(app, type)).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {1}));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        assertNotNull("the widget got no views", Launcher.views);
        // Inflates the pushed RemoteViews into a throwaway parent, so their buttons exist as real
        // views that can be clicked.
        return Launcher.views.apply(app, new FrameLayout(app));
    }

    private Intent tap(View widget, int id) {
        widget.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Idling above lets the click's broadcast be sent, so the newest recorded broadcast is the
        // one this tap produced.
        return sent.get(sent.size() - 1);
    }
}
