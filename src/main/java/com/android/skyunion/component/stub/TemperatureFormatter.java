/*
 * Contract for turning a temperature value into display text and naming its unit.
 */
package com.android.skyunion.component.stub;

import android.content.Context;

public interface TemperatureFormatter {

    String formatTemperature(Context context, double value);

    String getTemperatureUnit(Context context);
}
