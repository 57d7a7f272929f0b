/*
 * setUp starts the main process, installs two packages built as zip archives, one carrying the
 * EICAR test string, and waits until both reach the app list. scan() builds SecurityActivity and
 * runs the looper until either the threat list or the safe view exists. The main test then walks
 * the flow: scan, ignore the row, scan again, and restore from the ignore list screen. The line
 * test replaces postDelayed to see whether a stopped animation schedules another frame.
 */
package com.cylerix.android.keepbooster.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.skyunion.baseui.widget.SquareLine;
import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.data.Security;
import com.cylerix.android.keepbooster.data.ThreatInfo;
import com.cylerix.android.keepbooster.scan.ThreatScanner;
import com.cylerix.android.keepbooster.ui.security.SecurityActivity;
import com.cylerix.android.keepbooster.ui.security.SecurityIgnoreListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Virus scan job: apps installed after the app's start reach its app list through the package receiver that the
 * start registers; the security screen scans the installed apps against the shipped signatures,
 * lists the infected one, and an ignored risk stays out of the next scan and shows in the ignore list.
 */
@RunWith(RobolectricTestRunner.class)
public class VirusScanJobTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = SecurityTestSupport.startMainProcess();
        // The EICAR string is turned into bytes as US-ASCII, byte for byte.
        byte[] eicar = VirusScannerTest.EICAR.getBytes(StandardCharsets.US_ASCII);
        SecurityTestSupport.installApp(app, "com.example.infected", VirusScannerTest.zip(true, "assets/payload.bin", eicar));
        SecurityTestSupport.installApp(app, "com.example.clean", VirusScannerTest.zip(true, "assets/a.txt", "hello".getBytes()));
        // Blocks until the package receiver has delivered both installs; a scan run earlier would
        // not see them.
        SecurityTestSupport.waitForAppList("com.example.infected", "com.example.clean");
    }

    private SecurityActivity scan() {
        SecurityActivity activity = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        // Either view ends the wait: recyclerview appears when threats were found, sc_security_ok
        // when none were.
        SecurityTestSupport.runUntil(() -> activity.findViewById(R.id.recyclerview) != null
                || activity.findViewById(R.id.sc_security_ok) != null);
        // One more idle runs main-thread work queued once the result view appeared, such as
        // adapter and count updates.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void scanListsTheInfectedAppAndIgnoredRiskStaysOut() {
        SecurityActivity activity = scan();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        assertNotNull(list);
        // Of the two installed packages only the infected one is listed.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_count)).getText().toString());
        List<ThreatInfo> stored = ThreatScanner.INSTANCE.getVisibleThreats();
        assertEquals(1, stored.size());
        assertEquals("com.example.infected", stored.get(0).getPackageName());
        assertEquals("EICAR-Test-File", stored.get(0).getVirusName());

        // "ignore" on the row
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        row.findViewById(R.id.tv_ignore).performClick();
        // Ignoring removes the row from the adapter at once and moves the threat to the ignored
        // list.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(1, ThreatScanner.INSTANCE.getIgnoredThreats().size());

        // the next scan leaves the ignored app out: the safe result shows
        SecurityActivity second = scan();
        // The only risk is ignored, so the second scan shows the safe view instead of a list.
        assertNull(second.findViewById(R.id.recyclerview));
        assertNotNull(second.findViewById(R.id.sc_security_ok));

        // the ignore list screen shows it; restore puts it back into the results
        SecurityIgnoreListActivity ignoreList = Robolectric.buildActivity(SecurityIgnoreListActivity.class).setup().get();
        RecyclerView ignored = ignoreList.findViewById(R.id.empty_recycler_view);
        // The ignore list screen reads the ignored threats, here the one from the first scan.
        assertEquals(1, ignored.getAdapter().getItemCount());
        ignored.measure(0, 0);
        ignored.layout(0, 0, 1080, 1920);
        // The ignore list needs the same measure and layout as above before its row can be
        // clicked.
        ignored.getChildAt(0).findViewById(R.id.tv_restore).performClick();
        assertEquals(0, ignored.getAdapter().getItemCount());
        assertEquals(0, ThreatScanner.INSTANCE.getIgnoredThreats().size());
        assertEquals(1, ThreatScanner.INSTANCE.getVisibleThreats().size());
    }

    @Test
    public void scanLineStaysStillOnceStopped() {
        // Collects the frames the line schedules instead of posting them, so the test decides when
        // each one runs.
        List<Runnable> later = new ArrayList<>();
        SquareLine line = new SquareLine(app) {
            @Override
            public boolean postDelayed(Runnable action, long delayMillis) {
                return later.add(action);
            }
        };
        // Drawing schedules the next sweep; later.get(0) below needs that one entry.
        line.draw(new Canvas(Bitmap.createBitmap(90, 6, Bitmap.Config.ARGB_8888)));
        line.stopAnimation();
        // one sweep later
        later.get(0).run();
        // Running the scheduled frame after stopAnimation must not schedule another, so the list
        // still holds just that one.
        assertEquals(1, later.size());
    }
}
