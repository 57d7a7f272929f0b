/*
 * Holds one row of BATTERY_RECORD. BatteryRecordDao builds it through the six-argument constructor
 * in column order, or refills an existing one through the setters. The no-argument constructor
 * leaves id null, which the DAO reads as not yet stored; after an insert the DAO writes the new
 * row id back through setId.
 */
package com.cylerix.android.battery.data.local;

/**
 * One finished charge session: the percent it started and ended at, when it ended, the health
 * score it earned and the capacity it added (mAh). Stored by BatteryRecordDao.
 */
public class BatteryRecord {
    /**
     * A boxed Long so null can mean no row yet; the DAO then binds no id and SQLite assigns one.
     */
    private Long id;
    private int startPercent;
    private int endPercent;
    private long time;
    private int health;
    private int capacity;

    /**
     * Parameter order matches the DAO's column offsets 0 to 5, which readEntity relies on.
     */
    public BatteryRecord(Long id, int startPercent, int endPercent, long time, int health, int capacity) {
        this.id = id;
        this.startPercent = startPercent;
        this.endPercent = endPercent;
        this.time = time;
        this.health = health;
        this.capacity = capacity;
    }

    public BatteryRecord() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getStartPercent() {
        return startPercent;
    }

    public void setStartPercent(int startPercent) {
        this.startPercent = startPercent;
    }

    public int getEndPercent() {
        return endPercent;
    }

    public void setEndPercent(int endPercent) {
        this.endPercent = endPercent;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getHealth() {
        return health;
    }

    public void setHealth(int health) {
        this.health = health;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }
}
