/*
 * Mutable holder for one battery reading, carried by the battery change event and read field by
 * field when the activity redraws. Temperature, voltage, status and remaining time arrive as
 * ready-made display strings, while percent, capacity and health stay numeric.
 */
package com.cylerix.android.battery.model;

public class BatteryInfo {
    private String statusText;
    public String getStatusText() {
        return statusText;
    }
    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    /**
     * Chooses which status bar mode the activity shows: the charging bar when true, the in-use bar
     * when false.
     */
    private boolean charging;
    public boolean isCharging() {
        return charging;
    }
    public void setCharging(boolean charging) {
        this.charging = charging;
    }

    /**
     * Read as a value from 0 to 100: the activity divides it by 100 to scale the full-charge time
     * and the capacity.
     */
    private int percent;
    public int getPercent() {
        return percent;
    }
    public void setPercent(int percent) {
        this.percent = percent;
    }

    private int capacity;
    public int getCapacity() {
        return capacity;
    }
    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    /**
     * 充、放时间文案展示
     */
    private String remainingTime;
    public String getRemainingTime() {
        return remainingTime;
    }
    public void setRemainingTime(String remainingTime) {
        this.remainingTime = remainingTime;
    }

    private String temperature;
    public String getTemperature() {
        return temperature;
    }
    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    private String voltage;
    public String getVoltage() {
        return voltage;
    }
    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }

    private int health;
    public int getHealth() {
        return health;
    }
    public void setHealth(int health) {
        this.health = health;
    }


}
