/*
 * Event carrying a type, mode, optional id and name, and an extra int; when no id is given, id is
 * -1 and name is null.
 */
package com.cylerix.android.keepbooster.command;

public class CleanStatusEvent {
    public int type;
    public int mode;
    public long id;
    public String name;
    /**
     * Zero unless a constructor taking extra sets it.
     */
    public int extra;

    // isScan and name are not kept by this constructor
    public CleanStatusEvent(int type, int mode, boolean isScan, String name) {
        this.type = type;
        this.mode = mode;
        this.name = null;
        this.id = -1;
    }

    // isScan and name are not kept by this constructor
    public CleanStatusEvent(int type, int mode, boolean isScan, String name, int extra) {
        this.type = type;
        this.mode = mode;
        this.name = null;
        this.id = -1;
        this.extra = extra;
    }

    /**
     * isScan is dropped here too; unlike the shorter forms, id and name are kept.
     */
    public CleanStatusEvent(int type, int mode, boolean isScan, long id, String name) {
        this.type = type;
        this.mode = mode;
        this.name = name;
        this.id = id;
    }

    /**
     * Keeps every argument except isScan, which no constructor stores.
     */
    public CleanStatusEvent(int type, int mode, boolean isScan, long id, String name, int extra) {
        this.type = type;
        this.mode = mode;
        this.name = name;
        this.id = id;
        this.extra = extra;
    }
}
