/*
 * Checks the static ThreatScanner store with two real one-byte files in the cache directory,
 * written fresh before each test. Tests save scan results first, then ignore, restore or delete
 * entries, and read back the visible and ignored lists. A result is visible only while it is
 * stored, not ignored, and its file still exists. The last test sends the banner receiver its
 * cancel action directly, with no broadcast.
 */
package com.cylerix.android.keepbooster.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.cylerix.android.keepbooster.data.ThreatInfo;
import com.cylerix.android.keepbooster.kaspersky.AppVirusNoticeActivity;
import com.cylerix.android.keepbooster.receiver.BannerNotificationReceiver;
import com.cylerix.android.keepbooster.scan.ThreatScanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** The rules of the stored scan results and the ignore list that the scan screens rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThreatListRulesTest {
    private Application app;
    private File fileA;
    private File fileB;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SecurityTestSupport.startApp(app);
        // The files get different contents and names so they are two separate paths. Keeping them
        // in the cache directory lets the tests check that a delete really removed the file.
        fileA = VirusScannerTest.write(new File(app.getCacheDir(), "a.bin"), new byte[] {1});
        fileB = VirusScannerTest.write(new File(app.getCacheDir(), "b.bin"), new byte[] {2});
    }

    /**
     * Builds a new ThreatInfo on every call. The tests depend on two such objects for the same
     * path counting as one entry.
     */
    private ThreatInfo file(File f) {
        return new ThreatInfo(null, null, f.getPath(), "EICAR-Test-File");
    }

    @Test
    public void resultsAreStoredOncePerPathNewestFirst() {
        ThreatScanner.saveScanResults(new ArrayList<>(Arrays.asList(file(fileA))), false);
        // fileA is reported a second time: it stays stored once, and fileB, the newer result,
        // comes first.
        ThreatScanner.saveScanResults(new ArrayList<>(Arrays.asList(file(fileB), file(fileA))), false);
        ArrayList<ThreatInfo> visible = ThreatScanner.INSTANCE.getVisibleThreats();
        assertEquals(2, visible.size());
        assertEquals(fileB.getPath(), visible.get(0).getFileFullPath());
        // an empty list changes nothing, even when asked to replace
        ThreatScanner.saveScanResults(new ArrayList<>(), true);
        assertEquals(2, ThreatScanner.INSTANCE.getVisibleThreats().size());
    }

    @Test
    public void ignoredAndVanishedThreatsAreNotVisible() {
        ThreatScanner.saveScanResults(new ArrayList<>(Arrays.asList(file(fileA), file(fileB))), false);
        ThreatScanner.addToIgnoreList(file(fileA));
        // Ignoring the same path twice still leaves a single ignored entry.
        ThreatScanner.addToIgnoreList(file(fileA));
        assertEquals(1, ThreatScanner.INSTANCE.getIgnoredThreats().size());
        assertEquals(1, ThreatScanner.INSTANCE.getVisibleThreats().size());
        assertEquals(fileB.getPath(), ThreatScanner.INSTANCE.getVisibleThreats().get(0).getFileFullPath());

        // Deleting B removes the file on disk. With A ignored and B gone, nothing is left to show.
        assertTrue(ThreatScanner.deleteThreatFile(file(fileB)));
        assertFalse(fileB.exists());
        assertTrue(ThreatScanner.INSTANCE.getVisibleThreats().isEmpty());

        // A is still among the stored results, so taking it off the ignore list makes it visible
        // again.
        ThreatScanner.removeFromIgnoreList(file(fileA));
        assertTrue(ThreatScanner.INSTANCE.getIgnoredThreats().isEmpty());
        assertEquals(1, ThreatScanner.INSTANCE.getVisibleThreats().size());
    }

    /** The banner notification's delete of a reported threat file deletes it and drops it from the results. */
    @Test
    public void bannerDeleteOfAReportedThreatDeletesTheFile() {
        // The threat must already be among the results for the receiver's delete to drop it.
        ThreatScanner.saveScanResults(new ArrayList<>(Arrays.asList(file(fileA))), false);
        // onReceive is called directly with the cancel action and the threat as the
        // "extra_threat_info" extra.
        new BannerNotificationReceiver().onReceive(app, new Intent(AppVirusNoticeActivity.ACTION_VIRUS_REPORT_CANCEL)
                .putExtra("extra_threat_info", file(fileA)));
        assertFalse(fileA.exists());
        assertTrue(ThreatScanner.INSTANCE.getVisibleThreats().isEmpty());
    }
}
