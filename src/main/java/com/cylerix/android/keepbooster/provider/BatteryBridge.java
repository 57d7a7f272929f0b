/*
 * Implements ComponentService mostly by forwarding calls to app-side helpers, such as temperature
 * formatting, ad setup, the country config, a permission dialog and activity launches.
 * scheduleTimingAlarms is the method with logic of its own: it sets one exact alarm for each of
 * two actions, each firing an AlarmReceiver broadcast, and then sends a battery_timing broadcast.
 * clearNotification does nothing.
 */
package com.cylerix.android.keepbooster.provider;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.constraintlayout.motion.widget.WidgetUtilsKt;
import androidx.fragment.app.FragmentActivity;

import com.android.skyunion.component.stub.ComponentService;
import com.cylerix.android.battery.drawing.BatteryModeHelper;
import com.cylerix.android.keepbooster.BoosterApplication;
import com.cylerix.android.keepbooster.data.net.model.ConfigByCountry;
import com.cylerix.android.keepbooster.receiver.AlarmReceiver;
import com.cylerix.android.keepbooster.ui.battery.BatteryDetailADActivity;
import com.cylerix.android.keepbooster.ui.battery.BatteryScanAndListActivity;
import com.cylerix.android.keepbooster.util.AppScanHelper;
import com.cylerix.android.keepbooster.util.AppUtilsKt;
import com.cylerix.android.keepbooster.util.PermissionHelper;
import com.cylerix.android.keepbooster.util.TemperatureFormatter;

import java.util.Calendar;
import java.util.List;

public class BatteryBridge implements ComponentService {

    /**
     * Finds the next time the clock reads hour:minute. At 22:10, a request for 7:30 lands tomorrow
     * at 7:30:00.000, while 23:00 stays today. Only a time already past moves on a day. Each call
     * sets a single one-shot alarm.
     */
    private void scheduleDailyAlarm(int hour, int minute, String action, Context context) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Calendar current = Calendar.getInstance();
        if (calendar.getTimeInMillis() < current.getTimeInMillis()) {
            calendar.add(Calendar.DATE, 1);
        }
        long startTime = calendar.getTimeInMillis();

        try {
            Intent inner = new Intent(context, AlarmReceiver.class);
            inner.setAction(action);
            // Intents with the same action and request code resolve to the same PendingIntent, and
            // setting an alarm for that PendingIntent replaces the earlier one.
            PendingIntent pending = PendingIntent.getBroadcast(context,
                    BatteryModeHelper.getTimingId(action), inner, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager manager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
            if (manager != null) {
                // On API 23 and up, setExactAndAllowWhileIdle lets the alarm fire during Doze;
                // older releases only offer setExact.
                if (Build.VERSION.SDK_INT >= 23) {
                    manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, startTime, pending);
                } else {
                    manager.setExact(AlarmManager.RTC_WAKEUP, startTime, pending);
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public String formatTemperature(Context context, double temperature) {
        return TemperatureFormatter.INSTANCE.formatFahrenheit(temperature, context);
    }

    @Override
    public String getTemperatureUnit(Context context) {
        return TemperatureFormatter.INSTANCE.getTemperatureUnit(context);
    }

    @Override
    public void init(Application application) {
        BoosterApplication.Companion.initAd(application);
    }

    @Override
    public boolean isAvailable() {
        ConfigByCountry configByCountry = AppUtilsKt.getConfigByCountry();
        // The result is true only when the config exists and its nonetwork_ad_show_country is
        // exactly "1". A missing config or field gives false.
        if (configByCountry != null && configByCountry.nonetwork_ad_show_country != null) {
            return configByCountry.nonetwork_ad_show_country.equals("1");
        } else {
            return false;
        }
    }

    @Override
    public void attachActivity(FragmentActivity activity) {
        PermissionHelper.showAlarmPermissionDialog(activity, "ModeChange", null);
    }

    @Override
    public void scheduleTimingAlarms(Context context, int onHour, int onMinute, int offHour, int offMinute) {
        try {
            // scheduleDailyAlarm catches its own errors, so the recovery alarm is set even if the
            // first one fails. The outer catch covers sendAlarmBroadcast.
            scheduleDailyAlarm(onHour, onMinute, "battery_timing_inner", context);
            scheduleDailyAlarm(offHour, offMinute, "battery_timing_recovery", context);
            WidgetUtilsKt.sendAlarmBroadcast(context, "battery_timing");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadCache(Context context) {
        try {
            // A failure to start the activity is printed and swallowed.
            context.startActivity(new Intent(context, BatteryScanAndListActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<String> getCityNames() {
        // Returns AppScanHelper's ad position list as is.
        return AppScanHelper.INSTANCE.getAdPositions();
    }

    @Override
    public void refresh() {
        AppUtilsKt.finishNonBaseActivities();
    }

    @Override
    public void onLogout(Context context) {
        context.startActivity(new Intent(context, BatteryDetailADActivity.class));
    }

    @Override
    public void clearNotification(Context context, int what) {}
}
