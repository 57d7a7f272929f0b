package com.cylerix.android.keepbooster.security;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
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
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Download scan job: the app's download finishes in the download manager, whose DOWNLOAD_COMPLETE broadcast
 * makes the app scan the downloaded file, store the threat and report it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadScanJobTest {

    @Test
    public void completedDownloadWithAThreatIsReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a device's emulated storage, which the all-files-access check looks at
        ShadowEnvironment.addExternalDir("emulated/0");
        SecurityTestSupport.startApp(app);
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        File file = VirusScannerTest.write(new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "eicar.com"),
                VirusScannerTest.EICAR.getBytes(StandardCharsets.US_ASCII));
        DownloadManager downloads = app.getSystemService(DownloadManager.class);
        long id = downloads.enqueue(new DownloadManager.Request(Uri.parse("https://example.com/eicar.com"))
                .setDestinationUri(Uri.fromFile(file)));
        shadowOf(shadowOf(downloads).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);

        // the keep-alive service registers the receiver for completed downloads
        Robolectric.buildService(KeepLiveService.class).create();
        // The notification goes through the native bridge MCLA, whose library this host lacks; in the
        // popup-first mode (the app's notification test screen switches it) the notice screen shows.
        NotificationUtils.enabled = true;
        try {
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.getPackageName())
                    .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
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
}
