/*
 * Holds one battery reading: charge level, temperature, voltage, health, capacity, charging state
 * and remaining time. Temperature, voltage, health and capacity are strings, so their units and
 * formatting come from whoever sets them. Level, parent and remaining time are plain ints.
 */
package com.cylerix.android.keepbooster.data.model;

public class BatteryModel {

    /**
     * Stays 0 until setCurrent is called; no range is enforced here.
     */
    private int     current;//当前电量
    private int     parent;
    private String  temperature;//电池温度
    private String  voltage;
    private boolean isCharging;//是否充电
    private String  health;//电池健康度
    private String  capacity;//容量
    /** 剩余时长*/
    private int     remainTime;

    public String getCapacity() {
        return capacity;
    }

    public int getCurrent() {
        return current;
    }

    public String getHealth() {
        return health;
    }

    public int getParent() {
        return parent;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getVoltage() {
        return voltage;
    }

    public boolean isCharging() {
        return isCharging;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public void setCharging(boolean charging) {
        isCharging = charging;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setHealth(String health) {
        this.health = health;
    }

    public void setParent(int parent) {
        this.parent = parent;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }
}
