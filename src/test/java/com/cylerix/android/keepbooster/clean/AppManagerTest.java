/*
 * Tests the app manager screen in Robolectric, with app sizes served by ShadowStorageStatsByUid.
 * setUp starts the app on empty storage and copies a build output file to Download/app.apk, which
 * is the only APK the APK tab can find. The app-list tests install fake packages through install,
 * which registers each one with the shadow package manager, announces it to AppInstallReceiver,
 * and records its usage stats. Lists load in the background, so each test polls with waitFor for
 * up to 20 seconds. The row and idle helpers run pending main-thread work before views are read.
 */
package com.cylerix.android.keepbooster.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.cylerix.android.keepbooster.clean.BoostTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cylerix.android.keepbooster.BoosterApplication;
import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver;
import com.cylerix.android.keepbooster.ui.appmanage.ApkManageFragment;
import com.cylerix.android.keepbooster.ui.appmanage.AppManageActivity;
import com.pelrivik.android.base.common.BaseConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * App manager: AppManageActivity lists the installed apps with their sizes and its uninstall button
 * sends the system's delete intent for the selected one; opened on its APK tab it lists the APK
 * files found on storage, and its delete button deletes the selected ones.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowStorageStatsByUid.class)
public class AppManagerTest {

    private static final String PKG = "com.example.bulky";
    private static final String OLD_PKG = "com.example.older";
    /**
     * Only this uid gets a storage size. OLD_PKG is installed with UID + 1.
     */
    private static final int UID = 10123;

    private File apk;

    @Before
    public void setUp() throws Exception {
        BoostTestSupport.startAppOnEmptyStorage();
        // aapt's resource package of the build is an APK without code.
        apk = new File(BaseConstants.STORAGE_ROOT, "Download/app.apk");
        // On empty storage Download may not exist, and Files.copy fails if the parent folder is
        // missing. REPLACE_EXISTING keeps a second run from failing on the file left by an earlier
        // one.
        apk.getParentFile().mkdirs();
        Files.copy(new File("target/aapt/resources.ap_").toPath(), apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    @Test
    public void apkTabListsApkFilesAndDeletesTheSelected() {
        // The TAG_IS_GO_APK extra opens the activity on its APK tab.
        AppManageActivity activity = Robolectric.buildActivity(AppManageActivity.class,
                new Intent().putExtra("TAG_IS_GO_APK", true)).setup().get();
        View page = apkPage(activity).getView();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        waitFor(20000, () -> list.getAdapter().getItemCount() > 0);
        // Idling lets the list lay out its rows, so findViewByPosition(0) returns a view rather
        // than null.
        idle();

        // The group row: its name counts one APK, its size is the file's; its check selects it.
        View group = list.getLayoutManager().findViewByPosition(0);
        assertTrue(((TextView) group.findViewById(R.id.tvTypeName)).getText().toString().contains("1"));
        // The delete button is expected to be enabled only after this selection.
        group.findViewById(R.id.chooseAll).performClick();
        View delete = page.findViewById(R.id.btn_delete);
        assertTrue(delete.isEnabled());
        delete.performClick();
        // Deletion runs in the background. The test waits first for the file to go, then for the
        // list to drop its group.
        waitFor(20000, () -> !apk.exists());
        assertFalse(apk.exists());
        waitFor(20000, () -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void appsTabListsInstalledAppsByLastUseAndUninstallSendsTheDeleteIntent() {
        Context app = RuntimeEnvironment.getApplication();
        // The user gave usage access; the device keeps usage stats and has one storage volume.
        BoostTestSupport.giveUsageAccessOnOneVolume(app);
        long now = System.currentTimeMillis();
        // OLD_PKG was last used 3,600,000 ms (one hour) before PKG, so sorting by last use puts
        // PKG first.
        install(app, OLD_PKG, UID + 1, now - 3_600_000L);
        install(app, PKG, UID, now);
        // 3L << 20 is 3,145,728 bytes, which the row shows as "3.00MB" once spaces are removed.
        ShadowStorageStatsByUid.put(UID, 3L << 20, 0);

        AppManageActivity activity = Robolectric.buildActivity(AppManageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.view_pager).findViewById(R.id.recycler_view);
        waitFor(20000, () -> row(list, PKG) != null);
        // The app used last comes first (the list is sorted by last use); its row shows its size.
        List<String> order = new ArrayList<>();
        for (Object info : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            order.add(((com.cylerix.android.keepbooster.data.model.AppInfo) info).getPackageName());
        }
        // PKG must be present and come before OLD_PKG. The message prints the whole order when
        // this fails.
        assertTrue(order.toString(), order.indexOf(PKG) >= 0 && order.indexOf(PKG) < order.indexOf(OLD_PKG));
        View row = row(list, PKG);
        assertEquals("3.00MB", ((TextView) row.findViewById(R.id.tv_size)).getText().toString().replace(" ", ""));

        // Tapping the row selects the app, which is what enables the uninstall button.
        row.performClick();
        View uninstall = activity.findViewById(R.id.btn_uninstall);
        assertTrue(uninstall.isEnabled());
        uninstall.performClick();
        // Robolectric records the started intent instead of launching it. The test expects
        // ACTION_DELETE with the data "package:com.example.bulky".
        Intent delete = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:" + PKG, delete.getDataString());
    }

    @Test
    public void appInstalledWhileTheListIsEmptyIsCounted() {
        Context app = RuntimeEnvironment.getApplication();
        BoostTestSupport.giveUsageAccessOnOneVolume(app);
        // The receiver keeps the apps of this JVM's other tests; they are uninstalled.
        for (String pkg : new String[] {PKG, OLD_PKG}) {
            // The removal broadcasts use the same "package:" data form that install uses for
            // adding.
            new AppInstallReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + pkg)));
        }
        // The usage stats hold only this app's own use.
        long now = System.currentTimeMillis();
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(app.getPackageName())
                        .setFirstTimeStamp(now - 60_000L).setLastTimeStamp(now).setLastTimeUsed(now).build());
        AppManageActivity activity = Robolectric.buildActivity(AppManageActivity.class).setup().get();
        View page = activity.findViewById(R.id.view_pager);
        TextView count = page.findViewById(R.id.tv_count);
        // The empty list has loaded.
        waitFor(20000, () -> count.getText().length() > 0);

        // The package is installed after the empty list has shown its count. The count must then
        // go from empty to one without reopening the screen.
        install(app, PKG, UID, now);
        waitFor(20000, () -> row(page.findViewById(R.id.recycler_view), PKG) != null);
        // The expected text is the app's own format string filled with "1", so the check does not
        // depend on the wording in any locale.
        assertEquals(app.getString(R.string.AppManagement_4, "1"), count.getText().toString());
    }

