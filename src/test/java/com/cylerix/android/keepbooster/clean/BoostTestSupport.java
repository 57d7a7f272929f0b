package com.cylerix.android.keepbooster.clean;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.os.UserHandle;
import android.os.storage.StorageManager;

import com.cylerix.android.keepbooster.BoosterApplication;
import com.cylerix.android.keepbooster.data.model.AppInfo;
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver;
import com.pelrivik.android.base.common.BaseConstants;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The app's start (as StartTest does it), its storage and usage access, and the input of the clean jobs. */
final class BoostTestSupport {
    private BoostTestSupport() {
    }

    /** Names the process as Android names the main one and runs the application's start there. */
    static BoosterApplication startApp() {
        // Added before the start, so the start already sees external storage.
        ShadowEnvironment.addExternalDir("emulated/0");
        BoosterApplication app = (BoosterApplication) RuntimeEnvironment.getApplication();
        // Robolectric has already run onCreate once; this second run happens with the main
        // process's name set.
        BoosterApplication.Companion.setProcessCmdline(app.getPackageName());
        app.onCreate();
        return app;
    }

    /** The app's start with storage access, on a storage root emptied of the files that other tests left. */
    static BoosterApplication startAppOnEmptyStorage() {
        // Granted before the start, so the start runs with storage access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BoosterApplication app = startApp();
        // Empties the root but keeps the root directory itself.
        clear(new File(BaseConstants.STORAGE_ROOT));
        return app;
    }

    private static void clear(File dir) {
        File[] files = dir.listFiles();
        // listFiles gives null for a plain file or a missing directory, which ends the recursion.
        if (files == null) return;
        for (File f : files) {
            // Children are cleared first, so the directory is empty when it is deleted. Failed
            // deletes are ignored.
            clear(f);
            f.delete();
        }
    }

    /** The user has given usage access (its stats are the test's own), and the device has one storage volume. */
    static void giveUsageAccessOnOneVolume(Context app) {
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf((StorageManager) app.getSystemService(Context.STORAGE_SERVICE)).addStorageVolume(
                new StorageVolumeBuilder("primary", new File(BaseConstants.STORAGE_ROOT), "Internal", UserHandle.of(0), "mounted").build());
    }

    /**
     * The app's start reads the installed apps into AppInstallReceiver (2.5 s after it, on the JVM's
     * clock). The receiver keeps them and its registration in statics, which outlive one test's
     * application; it has no call to forget them, so they are cleared here.
     */
    static BoosterApplication startAppWithItsAppList(int apps) throws Exception {
        Field registered = AppInstallReceiver.class.getDeclaredField("registered");
        registered.setAccessible(true);
        // With the flag false, the next start registers the receiver again and reads the apps
        // again.
        registered.setBoolean(null, false);
        Field map = AppInstallReceiver.class.getDeclaredField("appInfoMap");
        map.setAccessible(true);
        ((Map<?, ?>) map.get(null)).clear();
        BoosterApplication app = startApp();
        // At least that many, so apps that another test installed do not block the wait.
        waitFor(10000, () -> {
            List<AppInfo> list = AppInstallReceiver.Companion.getAppInfoList();
            return list != null && list.size() >= apps;
        });
        return app;
    }

    /**
     * Flags 0 make a user app, FLAG_SYSTEM a system one. Install before the start, because the
     * start reads the list.
     */
    static void install(String pkg, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.flags = flags;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Lets the main looper's clock and the JVM's run until done holds: the jobs scan on IO threads,
     * paced in real time, and report on the main thread. A full-screen ad that shows is closed, as a
     * user does.
     */
    static void waitFor(long timeoutMs, BooleanSupplier done) {
        long end = System.currentTimeMillis() + timeoutMs;
        // Checks done first, so no time passes when it already holds. On timeout it just returns;
        // the caller's assertions fail.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Dialog ad = ShadowDialog.getLatestDialog();
            // Only a plain Dialog is cancelled. Dialogs of subclasses stay open.
            if (ad != null && ad.isShowing() && ad.getClass() == Dialog.class) {
                ad.cancel();
            }
            try {
                // Gives the IO threads real time to run.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Returns early without restoring the interrupt flag.
                return;
            }
        }
    }

    /** The next activity that the given one started, waiting up to timeoutMs for it. */
    static Intent nextStarted(Activity activity, long timeoutMs) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so it is kept in the array inside
        // the condition.
        waitFor(timeoutMs, () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
