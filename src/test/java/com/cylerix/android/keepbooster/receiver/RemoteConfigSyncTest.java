package com.cylerix.android.keepbooster.receiver;

import static server.ServerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cylerix.android.keepbooster.AppConstants;
import com.cylerix.android.keepbooster.BoosterApplication;
import com.cylerix.android.keepbooster.util.AccelerateRecord;
import com.cylerix.android.keepbooster.util.AppUtilsKt;
import com.cylerix.android.keepbooster.util.ConfigHelper;
import com.pelrivik.android.base.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Remote config sync: the "config" alarm (KeepLiveService sends it after the start, then it re-arms
 * itself daily) fetches the app config, the country config and the four white lists from the
 * server; the app then reads its thresholds and white lists from them.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigSyncTest {

    @Test
    public void configAlarmFetchesConfigAndWhiteLists() throws Exception {
        BoosterApplication app = (BoosterApplication) RuntimeEnvironment.getApplication();
        BoosterApplication.Companion.setProcessCmdline(app.getPackageName());
        app.onCreate();
        BoosterApplication.Companion.checkFirstStart(app);
        // A device that never synced: the preference store and these singletons outlive a test's
        // Application, and KeepLiveService's own "config" alarm of an earlier test may lie within the
        // alarm's 12 s window (AccelerateRecord has no setter for it).
        PreferenceHelper prefs = PreferenceHelper.getInstance();
        prefs.setLong("config_time", 0L);
        prefs.setLong("config_by_country_time", 0L);
        prefs.setString("KEY_CONFIG_HASH", "");
        prefs.remove("config");
        prefs.remove("last_update_aggregation_white_list");
        prefs.putBoolean("ReportedDelay_requestConfig24", false);
        AppUtilsKt.setCachedConfig(null);
        ConfigHelper.setUpdating(ConfigHelper.getInstance(), false);
        java.lang.reflect.Field window = AccelerateRecord.class.getDeclaredField("last12sTime");
        window.setAccessible(true);
        window.set(AccelerateRecord.INSTANCE, 0L);
        assertEquals(30, AppUtilsKt.getBatteryLowThreshold());

        app.sendBroadcast(new Intent(app, AlarmReceiver.class).setAction("config"));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue("config stored", waitFor(() -> "cfg-2".equals(PreferenceHelper.getInstance().getString("KEY_CONFIG_HASH", ""))));
        assertEquals(15, AppUtilsKt.getBatteryLowThreshold());
        assertEquals(3, PreferenceHelper.getInstance().getInt("battery_daily_max_20201224", 0));
        assertTrue("country config stored", waitFor(() -> AppUtilsKt.getConfigByCountry() != null));
        assertEquals("1", AppUtilsKt.getConfigByCountry().launched_app_static);

        ConfigHelper helper = ConfigHelper.getInstance();
        assertTrue("white lists stored", waitFor(() -> contains(helper.getAdsWhiteList(),
                AppConstants.ROOT_PATH + "Android/data/com.example.adsdk/keep")));
        assertTrue(contains(helper.getVersionPackageWhiteList(), "com.example.keepme"));
        assertTrue(contains(helper.getGarbageWhiteList(), AppConstants.ROOT_PATH + "Pictures/Keep"));
    }

    private static boolean contains(List<String> list, String value) {
        return list != null && list.contains(value);
    }
}
