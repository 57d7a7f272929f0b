package com.cylerix.android.keepbooster.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.text.format.DateFormat;

import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.Locale;

/** The daily weather push: today's forecast from 07:00 to 17:00, tomorrow's after 17:00, once a day, only while the reminder is on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeatherPushRulesTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        BaseApp.getInstance().init(app);
        PreferenceHelper.getInstance().init(app);
        // PreferenceHelper is a process-wide singleton whose store outlives a test: start each test
        // with the reminder on and no push shown yet.
        PreferenceHelper.getInstance().putBoolean("SHOW_WEATHER_NOTIFICATION", true);
        PreferenceHelper.getInstance().putString("last_weather_push_show_date", "");
    }

    /**
     * Half past the given hour on one fixed day, in the default time zone. For example, at(9) is
     * 09:30. The milliseconds are not cleared, so they keep the current clock's value.
     */
    private static long at(int hour) {
        Calendar c = Calendar.getInstance();
        c.set(2026, Calendar.MARCH, 10, hour, 30, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void kindFollowsTheHourOfTheDay() {
        // 06:30 lies before 07:00, so there is no push. 09:30 gives today's forecast (TRUE) and
        // 20:30 gives tomorrow's (FALSE).
        assertNull(WeatherPushManager.pushKind(at(6)));
        assertEquals(Boolean.TRUE, WeatherPushManager.pushKind(at(9)));
        assertEquals(Boolean.FALSE, WeatherPushManager.pushKind(at(20)));
    }

    @Test
    public void noPushWhenOffOrAlreadyShownToday() {
        PreferenceHelper.getInstance().putBoolean("SHOW_WEATHER_NOTIFICATION", false);
        assertNull(WeatherPushManager.pushKind(at(9)));

        PreferenceHelper.getInstance().putBoolean("SHOW_WEATHER_NOTIFICATION", true);
        // The English locale and the "dd-MM-yyyy" pattern write the date in the form in which the
        // manager compares it with the stored day.
        Calendar day = Calendar.getInstance(Locale.ENGLISH);
        day.setTimeInMillis(at(9));
        PreferenceHelper.getInstance().putString("last_weather_push_show_date", DateFormat.format("dd-MM-yyyy", day).toString());
        // At 20:30 a tomorrow's-forecast push would be due, but one was already shown that day.
        assertNull(WeatherPushManager.pushKind(at(20)));
        // The next day the push is due again.
        assertEquals(Boolean.TRUE, WeatherPushManager.pushKind(at(9) + 24L * 3600 * 1000));
    }
}
