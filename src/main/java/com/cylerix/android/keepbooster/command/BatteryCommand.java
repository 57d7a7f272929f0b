/*
 * Serializable battery snapshot holding a charging flag and integer percent, voltage and
 * temperature, each stored as given and changeable through setters.
 */
package com.cylerix.android.keepbooster.command;

import java.io.Serializable;

public class BatteryCommand implements Serializable {
    /**
     * Package-private fields, so other classes in this package can read them directly too.
     */
    boolean isCharging;
    int percent;
    int voltage;
    int temperature;

    /**
     * Values are kept without range checks or unit conversion.
     */
    public BatteryCommand(boolean isCharging, int percent, int voltage, int temperature) {
        this.isCharging = isCharging;
        this.percent = percent;
        this.voltage = voltage;
        this.temperature = temperature;
    }

    public int getPercent() {
        return percent;
    }

    public int getTemperature() {
        return temperature;
    }

    public int getVoltage() {
        return voltage;
    }

    public boolean isCharging() {
        return isCharging;
    }

    public void setCharging(boolean charging) {
        isCharging = charging;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public void setVoltage(int voltage) {
        this.voltage = voltage;
    }
}
