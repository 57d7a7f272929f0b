/*
 * Exercises junk clean under Robolectric on an empty emulated storage, with the storage stats
 * shadow installed. Setup writes an 8192-byte thumbnail and copies the build's resource package in
 * as an APK. scan() builds the list screen and waits for its scan and result, and group() picks a
 * scanned group by its type code. The tests walk the clean from list to deletion to result text,
 * and cover a group's checkbox and TrashCleanManager's bookkeeping for several cache files of one
 * app. They also cover the white list and three ways of reading app cache: storage stats by uid,
 * the legacy package size scan, and stats summed over volumes.
 */
package com.cylerix.android.keepbooster.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.cylerix.android.keepbooster.clean.BoostTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.os.Looper;
import android.os.Process;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.pelrivik.baseui.widget.CommonAdContainerView;
import com.cylerix.android.keepbooster.BoosterApplication;
import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.ui.MediaTestSupport;
import com.cylerix.android.keepbooster.data.local.helper.TrashWhiteListInfoDaoHelper;
import com.cylerix.android.keepbooster.data.model.AppCache;
import com.cylerix.android.keepbooster.data.model.GlobalTrash;
import com.cylerix.android.keepbooster.data.model.TrashChild;
import com.cylerix.android.keepbooster.data.model.TrashFile;
import com.cylerix.android.keepbooster.data.model.TrashGroup;
import com.cylerix.android.keepbooster.ui.clean.TrashCacheKtKt;
import com.cylerix.android.keepbooster.ui.clean.TrashCleanAnimationActivity;
import com.cylerix.android.keepbooster.ui.clean.TrashCleanManager;
import com.cylerix.android.keepbooster.ui.clean.TrashCleanResultActivity;
import com.cylerix.android.keepbooster.ui.clean.TrashListActivity;
import com.cylerix.android.keepbooster.ui.clean.TrashListPresenter;
import com.cylerix.android.keepbooster.util.TrashScanner;
import com.pelrivik.android.base.common.BaseConstants;
import com.pelrivik.android.base.model.AppInfo;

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
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Junk clean from its screen: TrashListActivity scans files made under the emulated storage (DCIM
 * thumbnails, an obsolete APK), shows one group per kind, and its clean button hands the selected
 * paths to TrashCleanAnimationActivity, which deletes them; a whitelisted APK is not offered again;
 * with usage access the apps' caches (the system's storage stats) form the app cache group.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowStorageStatsByUid.class)
public class JunkCleanTest {

    /**
     * Thumbnails folder under the storage root; setup fills it, and the clean test expects the
     * whole folder to be gone afterwards.
     */
    private File thumbs;
    /**
     * APK copied into Download by setup; tests expect it to survive both a clean that skips it and
     * a white-listing.
     */
    private File apkFile;

