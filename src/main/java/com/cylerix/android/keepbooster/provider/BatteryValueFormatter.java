/*
 * Implements the component's TemperatureFormatter interface by passing both calls to the app's own
 * TemperatureFormatter singleton. That class shares the interface's simple name, so it is written
 * out fully qualified.
 */
package com.cylerix.android.keepbooster.provider;

import android.content.Context;

import com.android.skyunion.component.stub.TemperatureFormatter;

public class BatteryValueFormatter implements TemperatureFormatter {

    @Override
    public String formatTemperature(Context context, double temperature) {
        return com.cylerix.android.keepbooster.util.TemperatureFormatter.INSTANCE.formatFahrenheit(temperature, context);
    }

    @Override
    public String getTemperatureUnit(Context context) {
        return com.cylerix.android.keepbooster.util.TemperatureFormatter.INSTANCE.getTemperatureUnit(context);
    }
}
