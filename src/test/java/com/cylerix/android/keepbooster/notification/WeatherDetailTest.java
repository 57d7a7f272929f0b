/*
 * Each test starts the app's main process through NotifTestSupport before it runs. The
 * detail-screen test and the push test poll the main looper until the app's background work lands,
 * then check what it produced. The wind test checks compass naming. The two chart-touch tests give
 * a chart a long forecast, touch near its right edge, then give it a shorter one and draw it; they
 * pass as long as drawing does not throw. The pixel test gives both charts their data before they
 * have a size and reads one drawn pixel back.
 */
package com.cylerix.android.keepbooster.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cylerix.android.keepbooster.BoosterApplication;
import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.data.model.weather.WeatherInfo;
import com.cylerix.android.keepbooster.data.model.weather.WeatherMain;
import com.cylerix.android.keepbooster.data.model.weather.WeatherType;
import com.cylerix.android.keepbooster.data.model.weather.WeatherWind;
import com.cylerix.android.keepbooster.notification.ui.NotifySplashActivity;
import com.cylerix.android.keepbooster.notification.utils.NotificationUtils;
import com.cylerix.android.keepbooster.ui.weather.WeatherDetailActivity;
import com.cylerix.android.keepbooster.ui.weather.widget.DayWeatherView;
import com.cylerix.android.keepbooster.ui.weather.widget.WeekWeatherView;
import com.pelrivik.android.base.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Weather: the home's weather tile opens WeatherDetailActivity, which shows the forecast that the backend sends; the
 * daily weather push posts today's forecast as a notification, whose tap opens it (the time rules are WeatherPushRulesTest's).
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherDetailTest {

    /**
     * Set afresh before every test from the started main process.
     */
    private BoosterApplication app;

    @Before
    public void startMainProcess() {
        app = NotifTestSupport.startMainProcess();
        // The home screen was reached once (the weather tile is on it): the app's requests carry their headers.
        BoosterApplication.Companion.checkFirstStart(app);
    }

    @Test
    public void detailScreenShowsTheBackendsForecast() throws Exception {

        // setup() runs the activity through create, start and resume, so its forecast request has
        // been issued before polling starts.
        WeatherDetailActivity activity = Robolectric.buildActivity(WeatherDetailActivity.class).setup().get();
        TextView type = activity.findViewById(R.id.tv_cur_temp_type);
        // An empty type text means the forecast has not arrived yet. Each pass sleeps 20 ms of
        // real time so background threads can progress, then advances the looper clock 100 ms.
        // After 30 s of wall time the loop gives up and the assertion fails on the empty text.
        for (long end = System.currentTimeMillis() + 30_000; type.getText().length() == 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // stubs/server/data/weather.json: clear sky in Berlin.
        assertEquals("Clear", type.getText().toString());
        assertEquals("Berlin", ((TextView) activity.findViewById(R.id.tv_location)).getText().toString());
    }

    @Test
    public void windFromTheSouthEastAndNorthWestIsNamedSo() {
        // The second argument is read as a compass bearing: 135° lies between east and south, 315°
        // between west and north. A speed of 3f must render as "3" for the formatted strings to
        // match.
        assertEquals(app.getString(R.string.weather_wind_se, "3"), new WeatherWind(3f, 135f).getWindDes(app));
        assertEquals(app.getString(R.string.weather_wind_nw, "3"), new WeatherWind(3f, 315f).getWindDes(app));
    }

    @Test
    public void hourChartTakesAShorterForecastAfterALateHourWasTouched() {
        // The chart is measured and laid out at exactly 1000 x 1200 before it gets data or a
        // touch, so the touch lands in real columns.
        DayWeatherView chart = new DayWeatherView(app, null);
        chart.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 1000, 1200);
        chart.setPoints(hours(5));
        long now = SystemClock.uptimeMillis();
        // With five hours spread over 1000 px, x = 950 falls in the rightmost column, an index the
        // two-hour list below no longer has.
        chart.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 950f, 100f, 0));

        chart.setPoints(hours(2));
        // Drawing with the earlier touch still held is the step under test; no assertion follows,
        // so any index error fails the test.
        chart.draw(new Canvas(Bitmap.createBitmap(1000, 1200, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void weekChartTakesAShorterForecastAfterALateDayWasTouched() {
        WeekWeatherView chart = new WeekWeatherView(app, null);
        chart.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 1000, 1200);
        // Three days over 1000 px put x = 950 in the third column, which the two-day list no
        // longer has.
        chart.setData(hours(3), true);
        long now = SystemClock.uptimeMillis();
        chart.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 950f, 100f, 0));

        chart.setData(hours(2), true);
        // As in the hour chart, the test passes as long as drawing the shorter data does not
        // throw.
        chart.draw(new Canvas(Bitmap.createBitmap(1000, 1200, Bitmap.Config.ARGB_8888)));
    }

    /**
     * NATIVE graphics mode makes Canvas drawing write real pixels into the bitmap, which the pixel
     * reads below depend on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void chartsGivenTheForecastBeforeLayoutSpreadItOverTheirWidth() {
        // Both charts get their data while still unmeasured (width 0); only laidOutPixel gives
        // them a size, so they must spread the points once laid out.
        WeekWeatherView week = new WeekWeatherView(app, null);
        week.setData(hours(3), true);
        DayWeatherView day = new DayWeatherView(app, null);
        day.setPoints(hours(3));
        // The second of three columns has its wind strip along the bottom edge.
        assertEquals(app.getColor(R.color.c_ECF3FA), laidOutPixel(week, 400, 1198));
        assertEquals(app.getColor(R.color.common_eighth_text), laidOutPixel(day, 400, 1198));
    }

    /**
     * Measures and lays the chart out at 1000 x 1200, draws it into an ARGB_8888 bitmap and
     * returns that pixel as an ARGB int, the same form getColor returns.
     */
    private static int laidOutPixel(View chart, int x, int y) {
        chart.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 1000, 1200);
        Bitmap shown = Bitmap.createBitmap(1000, 1200, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(shown));
        return shown.getPixel(x, y);
    }

    /**
     * Builds count clear-sky entries. The first temperature rises by one per entry (20, 21, ...)
     * and the seventh argument runs 10, 11, ..., so neighbouring points differ. The wind is fixed
     * at 3 from 90°.
     */
    private static List<WeatherInfo> hours(int count) {
        List<WeatherInfo> hours = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            hours.add(new WeatherInfo(new WeatherType(800, "Clear", "clear sky"), new WeatherMain(20f + i, 18f, 25f, 50, null),
                    new WeatherWind(3f, 90f), null, 0L, 0, 10 + i, 0));
        }
        return hours;
    }

    @Test
    public void weatherPushShowsTodaysForecastPopup() throws Exception {
        NotificationUtils.enabled = false;
        // Resets the stored last-check time so a value left by another test does not carry into
        // this one.
        PreferenceHelper.getInstance().putLong("last_check_push_time", 0L);
        // A one-element array lets the lambdas write the result. 0 means pending, -1 means the
        // first callback ran, 1 means the second did.
        int[] shown = {0};
        // Each lambda returns Unit.INSTANCE because the Kotlin function types called from Java
        // expect a Unit result.
        WeatherPushManager.Companion.getInstance().weatherPush(true, () -> { shown[0] = -1; return kotlin.Unit.INSTANCE; },
                () -> { shown[0] = 1; return kotlin.Unit.INSTANCE; }, true);
        // Polls like the detail test: 20 ms of real sleep per pass, giving up after 30 s of wall
        // time.
        for (long end = System.currentTimeMillis() + 30_000; shown[0] == 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            // The app waits 10 s for the backend: the looper's clock runs at half the machine's speed here.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // Anything but 1 means either the first callback ran or neither ran within the time limit.
        assertEquals("the push was not shown", 1, shown[0]);
        Intent popup = NotifTestSupport.tapNotification(app, WeatherPushManager.NOTIFICATION_ID, 0);
        // Tapping the posted notification yields an intent that opens NotifySplashActivity rather
        // than the detail screen directly.
        assertEquals(NotifySplashActivity.class.getName(), popup.getComponent().getClassName());
        assertEquals(21, popup.getIntExtra("type", 0)); // today's forecast
    }
}
