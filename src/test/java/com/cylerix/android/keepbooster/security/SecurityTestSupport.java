package com.cylerix.android.keepbooster.security;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.cylerix.android.battery.BatteryModuleRule;
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.utils.PreferenceHelper;
import com.tencent.mmkv.MMKV;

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
        BatteryModuleRule.clearStatics(PreferenceHelper.class);
        BatteryModuleRule.clearStatics(MMKV.class);
        BatteryModuleRule.clearStatics(BaseApp.class);
        BatteryModuleRule.clearStatics(AppInstallReceiver.class);
        BaseApp.getInstance().init(app);
        PreferenceHelper.getInstance().init(app);
    }

    /** Installs a package whose APK is the given file, then lets AppInstallReceiver load the app list. */
    static File installApp(Application app, String packageName, byte[] apk) throws IOException {
        File file = VirusScannerTest.write(new File(app.getCacheDir(), "apps/" + packageName + ".apk"), apk);
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.sourceDir = file.getPath();
        info.applicationInfo.publicSourceDir = file.getPath();
        info.applicationInfo.name = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        return file;
    }

    static void loadAppList(Application app, String... packages) {
        AppInstallReceiver.getInstalledAppInfoForRegister(app);
        runUntil(() -> {
            java.util.List<com.cylerix.android.keepbooster.data.model.AppInfo> list = AppInstallReceiver.Companion.getAppInfoList();
            if (list == null) return false;
            int found = 0;
            for (com.cylerix.android.keepbooster.data.model.AppInfo info : list) {
                for (String p : packages) if (p.equals(info.getPackageName())) found++;
            }
            return found == packages.length;
        });
    }

    /** Lets background work and the main looper (with its clock) run until the condition holds. */
    static void runUntil(BooleanSupplier condition) {
        for (int i = 0; i < 600; i++) {
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        throw new AssertionError("condition not reached");
    }
}
