/*
 * Checks two limits directly, without starting the app. TimerNotification.canShowToday reads a
 * stored day of the month and a count from the preferences. NotificationPostTool.postAcNotify
 * compares the current time with last_check_push_time. Both read the PreferenceHelper store that
 * setUp binds to the plain test application.
 */
package com.cylerix.android.keepbooster.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cylerix.android.keepbooster.notification.service.TimerNotification;
import com.cylerix.android.keepbooster.notification.utils.NotificationPostTool;
import com.cylerix.android.keepbooster.notification.utils.NotificationUtils;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

/** The rate rules of the re-engagement popups: ten timer popups a day, and 10 s between two posts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PopupRateRulesTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        BaseApp.getInstance().init(app);
        PreferenceHelper.getInstance().init(app);
    }

    @Test
    public void timerPopupsStopAtTenADay() {
        // Only the day of the month is stored, so "another day" is written as 2 when today is the
        // 1st and as 1 otherwise, which always differs from today.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        PreferenceHelper.getInstance().putInt("TIMER_NOTI_SHOW_DATE", today);
        // At count 9 one more popup is still allowed; at 10 the daily limit of ten is reached.
        PreferenceHelper.getInstance().putInt("TIMER_NOTI_SHOW_COUNT", 9);
        assertTrue(new TimerNotification().canShowToday());
        PreferenceHelper.getInstance().putInt("TIMER_NOTI_SHOW_COUNT", 10);
        assertFalse(new TimerNotification().canShowToday());
        // A count stored on another day starts over.
        PreferenceHelper.getInstance().putInt("TIMER_NOTI_SHOW_DATE", today == 1 ? 2 : 1);
        assertTrue(new TimerNotification().canShowToday());
    }

    @Test
    public void secondPostWithinTenSecondsIsDropped() {
        NotificationUtils.enabled = false;
        AtomicInteger posted = new AtomicInteger();
        // The last post was 60 s ago, past the 10 s gap, so the first call runs its post lambda.
        // That post becomes the last one, so the second call, made right after, falls inside the
        // gap.
        PreferenceHelper.getInstance().putLong("last_check_push_time", System.currentTimeMillis() - 60_000L);
        // The first lambda counts posts; the assertions read that count to tell whether a post
        // ran.
        NotificationPostTool.INSTANCE.postAcNotify(1101, () -> { posted.incrementAndGet(); return kotlin.Unit.INSTANCE; },
                () -> kotlin.Unit.INSTANCE, "JunkFile_Scaned", false);
        assertEquals(1, posted.get());
        NotificationPostTool.INSTANCE.postAcNotify(1101, () -> { posted.incrementAndGet(); return kotlin.Unit.INSTANCE; },
                () -> kotlin.Unit.INSTANCE, "DeepScaned", false);
        // Still 1: the DeepScaned post was dropped, even though its type differs from the first
        // post's.
        assertEquals(1, posted.get());
    }
}
