/*
 * Contract for an optional component covering app and activity setup, on/off alarms, logout
 * cleanup, notifications, a list of city names, refresh and temperature text. ComponentFactory
 * falls back to NoopComponentService when no implementation is set.
 */
package com.android.skyunion.component.stub;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

public interface ComponentService {

    void init(Application app);

    void loadCache(Context context);

    void attachActivity(FragmentActivity activity);

    boolean isAvailable();

    /**
     * Takes the on time and the off time as separate hour and minute values.
     */
    void scheduleTimingAlarms(Context context, int onHour, int onMinute, int offHour, int offMinute);

    void onLogout(Context context);

    void clearNotification(final Context context, int notificationId);

    List<String> getCityNames();

    void refresh();

    String getTemperatureUnit(Context context);

    String formatTemperature(Context context, double value);
}
