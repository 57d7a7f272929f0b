/*
 * Drives the battery saver end to end under Robolectric. Setup installs four user apps and starts
 * the app with that app list, and each test then builds a screen and waits on what it does. The
 * main test feeds a white list to the consumer and waits for the scan list. It clicks optimize and
 * follows the started intents from the list screen through the optimizing screen to the result
 * screen. Other tests cover the result screen's ad, the shortcut taken when the last optimization
 * is recent, and the optimize animation going on after a pause.
 */
package com.cylerix.android.keepbooster.clean;

import static com.cylerix.android.keepbooster.clean.BoostTestSupport.install;
import static com.cylerix.android.keepbooster.clean.BoostTestSupport.nextStarted;
import static com.cylerix.android.keepbooster.clean.BoostTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.android.pelrivik.baseui.widget.CommonAdContainerView;
import com.cylerix.android.keepbooster.BoosterApplication;
import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.data.net.model.BatterySaveListModel;
import com.cylerix.android.keepbooster.ui.battery.BatteryDetailADActivity;
import com.cylerix.android.keepbooster.ui.battery.BatteryOptimizingActivity;
import com.cylerix.android.keepbooster.ui.battery.BatteryScanAndListActivity;
import com.cylerix.android.keepbooster.ui.home.BatterySaveWhiteListConsumer;
import com.cylerix.android.keepbooster.widget.BatteryOptimizeAnimView;
import com.pelrivik.android.base.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

/**
 * Battery saver, as the battery screen's scan button opens it (BatteryBridge.loadCache):
 * BatteryScanAndListActivity lists the installed user apps but those on the server's white list, all
 * selected but the hot social apps; the optimize button hands the selected ones to
 * BatteryOptimizingActivity, which stops them one by one and opens the result screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BatterySaverTest {

    /**
     * Application started in setup; tests use it as the context of the intents they build.
     */
    private BoosterApplication app;

    @Before
    public void startApp() throws Exception {
        // The apps are installed before the app starts, and the 4 passed to startAppWithItsAppList
        // equals the number of installs here.
        install("com.example.drain", 0);
        install("com.example.video", 0);
        install("com.example.keep", 0);
        install("com.whatsapp", 0);
        app = BoostTestSupport.startAppWithItsAppList(4);
    }

    @Test
    public void listsDrainingAppsStopsThemAndShowsTheResult() {
        // No optimization in the last 10 minutes; the server's white list keeps one app off the list.
        PreferenceHelper.getInstance().putLong("battery_time", 0L);
        // A successful white list reply naming com.example.keep, handed straight to the consumer
        // before the list screen is built, so the scan can leave that app out.
        BatterySaveListModel whiteList = new BatterySaveListModel();
        whiteList.success = true;
        whiteList.data = Collections.singletonList("com.example.keep");
        BatterySaveWhiteListConsumer.INSTANCE.accept(whiteList);
        BatteryScanAndListActivity activity = Robolectric.buildActivity(BatteryScanAndListActivity.class,
                new Intent(app, BatteryScanAndListActivity.class)).setup().get();
        // Looked up as the screen does: the title bar's detail layout repeats the list's ids.
        RecyclerView list = (RecyclerView) activity.findViewCached(R.id.rvApps);
        // The adapter fills after the screen is set up, so this polls up to 15 s until more than
        // the header row is present; the exact count is checked next.
        waitFor(15000, () -> list.getAdapter().getItemCount() > 1);
        // The header and the three apps that are not white-listed; the hot social app is listed unselected.
        assertEquals(4, list.getAdapter().getItemCount());

        Button optimize = (Button) activity.findViewCached(R.id.btnAccelerate);
        assertTrue(optimize.isEnabled());
        // nextStarted gives the intent the activity started within 1 s; it must target the
        // optimizing screen.
        optimize.performClick();
        Intent next = nextStarted(activity, 1000);
        assertEquals(BatteryOptimizingActivity.class.getName(), next.getComponent().getClassName());

        // The optimizing screen is built from the very intent the list screen started, so it gets
        // the selected apps; it has up to 15 s to stop them and start the result screen.
        BatteryOptimizingActivity optimizing = Robolectric.buildActivity(BatteryOptimizingActivity.class, next).setup().get();
        Intent result = nextStarted(optimizing, 15000);
        assertEquals(BatteryDetailADActivity.class.getName(), result.getComponent().getClassName());
        // Three listed apps less the one left unselected gives 2 stopped apps in the result's
        // count.
        assertEquals(2, result.getIntExtra("intent_param_appnum", 0));
    }

    @Test
    public void theResultFadesInTheAdOfItsContainer() {
        // Built with a bare intent carrying no extras, since only the ad container is checked.
        BatteryDetailADActivity result = Robolectric.buildActivity(BatteryDetailADActivity.class,
                new Intent(app, BatteryDetailADActivity.class)).setup().get();
        CommonAdContainerView container = result.findViewById(R.id.common_ad_container_view);
        // Waits up to 15 s until a view is added to the container's ad layout, after which the
        // container itself must be shown.
        waitFor(15000, () -> container.getLayoutAd().getChildCount() > 0);
        assertTrue(container.isShown());
    }

    @Test
    public void aRecentOptimizationGoesStraightToTheResult() {
        // Stores the current time as the last optimization, so the list screen must start the
        // result screen by itself, with no click and no list.
        PreferenceHelper.getInstance().putLong("battery_time", System.currentTimeMillis());
        BatteryScanAndListActivity activity = Robolectric.buildActivity(BatteryScanAndListActivity.class,
                new Intent(app, BatteryScanAndListActivity.class)).setup().get();
        Intent result = nextStarted(activity, 15000);
        assertEquals(BatteryDetailADActivity.class.getName(), result.getComponent().getClassName());
    }

    @Test
    public void theOptimizingAnimationGoesOnWhenItsScreenResumes() {
        // Built on the application context outside any activity, since only its animation is under
        // test.
        BatteryOptimizeAnimView anim = new BatteryOptimizeAnimView(app);
        View point = anim.findViewById(R.id.batteryPointView);
        // Start, pause and resume in a row: the test checks that resuming sets the pointer turning
        // again instead of leaving it stopped.
        anim.startAnimation();
        anim.pauseAnimation();
        anim.resumeAnimation();
        // Rotation is read after the resume and again after the main looper's clock moves 300 ms;
        // any difference, with zero tolerance, shows the animation runs.
        float rotation = point.getRotation();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNotEquals(rotation, point.getRotation(), 0f);
    }
}
