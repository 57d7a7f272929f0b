/*
 * Tests the remote config sync from a device that never synced. Most tests send the "config"
 * broadcast to AlarmReceiver, run the main looper once, then wait with waitFor for the results to
 * appear in preferences, ConfigHelper or AggregationCacheManager. The @Before re-runs the app's
 * onCreate and clears the times, hash, cached config and flags an earlier sync leaves in
 * process-wide state. The junk-rules test replaces the computation scheduler with a TestScheduler,
 * so the random delay is advanced by hand, and restores it in finally. The ad-rules test skips the
 * network and saves rules into the manager directly.
 */
package com.cylerix.android.keepbooster.receiver;

import static server.ServerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.util.ArrayMap;

import com.cylerix.android.keepbooster.AppConstants;
import com.cylerix.android.keepbooster.BoosterApplication;
import com.cylerix.android.keepbooster.data.model.AggregationGarbageModel;
import com.cylerix.android.keepbooster.data.net.model.AggregationGarbage;
import com.cylerix.android.keepbooster.util.AccelerateRecord;
import com.cylerix.android.keepbooster.util.AggregationCacheManager;
import com.cylerix.android.keepbooster.util.AppUtilsKt;
import com.cylerix.android.keepbooster.util.ConfigHelper;
import com.cylerix.android.keepbooster.util.SocialAppManager;
import com.pelrivik.android.base.utils.PreferenceHelper;
import com.pelrivik.android.base.utils.TimeUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Remote config sync: the "config" alarm (KeepLiveService sends it after the start, then it re-arms
 * itself daily) fetches the app config, the country config and the four white lists from the
 * server; the app then reads its thresholds and white lists from them. Its language refresh, after
 * a random delay, brings the junk rules, which the app's cache scan then follows.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigSyncTest {

    private BoosterApplication app;

    @Before
    public void deviceThatNeverSynced() throws Exception {
        // Sets the process command line to the package name before calling onCreate, so onCreate
        // runs as it would in the app's main process.
        app = (BoosterApplication) RuntimeEnvironment.getApplication();
        BoosterApplication.Companion.setProcessCmdline(app.getPackageName());
        app.onCreate();
        BoosterApplication.Companion.checkFirstStart(app);
        // A device that never synced: the preference store and these singletons outlive a test's
        // Application, and KeepLiveService's own "config" alarm of an earlier test may lie within the
        // alarm's 12 s window (AccelerateRecord has no setter for it).
        PreferenceHelper prefs = PreferenceHelper.getInstance();
        // Zero times, an empty hash and a removed stored config leave nothing fresh, so the alarm
        // must fetch everything again.
        prefs.setLong("config_time", 0L);
        prefs.setLong("config_by_country_time", 0L);
        prefs.setString("KEY_CONFIG_HASH", "");
        prefs.remove("config");
        prefs.remove("last_update_aggregation_white_list");
        prefs.putBoolean("ReportedDelay_requestConfig24", false);
        // The in-memory config and the updating flag are cleared as well, since both live in
        // objects that survive the preference reset.
        AppUtilsKt.setCachedConfig(null);
        ConfigHelper.setUpdating(ConfigHelper.getInstance(), false);
        java.lang.reflect.Field window = AccelerateRecord.class.getDeclaredField("last12sTime");
        window.setAccessible(true);
        window.set(AccelerateRecord.INSTANCE, 0L);
    }

    @Test
    public void configAlarmFetchesConfigAndWhiteLists() throws Exception {
        // Before any sync the threshold is 30; the fetched config lowers it to 15.
        assertEquals(30, AppUtilsKt.getBatteryLowThreshold());

        // An explicit broadcast to AlarmReceiver; idling the looper delivers it, and the fetches
        // then continue off the main thread.
        app.sendBroadcast(new Intent(app, AlarmReceiver.class).setAction("config"));
        shadowOf(Looper.getMainLooper()).idle();

        // The stored hash changes to "cfg-2" only once the fetched config has been saved, so the
        // checks that follow read the new values.
        assertTrue("config stored", waitFor(() -> "cfg-2".equals(PreferenceHelper.getInstance().getString("KEY_CONFIG_HASH", ""))));
        assertEquals(15, AppUtilsKt.getBatteryLowThreshold());
        assertEquals(3, PreferenceHelper.getInstance().getInt("battery_daily_max_20201224", 0));
        assertTrue("country config stored", waitFor(() -> AppUtilsKt.getConfigByCountry() != null));
        // The country config is fetched separately, so it has its own wait before its field is
        // read.
        assertEquals("1", AppUtilsKt.getConfigByCountry().launched_app_static);

        ConfigHelper helper = ConfigHelper.getInstance();
        // White list entries are compared as ROOT_PATH plus a relative path, so the stored lists
        // hold full paths.
        assertTrue("white lists stored", waitFor(() -> contains(helper.getAdsWhiteList(),
                AppConstants.ROOT_PATH + "Android/data/com.example.adsdk/keep")));
        assertTrue(contains(helper.getVersionPackageWhiteList(), "com.example.keepme"));
        assertTrue(contains(helper.getGarbageWhiteList(), AppConstants.ROOT_PATH + "Pictures/Keep"));
    }

    @Test
    public void junkRulesArriveAfterTheRandomDelay() throws Exception {
        // A mounted external storage holding a 4096-byte file in the gallery's cache directory, so
        // a rule for that path has something to measure.
        ShadowEnvironment.addExternalDir("emulated/0");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File cache = new File(Environment.getExternalStorageDirectory(), "Android/data/com.example.gallery/cache/thumbs.db");
        cache.getParentFile().mkdirs();
        Files.write(cache.toPath(), new byte[4096]);
        // The alarm's language refresh, after which the junk rules are fetched, waits 0-30 s on the
        // computation scheduler, whose clock is here the test's.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            app.sendBroadcast(new Intent(app, AlarmReceiver.class).setAction("config"));
            shadowOf(Looper.getMainLooper()).idle();
            // No rules yet (the manager and its database outlive a test's Application: an earlier sync's are removed).
            AggregationCacheManager rules = AggregationCacheManager.getInstance();
            rules.getAggregationHelper().deleteByType(1);
            assertTrue(rules.getAppCaches("com.example.gallery").isEmpty());

            // Thirty seconds is the upper end of the random delay, so the refresh is always due
            // after this advance.
            clock.advanceTimeBy(30, TimeUnit.SECONDS);
            assertTrue("language refreshed", waitFor(() -> TimeUtils.getCurrentDate().equals(
                    PreferenceHelper.getInstance().getString("last_update_multe_language_config_time_new", ""))));
            // The rules' own fetch, delayed again once it has run before in this process.
            clock.advanceTimeBy(30, TimeUnit.SECONDS);
            assertTrue("rules stored", waitFor(() -> !rules.getAppCaches("com.example.gallery").isEmpty()));
            // The app's cache scan (an app's special clean) measures what lies under the rule's path.
            assertEquals(cache.getParent(),
                    SocialAppManager.getInstance().buildAppSpecialTrash("com.example.gallery").getTrashList().get(0).path);
        } finally {
            // Restores the default computation scheduler even when an assertion fails, so later
            // tests do not run on this frozen clock.
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }

    @Test
    public void adRulesKeepEveryAppOfACacheType() {
        AggregationGarbage adRules = new AggregationGarbage();
        // Version 3 with a single cache type, "cache_ad", under which two apps each have one path.
        adRules.version = 3;
        adRules.library = new ArrayMap<>();
        ArrayMap<String, List<String>> apps = new ArrayMap<>();
        apps.put("com.example.adsdk", Arrays.asList("/Android/data/com.example.adsdk/files"));
        apps.put("com.example.player", Arrays.asList("/Android/data/com.example.player/ads"));
        adRules.library.put("cache_ad", apps);

        AggregationCacheManager rules = AggregationCacheManager.getInstance();
        rules.saveGarbage(adRules, 3, 2);

        List<String> pkgs = new ArrayList<>();
        for (AggregationGarbageModel model : rules.getCacheTypeItems("cache_ad")) {
            pkgs.add(model.getPkgNameOrType());
        }
        // Every package saved under the type must be returned; the message lists what was actually
        // found.
        assertTrue(pkgs.toString(), pkgs.containsAll(apps.keySet()));
    }

    /**
     * Tolerates a null list, which a white list that has not been fetched yet may be.
     */
    private static boolean contains(List<String> list, String value) {
        return list != null && list.contains(value);
    }
}
