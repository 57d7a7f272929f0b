/*
 * Carries one name string, set by the constructor and read through getName.
 */
package com.cylerix.android.keepbooster.command;

public class TrashScanPathEvent {
    String name;

    public TrashScanPathEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
