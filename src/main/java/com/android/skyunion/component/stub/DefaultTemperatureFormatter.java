/*
 * Fallback formatter that ComponentFactory returns when none was set. It yields an empty string
 * for every value and a Celsius sign as the unit.
 */
package com.android.skyunion.component.stub;

import android.content.Context;

public class DefaultTemperatureFormatter implements TemperatureFormatter {
    @Override
    public String formatTemperature(Context context, double value) {
        return "";
    }

    @Override
    public String getTemperatureUnit(Context context) {
        return "℃";
    }
}
