package com.cylerix.android.keepbooster.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.cylerix.android.keepbooster.notification.receiver.PackageListener;
import com.cylerix.android.keepbooster.notification.receiver.PackageMonitor;
import com.pelrivik.android.base.BaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The install/uninstall events that BoosterApplication listens to: an added and a removed package reach the listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PackageEventsTest {

    @Test
    public void addedAndRemovedPackagesReachTheListener() {
        Application app = RuntimeEnvironment.getApplication();
        BaseApp.getInstance().init(app);
        List<String> events = new ArrayList<>();
        PackageMonitor.getInstance().addListener(new PackageListener() {
            @Override
            public void onPackageAdded(String packageName, PackageInfo info) {
                events.add("added " + packageName + " " + info.packageName);
            }

            @Override
            public void onPackageRemoved(String packageName, PackageInfo info) {
                events.add("removed " + packageName);
            }

            @Override
            public void onPackageChanged(String packageName, PackageInfo info) {
                events.add("changed " + packageName);
            }
        }, null);

        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.newapp";
        shadowOf(app.getPackageManager()).installPackage(installed);

        LauncherApps launcherApps = (LauncherApps) app.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        shadowOf(launcherApps).notifyPackageAdded("com.example.newapp");
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(launcherApps).notifyPackageRemoved("com.example.newapp");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, events.size());
        assertEquals("added com.example.newapp com.example.newapp", events.get(0));
        assertEquals("removed com.example.newapp", events.get(1));
    }
}
