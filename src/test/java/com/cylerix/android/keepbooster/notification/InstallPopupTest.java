package com.cylerix.android.keepbooster.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Looper;

import com.cylerix.android.keepbooster.BoosterApplication;
import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.notification.receiver.PackageMonitor;
import com.cylerix.android.keepbooster.notification.service.InstallService;
import com.cylerix.android.keepbooster.notification.service.UnInstallService;
import com.cylerix.android.keepbooster.notification.ui.NotifySplashActivity;
import com.cylerix.android.keepbooster.notification.utils.NotificationUtils;
import com.cylerix.android.keepbooster.service.KeepLiveService;
import com.pelrivik.android.base.BaseApplication;
import com.pelrivik.android.base.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Install popup and new-app scan: an added package reaches BoosterApplication's package listener, which starts
 * InstallService through KeepLiveService; the new app is scanned and, clean, gets the install popup. A removed
 * package gets the uninstall (leftovers) popup. Each is posted as a notification, whose tap opens the clean it offers.
 * PackageMonitor is a process-wide singleton built for the first application that asked for it, so its
 * LauncherApps callback may belong to an earlier test's application: the events are handed to the monitor
 * through its own notifyPackageAdded / notifyPackageRemoved, the calls that callback makes.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallPopupTest {

    private BoosterApplication app;

    @Before
    public void startMainProcess() {
        // Each test starts the main process again. The steps below set statics and preferences
        // that outlive the application.
        app = NotifTestSupport.startMainProcess();
        // The user is in another app (the store), the phone upright; the popups are posted as notifications (the app's default).
        BaseApplication.setInBackground(true);
        BoosterApplication.Companion.setScreenOrientation(Configuration.ORIENTATION_PORTRAIT);
        NotificationUtils.enabled = false;
        // The preference store outlives a test's application: the reminder is on, as on a new install.
        PreferenceHelper.getInstance().putBoolean("clean_switch", true);
        PreferenceHelper.getInstance().putLong("last_check_push_time", 0L);
        shadowOf(app).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    @Test
    public void addedAppIsScannedAndGetsTheInstallPopup() throws Exception {
        // This is a minimal APK: a zip with one classes.dex that starts with the dex header and
        // then plain text, so the scan finds nothing in it.
        File apk = new File(app.getCacheDir(), "newapp.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write("dex\n035\0plain".getBytes("US-ASCII"));
            zip.closeEntry();
        }
        // The package manager's record points sourceDir at that file, which is where the scan
        // reads the app.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.newapp";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.publicSourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);

        PackageMonitor.getInstance().notifyPackageAdded("com.example.newapp", null);
        Intent install = forwarded(InstallService.class);
        assertEquals("com.example.newapp", ((PackageInfo) install.getParcelableExtra("install_pkg_info")).packageName);
        // startCommand(0, 1) means no flags and start id 1.
        Robolectric.buildService(InstallService.class, install).create().startCommand(0, 1);

        Intent popup = null;
        // The scan finishes later. The loop alternately sleeps 20 ms and advances the main looper
        // 100 ms until notification 1101 appears or 30 seconds pass.
        for (long end = System.currentTimeMillis() + 30_000; popup == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1101) != null) {
                popup = NotifTestSupport.tapNotification(app, 1101, R.id.tv_clean);
            }
        }
        assertNotNull("no install popup", popup);
        assertEquals(NotifySplashActivity.class.getName(), popup.getComponent().getClassName());
        assertEquals(9, popup.getIntExtra("type", 0)); // the install's clean
    }

    @Test
    public void removedAppGetsTheUninstallPopup() throws Exception {
        PackageMonitor.getInstance().notifyPackageRemoved("com.example.oldapp", null);
        Intent uninstall = forwarded(UnInstallService.class);
        Robolectric.buildService(UnInstallService.class, uninstall).create().startCommand(0, 1);

        // Unlike the install, the uninstall popup is expected without waiting.
        Intent popup = NotifTestSupport.tapNotification(app, 1101, R.id.tv_button);
        assertNotNull("no uninstall popup", popup);
        assertEquals(NotifySplashActivity.class.getName(), popup.getComponent().getClassName());
        assertEquals(12, popup.getIntExtra("type", 0)); // the leftovers' clean
    }

    /**
     * The service start that BoosterApplication routes through KeepLiveService, as KeepLiveService forwards it.
     * (Applications of earlier tests may have added their listeners to the monitor too: their starts are skipped.)
     */
    private Intent forwarded(Class<?> target) {
        // Each queued start is read once. A routed start for the target is handed to
        // KeepLiveService, which queues the direct start that a later pass returns. Every other
        // start is skipped.
        for (Intent started = shadowOf(app).getNextStartedService(); started != null;
             started = shadowOf(app).getNextStartedService()) {
            // A routed start carries the real intent under extra_target_intent.
            Intent wrapped = started.getParcelableExtra("extra_target_intent");
            if (wrapped != null && target.getName().equals(wrapped.getComponent().getClassName())) {
                Robolectric.buildService(KeepLiveService.class, started).get().onStartCommand(started, 0, 1);
            } else if (target.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        // This is reached when the queue empties without a start of the target.
        throw new AssertionError("no routed start of " + target.getSimpleName());
    }
}
