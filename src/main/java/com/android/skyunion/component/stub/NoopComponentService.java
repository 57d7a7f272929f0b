/*
 * ComponentService fallback that ComponentFactory.getService returns when none is set. Every void
 * method has an empty body, isAvailable reports false, and the temperature calls return an empty
 * string and a Celsius sign.
 */
package com.android.skyunion.component.stub;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

public class NoopComponentService implements ComponentService {
    @Override
    public void init(Application context) {
    }

    @Override
    public void attachActivity(FragmentActivity activity) {
    }

    @Override
    public void loadCache(Context context) {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void scheduleTimingAlarms(Context context, int onHour, int onMinute, int offHour, int offMinute) {
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void onLogout(Context context) {
    }

    @Override
    public void clearNotification(Context context, int type) {
    }

    @Override
    public List<String> getCityNames() {
        // Callers get null rather than an empty list here, so they must check before iterating.
        return null;
    }

    @Override
    public String getTemperatureUnit(Context context) {
        return "℃";
    }

    @Override
    public String formatTemperature(Context context, double value) {
        return "";
    }
}