    @Before
    public void setUp() throws IOException {
        // Empty storage and a cleared scan cache make each test's scan see only the files written
        // below.
        BoostTestSupport.startAppOnEmptyStorage();
        TrashCacheKtKt.clearCache();
        thumbs = new File(BaseConstants.STORAGE_ROOT, "DCIM/.thumbnails");
        // 8192 bytes, which the thumbnails group's total and the clean intent's size must both
        // equal.
        write(new File(thumbs, "1.jpg"), 8192);
        // An obsolete APK: aapt's resource package of the build is an APK without code.
        apkFile = new File(BaseConstants.STORAGE_ROOT, "Download/old.apk");
        apkFile.getParentFile().mkdirs();
        // REPLACE_EXISTING lets setup run again over a file a previous test left. The source must
        // exist under target/aapt, or setup fails with an IOException.
        Files.copy(new File("target/aapt/resources.ap_").toPath(), apkFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    @Test
    public void scanGroupsJunkAndCleanDeletesSelected() {
        TrashListActivity activity = scan();
        TrashListPresenter presenter = activity.getPresenter();
        // Type 5 is the group the assertion names thumbnails; its first child's path is the
        // thumbnails folder itself, not the single jpg inside it.
        TrashGroup thumbnails = group(presenter, 5);
        assertNotNull("thumbnails group", thumbnails);
        assertEquals(thumbs.getAbsolutePath(), thumbnails.getChildList().get(0).getPath());
        assertEquals(8192, thumbnails.getTotalSize());
        TrashGroup apks = group(presenter, 4);
        assertNotNull("obsolete APK group", apks);
        assertEquals(apkFile.getAbsolutePath(), apks.getChildList().get(0).getPath());

        // Keep the APK: only the thumbnails stay selected; the clean button starts the clean screen.
        for (TrashChild child : apks.getChildList()) {
            child.setSelect(false);
        }
        presenter.updateGroupStatus(apks);
        activity.findViewById(R.id.func_button).performClick();
        // The clean intent carries the selected size: 8192 from the thumbnails alone, with nothing
        // added for the APK.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrashCleanAnimationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(8192, next.getLongExtra("intent_trash_result_size", 0));

        // Built from the started intent, so it deletes what the list selected. The wait, up to 30
        // s, ends once it starts the result screen, and only then are the files checked.
        TrashCleanAnimationActivity clean = Robolectric.buildActivity(TrashCleanAnimationActivity.class, next).setup().get();
        // One-element array, so the lambda can keep the intent it polls for.
        Intent[] result = new Intent[1];
        waitFor(30000, () -> (result[0] = shadowOf(clean).getNextStartedActivity()) != null);
        assertFalse(thumbs.exists());
        assertTrue(apkFile.exists());
        // The result screen shows the size cleaned.
        TrashCleanResultActivity shown = Robolectric.buildActivity(TrashCleanResultActivity.class, result[0]).setup().get();
        // 8192 bytes are shown as number and unit side by side: 8192 / 1024 = 8.0 with the unit
        // KB, joined as 8.0KB.
        assertEquals("8.0KB", ((TextView) shown.findViewById(R.id.result_trash_size)).getText().toString()
                + ((TextView) shown.findViewById(R.id.result_unit_tv)).getText());
    }

    @Test
    public void theResultFadesInTheAdOfItsContainer() {
        TrashCleanResultActivity result = Robolectric.buildActivity(TrashCleanResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TrashCleanResultActivity.class)).setup().get();
        CommonAdContainerView container = result.findViewById(R.id.common_ad_container_view);
        waitFor(15000, () -> container.getLayoutAd().getChildCount() > 0);
        assertTrue(container.isShown());
    }

    @Test
    public void tappingASelectedGroupsBoxClearsItsFiles() {
        TrashListActivity activity = scan();
        TrashGroup apks = group(activity.getPresenter(), 4);
        // After the scan the APK group has status 2; the tap below must bring it to 0 and deselect
        // its child too.
        assertEquals(2, apks.getStatus());
        // Runs pending main looper work so the list's rows are bound before they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.trash_recyclerview);
        View row = null;
        // Only the RecyclerView's attached children are searched, matched by a title equal to the
        // group's name; the APK row must be among them.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null && apks.getName().contentEquals(title.getText())) row = list.getChildAt(i);
        }
        assertNotNull("obsolete APK row", row);

        // Waits out the fast-click interval first, so the tap that follows counts.
        MediaTestSupport.waitPastFastClick();
        row.findViewById(R.id.status_icon).performClick();
        assertEquals(0, apks.getStatus());
        assertFalse(apks.getChildList().get(0).isSelect());
    }

    @Test
    public void cleaningSeveralCacheFilesOfOneAppDropsThemAll() {
        // Trash built by hand with no scan: one app owning two cache files of 100 and 250 bytes,
        // 350 in all.
        AppCache cache = new AppCache();
        AppInfo app = new AppInfo();
        app.setPackageName("com.example.cachy");
        // Copied into an ArrayList, since the list from List.of cannot be changed.
        cache.add(app, new ArrayList<>(List.of(trashFile("/cache/a", 100), trashFile("/cache/b", 250))));
        GlobalTrash trash = new GlobalTrash();
        trash.appCache = cache;
        TrashCleanManager.getInstance().setTrash(trash);

        // Removing both paths in one call must bring the total from 350 to 0 and leave the app
        // cache with no files, not merely drop the first match.
        TrashCleanManager.getInstance().removeTrash(List.of("/cache/a", "/cache/b"), false);
        assertEquals(0, TrashCleanManager.getInstance().getTrashSize());
        assertTrue(cache.getFileList().isEmpty());
    }

    @Test
    public void whitelistedApkIsNotOfferedAgain() {
        // White-lists the first APK of one scan. Clearing the scan cache forces a fresh scan,
        // which must not list the APK group at all, while the file itself stays on disk.
        TrashChild apk = group(scan().getPresenter(), 4).getChildList().get(0);
        TrashWhiteListInfoDaoHelper.getInstance().add(apk);

        TrashCacheKtKt.clearCache();
        assertNull(group(scan().getPresenter(), 4));
        assertTrue(apkFile.exists());
    }

    @Test
    public void withUsageAccessTheAppsCachesFormTheAppCacheGroup() {
        Context app = RuntimeEnvironment.getApplication();
        // Installs the app under uid 10124 and gives that uid 4096 bytes of cache through the
        // shadow, so the app cache group's total must come out at 4096.
        shadowOf(app.getPackageManager()).installPackage(cachy());
        ShadowStorageStatsByUid.put(10124, 0, 4096);
        giveUsageAccess(app);

        TrashGroup cache = group(scan().getPresenter(), 1);
        assertNotNull("app cache group", cache);
        assertEquals(4096, cache.getTotalSize());
        // Its child is named by the System_Cache string rather than by the app.
        assertEquals(app.getString(R.string.System_Cache), cache.getChildList().get(0).getName());
    }

