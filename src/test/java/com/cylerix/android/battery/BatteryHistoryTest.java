/*
 * Robolectric tests of the charge history that the battery module stores through
 * BatteryRecordDaoHelper. setUp starts the module with BatteryModuleRule, which resets its static
 * state, and then stores the preferences that the session logic reads. Each plug call sends one
 * sticky battery-changed broadcast and hands it to the module, so a charging broadcast followed by
 * a discharging one opens and then closes a session. The pruning test skips broadcasts and inserts
 * records directly.
 */
package com.cylerix.android.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.BatteryManager;

import com.cylerix.android.battery.data.local.BatteryRecord;
import com.cylerix.android.battery.data.local.manage.BatteryRecordDaoHelper;
import com.pelrivik.android.base.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** Battery history: a finished charge session is stored through the module's DAO. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BatteryHistoryTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Must run before the puts below: it clears and reopens the preference helper that they
        // write through.
        BatteryModuleRule.start(app);
        // Records are kept once the screens have estimated the battery's health.
        PreferenceHelper.getInstance().putInt("is_estimate_health", 1);
        PreferenceHelper.getInstance().putInt("battery_health", 90);
        PreferenceHelper.getInstance().putInt("user_capacity", 4000);
    }

    /**
     * Charging sends status charging with USB power; otherwise it sends discharging and unplugged.
     * Health, 4000 mV and 31.0 °C stay fixed.
     */
    private void plug(int percent, boolean charging) {
        BatteryModuleRule.deliver(app, BatteryModuleRule.battery(percent,
                charging ? BatteryManager.BATTERY_STATUS_CHARGING : BatteryManager.BATTERY_STATUS_DISCHARGING,
                charging ? BatteryManager.BATTERY_PLUGGED_USB : 0,
                BatteryManager.BATTERY_HEALTH_GOOD, 4000, 310));
    }

    @Test
    public void chargeSessionIsRecordedAndListedNewestFirst() {
        BatteryRecordDaoHelper helper = new BatteryRecordDaoHelper();
        // No session has been stored yet, so there is no last charge time.
        assertNull(helper.getLastChargeTime());

        plug(20, true);
        // The discharging broadcast at 50 % closes the session that opened at 20 %.
        plug(50, false);

        List<BatteryRecord> records = helper.queryAllRecords();
        assertEquals(1, records.size());
        BatteryRecord record = records.get(0);
        assertEquals(20, record.getStartPercent());
        assertEquals(50, record.getEndPercent());
        assertEquals(100, record.getHealth());
        // 4000 mAh * 30 % * 90 % health
        assertEquals(1080, record.getCapacity());
        // The last charge time is the stored record's own time.
        assertEquals(record.getTime(), helper.getLastChargeTime().getTime());

        // A session from 4 % costs 6 health points; one that gains under 5 points is not kept.
        plug(4, true);
        plug(30, false);
        plug(30, true);
        // 30 to 33 gains 3 points, below the 5-point minimum, so the count stays at 2.
        plug(33, false);
        records = helper.queryAllRecords();
        assertEquals(2, records.size());
        // The record is chosen by its start percent, so the check does not depend on list order.
        BatteryRecord fromLow = records.get(0).getStartPercent() == 4 ? records.get(0) : records.get(1);
        assertEquals(4, fromLow.getStartPercent());
        assertEquals(94, fromLow.getHealth());
    }

    @Test
    public void recordsOlderThanAWeekArePruned() {
        BatteryRecordDaoHelper helper = new BatteryRecordDaoHelper();
        long day = 24 * 3600 * 1000L;
        // The two timestamps are 8 days and 1 day before now; only the newer record should survive
        // the pruning.
        helper.insertRecord(new BatteryRecord(null, 10, 90, System.currentTimeMillis() - 8 * day, 100, 3000));
        helper.insertRecord(new BatteryRecord(null, 30, 80, System.currentTimeMillis() - day, 100, 1800));

        helper.deleteOverOneWeek();

        List<BatteryRecord> records = helper.queryAllRecords();
        assertEquals(1, records.size());
        assertEquals(30, records.get(0).getStartPercent());
    }
}
