package com.cylerix.android.keepbooster.security;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.cylerix.android.battery.BatteryModuleRule;
import com.cylerix.android.keepbooster.BoosterApplication;
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.utils.PreferenceHelper;
import com.tencent.mmkv.MMKV;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the app's start does for these jobs, and the input they are run on. */
final class SecurityTestSupport {
    private SecurityTestSupport() {
    }

    /**
     * Opens the stores as BoosterApplication does (PreferenceHelper init: MMKV and preferences). The
     * stores and the installed-app list keep their state in statics, which outlive one test's
     * application, so they are cleared first.
     */
    static void startApp(Application app) {
        // Cleared before init, so init runs on fresh instances rather than ones bound to an
        // earlier test's application.
        BatteryModuleRule.clearStatics(PreferenceHelper.class);
        BatteryModuleRule.clearStatics(MMKV.class);
        BatteryModuleRule.clearStatics(BaseApp.class);
        BatteryModuleRule.clearStatics(AppInstallReceiver.class);
        BaseApp.getInstance().init(app);
        PreferenceHelper.getInstance().init(app);
    }

    /**
     * The app's start in its main process: 2 s later its AppInstallTask registers AppInstallReceiver for the
     * package broadcasts and reads the installed apps. The receiver keeps its registration and app list in
     * statics, which outlive one test's application, so they are cleared first.
     */
    static Application startMainProcess() {
        BatteryModuleRule.clearStatics(AppInstallReceiver.class);
        BoosterApplication app = (BoosterApplication) RuntimeEnvironment.getApplication();
        // onCreate branches on the process name. The package name selects the main-process start,
        // which sets up the app list.
        BoosterApplication.Companion.setProcessCmdline(app.getPackageName());
        app.onCreate();
        // Covers the 2 s delay: each round of runUntil advances the main looper's clock by 200 ms.
        runUntil(() -> shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(wrapper -> wrapper.getBroadcastReceiver() instanceof AppInstallReceiver));
        return app;
    }

    /** Installs a package whose APK is the given file; the system tells the apps, as a device does. */
    static File installApp(Application app, String packageName, byte[] apk) throws IOException {
        // The APK bytes go under apps/ in the cache dir. sourceDir and publicSourceDir point
        // there, so a scan of the app reads exactly these bytes.
        File file = VirusScannerTest.write(new File(app.getCacheDir(), "apps/" + packageName + ".apk"), apk);
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.sourceDir = file.getPath();
        info.applicationInfo.publicSourceDir = file.getPath();
        info.applicationInfo.name = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        // The shadow package manager sends no broadcast itself. This intent does it, with the
        // package: data URI a device uses.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
        return file;
    }

    /** Waits until the app's list of installed apps holds the packages. */
    static void waitForAppList(String... packages) {
        runUntil(() -> {
            java.util.List<com.cylerix.android.keepbooster.data.model.AppInfo> list = AppInstallReceiver.Companion.getAppInfoList();
            // The list is null until the receiver has read the installed apps, so keep waiting.
            if (list == null) return false;
            int found = 0;
            for (com.cylerix.android.keepbooster.data.model.AppInfo info : list) {
                // Each match counts once per requested name, so callers pass distinct package
                // names.
                for (String p : packages) if (p.equals(info.getPackageName())) found++;
            }
            return found == packages.length;
        });
    }

    /** Lets background work and the main looper (with its clock) run until the condition holds. */
    static void runUntil(BooleanSupplier condition) {
        // Up to 600 rounds: 12 s of real sleep and 120 s of looper time (600 × 200 ms).
        for (int i = 0; i < 600; i++) {
            // Checked before any idling, so a condition that already holds returns at once.
            if (condition.getAsBoolean()) return;
            try {
                // The sleep gives background threads real time. idleFor then runs what they posted
                // to the main looper, along with delayed tasks that fall due.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        throw new AssertionError("condition not reached");
    }
}