    @Test
    public void theLegacyScanReportsTheSystemCacheOfADeviceThatNeverCleanedIt() {
        Context app = RuntimeEnvironment.getApplication();
        // The size is given through PackageStats this time, since the legacy scan reads it from
        // the package manager, not from the storage stats shadow.
        PackageStats stats = new PackageStats("com.example.cachy");
        stats.cacheSize = 4096;
        shadowOf(app.getPackageManager()).addPackage(cachy(), stats);
        giveUsageAccess(app);
        AppInfo[] found = new AppInfo[1];
        // The scan waits for the sizes, which the package manager reports on the main thread.
        Thread scan = new Thread(() -> found[0] = new TrashScanner().getSystemCacheLegacy(app, List.of(appInfo()), false));
        scan.start();
        // Polls up to 15 s until the scan thread ends; found[0] is read only after that.
        waitFor(15000, () -> !scan.isAlive());
        assertEquals(4096, found[0].getCacheSize());
    }

    @Test
    public void anAppsCacheOnTwoStorageVolumesAddsUp() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).installPackage(cachy());
        ShadowStorageStatsByUid.put(10124, 0, 4096);
        giveUsageAccess(app);
        // An adopted card is the second volume; the stand-in gives the app 4096 bytes of cache on each.
        addVolume(app, UUID.randomUUID().toString());
        // A portable card keeps no app stats: its id is the FAT serial, not a UUID.
        addVolume(app, "1A2B-3C4D");
        // The internal volume and the random-UUID card give 4096 bytes each, and the FAT-serial
        // card adds nothing, so 4096 + 4096 = 8192.
        assertEquals(8192, new TrashScanner().getStorageStatsCache(app, new ArrayList<>(List.of(appInfo())), false).getCacheSize());
    }

    /** The user gave usage access; the device keeps usage stats and has one storage volume. */
    private static void giveUsageAccess(Context app) {
        // Uses the shared one-volume usage access setup, then adds one daily usage record of
        // com.example.cachy spanning the last minute and used just now.
        BoostTestSupport.giveUsageAccessOnOneVolume(app);
        long now = System.currentTimeMillis();
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName("com.example.cachy")
                        .setFirstTimeStamp(now - 60_000L).setLastTimeStamp(now).setLastTimeUsed(now).build());
    }

    private static void addVolume(Context app, String fsUuid) {
        // Adds a mounted volume rooted at the storage root for user 0, labelled Card, with the
        // given id also set as its filesystem UUID.
        shadowOf((StorageManager) app.getSystemService(Context.STORAGE_SERVICE)).addStorageVolume(new StorageVolumeBuilder(fsUuid,
                new File(BaseConstants.STORAGE_ROOT), "Card", UserHandle.of(0), "mounted").setFsUuid(fsUuid).build());
    }

    /**
     * Package with uid 10124, the uid under which the tests put storage stats.
     */
    private static PackageInfo cachy() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.cachy";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.uid = 10124;
        return info;
    }

    private static AppInfo appInfo() {
        AppInfo info = new AppInfo();
        info.setPackageName("com.example.cachy");
        return info;
    }

    /**
     * Builds the list screen with extra_from 1 and waits up to 30 s for list status 1 and the
     * loading view gone. The assertion reports "scan finished" if the status never reached 1.
     */
    private static TrashListActivity scan() {
        TrashListActivity activity = Robolectric.buildActivity(TrashListActivity.class,
                new Intent().putExtra("extra_from", 1)).setup().get();
        TrashListPresenter presenter = activity.getPresenter();
        // The page takes the result 50 ms after the scan's end; its clean button waits for it.
        waitFor(30000, () -> presenter.getTrashListStatus() == 1 && activity.findViewById(R.id.tv_func_loading).getVisibility() == View.GONE);
        assertEquals("scan finished", 1, presenter.getTrashListStatus());
        return activity;
    }

    /**
     * Returns the first group of the given type, or null if none; it loops over a copy of the scan
     * result list.
     */
    private static TrashGroup group(TrashListPresenter presenter, int type) {
        for (TrashGroup g : new ArrayList<>(presenter.getScanResult())) {
            if (g.getType() == type) return g;
        }
        return null;
    }

    private static TrashFile trashFile(String path, long size) {
        TrashFile file = new TrashFile();
        file.path = path;
        file.size = size;
        return file;
    }

    /**
     * Creates missing parent folders, then writes size zero bytes.
     */
    private static void write(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }
}
