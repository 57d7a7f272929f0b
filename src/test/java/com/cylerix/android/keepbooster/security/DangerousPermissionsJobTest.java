/*
 * Installs three packages in the shadow package manager, starts the app's main process and waits
 * until its installed-app list holds them. It then builds the permissions screen and reads the
 * count each PermissionItemView row shows. The rows fill after setup, so the test polls until the
 * container has children before reading them.
 */
package com.cylerix.android.keepbooster.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.ui.permission.DangerousPermissionsActivity;
import com.cylerix.android.keepbooster.widget.PermissionItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Permission manager job: the sensitive-permissions screen lists, per permission group, the apps
 * that the package manager reports as requesting it.
 */
@RunWith(RobolectricTestRunner.class)
public class DangerousPermissionsJobTest {

    /**
     * Registers a package with only its names and a requested-permission list, and no source
     * directory, unlike SecurityTestSupport.installApp.
     */
    private static void install(Application app, String packageName, String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.requestedPermissions = permissions;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.name = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void appsAreGroupedByTheDangerousPermissionsTheyRequest() {
        Application app = RuntimeEnvironment.getApplication();
        // One package spans two groups, so contacts and location each count it once.
        install(app, "com.example.contacts", "android.permission.READ_CONTACTS", "android.permission.ACCESS_FINE_LOCATION");
        install(app, "com.example.sms", "android.permission.READ_SMS");
        // This package requests only INTERNET, so it must leave the contacts, location and sms
        // counts at 1.
        install(app, "com.example.quiet", "android.permission.INTERNET");
        SecurityTestSupport.startMainProcess();
        SecurityTestSupport.waitForAppList("com.example.contacts", "com.example.sms", "com.example.quiet");

        DangerousPermissionsActivity activity = Robolectric.buildActivity(DangerousPermissionsActivity.class).setup().get();
        SecurityTestSupport.runUntil(() -> {
            ViewGroup rows = activity.findViewById(R.id.vgContainer);
            return rows != null && rows.getChildCount() > 0;
        });
        ViewGroup rows = activity.findViewById(R.id.vgContainer);
        // -1 marks a group with no row, which then fails its assertEquals.
        int contacts = -1, location = -1, sms = -1;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Children that are not PermissionItemView are skipped.
            if (!(rows.getChildAt(i) instanceof PermissionItemView)) continue;
            PermissionItemView row = (PermissionItemView) rows.getChildAt(i);
            // modes as PermissionListFragment lays them out: 0 contacts, 1 location, 3 sms
            if (row.getMode() == 0) contacts = row.getCount();
            if (row.getMode() == 1) location = row.getCount();
            if (row.getMode() == 3) sms = row.getCount();
        }
        assertEquals(1, contacts);
        assertEquals(1, location);
        assertEquals(1, sms);
        // At least the three checked rows are present; rows of other modes are not counted here.
        assertTrue(rows.getChildCount() >= 3);
    }
}
