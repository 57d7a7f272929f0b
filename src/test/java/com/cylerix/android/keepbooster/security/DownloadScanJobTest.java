package com.cylerix.android.keepbooster.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Environment;

import com.cylerix.android.keepbooster.data.ThreatInfo;
import com.cylerix.android.keepbooster.notification.ui.newui.NotifyVirusActivity;
import com.cylerix.android.keepbooster.scan.ThreatScanner;
import com.cylerix.android.keepbooster.notification.utils.NotificationUtils;
import com.cylerix.android.keepbooster.service.KeepLiveService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Download scan job: a DOWNLOAD_COMPLETE broadcast makes the app scan the downloaded file, store
 * the threat and report it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = DownloadScanJobTest.CompletedDownloads.class)
public class DownloadScanJobTest {

    /** The download provider's side: the finished download 42 lies at {@link #localFile}. */
    @Implements(DownloadManager.class)
    public static class CompletedDownloads {
        static String localFile;

        @Implementation
        protected Cursor query(DownloadManager.Query query) {
            MatrixCursor cursor = new MatrixCursor(new String[] {DownloadManager.COLUMN_ID,
                    DownloadManager.COLUMN_LOCAL_FILENAME, DownloadManager.COLUMN_STATUS});
            cursor.addRow(new Object[] {42L, localFile, DownloadManager.STATUS_SUCCESSFUL});
            return cursor;
        }
    }

    @Test
    public void completedDownloadWithAThreatIsReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a device's emulated storage, which the all-files-access check looks at
        ShadowEnvironment.addExternalDir("emulated/0");
        SecurityTestSupport.startApp(app);
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        File file = VirusScannerTest.write(new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "eicar.com"),
                VirusScannerTest.EICAR.getBytes(StandardCharsets.US_ASCII));
        CompletedDownloads.localFile = file.getPath();

        // the keep-alive service registers the receiver for completed downloads
        Robolectric.buildService(KeepLiveService.class).create();
        // The notification goes through the native bridge MCLA, whose library this host lacks; in the
        // popup-first mode (the app's notification test screen switches it) the notice screen shows.
        NotificationUtils.enabled = true;
        try {
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 42L));
            SecurityTestSupport.runUntil(() -> !ThreatScanner.INSTANCE.getVisibleThreats().isEmpty());
        } finally {
            NotificationUtils.enabled = false;
        }
        List<ThreatInfo> threats = ThreatScanner.INSTANCE.getVisibleThreats();
        assertEquals(file.getPath(), threats.get(0).getFileFullPath());
        assertEquals("EICAR-Test-File", threats.get(0).getVirusName());

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NotifyVirusActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Download_VirusFiles", started.getStringExtra("propertyId"));
    }

    @Test
    public void cleanDownloadIsNotReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SecurityTestSupport.startApp(app);
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        File file = VirusScannerTest.write(new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "notes.txt"),
                "plain text".getBytes(StandardCharsets.US_ASCII));
        CompletedDownloads.localFile = file.getPath();
        final boolean[] done = {false};
        ThreatScanner.INSTANCE.scanSingleFile(file.getPath(), null, null, results -> done[0] = results != null && results.isEmpty());
        SecurityTestSupport.runUntil(() -> done[0]);
        assertTrue(ThreatScanner.INSTANCE.getVisibleThreats().isEmpty());
    }
}