    /** Installs a package, tells the app through the receiver it registers, and records its last use. */
    private static void install(Context app, String pkg, int uid, long lastUsed) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.uid = uid;
        shadowOf(app.getPackageManager()).installPackage(info);
        // The receiver is called directly with the ACTION_PACKAGE_ADDED intent, with no broadcast
        // sent.
        new AppInstallReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
        ShadowUsageStatsManager usage = shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE));
        // Stats go into both the daily and the yearly interval, so a query over either finds the
        // use. Each entry spans the minute before lastUsed.
        for (int interval : new int[] {UsageStatsManager.INTERVAL_DAILY, UsageStatsManager.INTERVAL_YEARLY}) {
            usage.addUsageStats(interval, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(pkg)
                    .setFirstTimeStamp(lastUsed - 60_000L).setLastTimeStamp(lastUsed).setLastTimeUsed(lastUsed).build());
        }
    }

    /** The app's row, once the list shows it. */
    private static View row(RecyclerView list, String pkg) {
        // Pending layout runs first. Only attached children are scanned, so a row that is not on
        // screen gives null and waitFor keeps polling.
        idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            // contentEquals compares the CharSequence directly, without converting the text to a
            // String.
            if (name != null && pkg.contentEquals(name.getText())) return list.getChildAt(i);
        }
        return null;
    }

    private static ApkManageFragment apkPage(AppManageActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ApkManageFragment) return (ApkManageFragment) f;
        }
        // The test fails outright if no ApkManageFragment is attached.
        throw new AssertionError("no APK page");
    }

    private static void idle() {
        // Advancing the clock by 100 ms also runs messages posted with a delay of up to that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
