/*
 * Tests phone boost under Robolectric. Setup installs a user app, a system app and a stopped app,
 * builds AccelerateActivity and waits for its running-app list. It then measures and lays out the
 * RecyclerView so its rows exist. Tests tap a row and check the details intent, mark the app
 * stopped and resume to reach the result screen, and drop an uninstalled app on resume. Others
 * check the result screen's ad and the scan view's icon cycle after a pause.
 */
package com.cylerix.android.keepbooster.clean;

import static com.cylerix.android.keepbooster.clean.BoostTestSupport.install;
import static com.cylerix.android.keepbooster.clean.BoostTestSupport.nextStarted;
import static com.cylerix.android.keepbooster.clean.BoostTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.pelrivik.baseui.widget.CommonAdContainerView;
import com.cylerix.android.keepbooster.BoosterApplication;
import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.ui.accelerate.AccelerateActivity;
import com.cylerix.android.keepbooster.ui.accelerate.AccelerateDetailActivity;
import com.cylerix.android.keepbooster.ui.accelerate.AccelerateScanView;
import com.cylerix.android.keepbooster.util.AppInfoAccelerate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/**
 * Phone boost, as the home tile opens it: AccelerateActivity lists the running third-party apps, a
 * row opens the system's app details to stop it, and once every listed app is stopped the result
 * screen follows.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneBoostTest {

    private BoosterApplication app;
    /**
     * Kept so tests can pause and resume the screen, as coming back from the system's details
     * screen would.
     */
    private ActivityController<AccelerateActivity> controller;
    private RecyclerView list;

    @Before
    public void scanRunningApps() {
        app = BoostTestSupport.startApp();
        install("com.example.busy", 0);
        install("com.example.system", ApplicationInfo.FLAG_SYSTEM);
        install("com.example.stopped", ApplicationInfo.FLAG_STOPPED);
        controller = Robolectric.buildActivity(AccelerateActivity.class, new Intent(app, AccelerateActivity.class)).setup();
        list = controller.get().findViewById(R.id.recycler);
        // Waits up to 15 s for the header plus at least one app. The explicit measure and a 1000
        // by 2000 layout then create the view holders, since findViewHolderForAdapterPosition
        // finds only laid-out rows.
        waitFor(15000, () -> list.getAdapter().getItemCount() >= 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
    }

    @Test
    public void listsRunningUserAppsStopsThemAndShowsTheResult() {
        AccelerateActivity activity = controller.get();
        // The header and the one running user app; the system app and the stopped one are left out.
        assertEquals(2, list.getAdapter().getItemCount());
        // The total reads 1, the count of listed apps.
        assertEquals(app.getString(R.string.accelerate_boost_total, "1"),
                ((TextView) activity.findViewById(R.id.tv_total)).getText().toString());

        // Position 1 is the first app, right after the header.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        // The details intent carries the package as the scheme-specific part of its data uri.
        assertEquals("com.example.busy", details.getData().getSchemeSpecificPart());

        // The user stops the app in the system screen and comes back.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo("com.example.busy").applicationInfo.flags |=
                ApplicationInfo.FLAG_STOPPED;
        // Pausing and resuming stands for returning from the system screen; the screen then has up
        // to 10 s to start the result.
        controller.pause().resume();
        Intent result = nextStarted(activity, 10000);
        if (result == null) {
            // An interstitial showed (and was closed): on a device it covers the screen, which resumes once it closes.
            controller.pause().resume();
            result = nextStarted(activity, 5000);
        }
        assertEquals(AccelerateDetailActivity.class.getName(), result.getComponent().getClassName());
        // One app stopped, so the result's count is 1.
        assertEquals(1, result.getIntExtra("intent_param_amount_app", 0));
    }

    @Test
    public void theResultFadesInTheAdOfItsContainer() {
        AccelerateDetailActivity result = Robolectric.buildActivity(AccelerateDetailActivity.class,
                new Intent(app, AccelerateDetailActivity.class)).setup().get();
        CommonAdContainerView container = result.findViewById(R.id.common_ad_container_view);
        waitFor(15000, () -> container.getLayoutAd().getChildCount() > 0);
        assertTrue(container.isShown());
    }

    @Test
    public void anAppUninstalledFromItsDetailsLeavesTheList() {
        // After the tap the app is deleted while the screen is away. On resume the list keeps only
        // its header, so the count drops from 2 to 1.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(app.getPackageManager()).deletePackage("com.example.busy");
        controller.pause().resume();
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aScanStartedAfterAPauseCyclesTheAppIcons() {
        // The scan view becomes the screen's content so that it is attached to a window.
        AccelerateScanView scan = new AccelerateScanView(controller.get());
        controller.get().setContentView(scan);
        ArrayList<AppInfoAccelerate> apps = new ArrayList<>();
        // Two solid-colour icons, told apart by identity.
        for (int color : new int[] {0xFF0000FF, 0xFF00FF00}) {
            AppInfoAccelerate info = new AppInfoAccelerate();
            info.setIcon(new ColorDrawable(color));
            apps.add(info);
        }
        scan.setAppList(apps);
        // pauseScan comes before startScan; the scan must still move on to the second icon, which
        // is waited up to 5 s and compared by identity.
        scan.pauseScan();
        scan.startScan();
        ImageView icon = scan.findViewById(R.id.iv_switch_pic);
        waitFor(5000, () -> icon.getDrawable() == apps.get(1).getIcon());
        assertSame(apps.get(1).getIcon(), icon.getDrawable());
    }
}
