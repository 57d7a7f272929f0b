package com.cylerix.android.keepbooster.security;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.data.ThreatInfo;
import com.cylerix.android.keepbooster.notification.NotifTestSupport;
import com.cylerix.android.keepbooster.notification.ui.NotifySplashActivity;
import com.cylerix.android.keepbooster.scan.ThreatScanner;
import com.cylerix.android.keepbooster.service.KeepLiveService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Download scan job: the app's download finishes in the download manager, whose DOWNLOAD_COMPLETE broadcast
 * makes the app scan the downloaded file, store the threat and report it in a notification.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadScanJobTest {

    @Test
    public void completedDownloadWithAThreatIsReported() throws Exception {
        // a device's emulated storage, which the all-files-access check looks at
        ShadowEnvironment.addExternalDir("emulated/0");
        Application app = SecurityTestSupport.startMainProcess();
        // Granted so that the all-files-access check on the emulated storage passes.
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        File file = VirusScannerTest.write(new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "eicar.com"),
                VirusScannerTest.EICAR.getBytes(StandardCharsets.US_ASCII));
        DownloadManager downloads = app.getSystemService(DownloadManager.class);
        long id = downloads.enqueue(new DownloadManager.Request(Uri.parse("https://example.com/eicar.com"))
                .setDestinationUri(Uri.fromFile(file)));
        // The shadow download manager leaves requests pending. Marking this one successful is what
        // makes the download count as complete when the broadcast is received.
        shadowOf(shadowOf(downloads).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);

        // the keep-alive service registers the receiver for completed downloads
        Robolectric.buildService(KeepLiveService.class).create();
        // setPackage limits delivery to the app's own receivers. The extra names the request whose
        // file is scanned.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.getPackageName())
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // The scan runs off the main thread, so wait until a threat is stored.
        SecurityTestSupport.runUntil(() -> !ThreatScanner.INSTANCE.getVisibleThreats().isEmpty());
        List<ThreatInfo> threats = ThreatScanner.INSTANCE.getVisibleThreats();
        assertEquals(file.getPath(), threats.get(0).getFileFullPath());
        assertEquals("EICAR-Test-File", threats.get(0).getVirusName());

        // the report is the app's notification, whose button opens the threat's handling
        Intent opened = NotifTestSupport.tapNotification(app, 1103, R.id.tv_btn);
        assertEquals(NotifySplashActivity.class.getName(), opened.getComponent().getClassName());
        // The default 0 makes a missing extra fail rather than match.
        assertEquals(22, opened.getIntExtra("type", 0));
    }
}
