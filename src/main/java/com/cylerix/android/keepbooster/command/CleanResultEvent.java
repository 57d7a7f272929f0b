package com.cylerix.android.keepbooster.command;

import java.util.List;

/**
 * Posted when a clean finishes: type names the cleaning page, size is the freed bytes and count
 * the number of removed items.
 */
public class CleanResultEvent {
    public int type;
    public long size;
    public int count;
    /**
     * Set only by the four-argument form.
     */
    public boolean secondary;
    /**
     * Paths that were removed, when the sender lists them; null otherwise.
     */
    public List<String> cleanedPaths;

    public CleanResultEvent(int type, long size, int count) {
        this.type = type;
        this.size = size;
        this.count = count;
    }

    public CleanResultEvent(int type, long size, int count, boolean secondary) {
        this(type, size, count);
        this.secondary = secondary;
    }

    public void setCleanedPaths(List<String> cleanedPaths) {
        // Keeps the given list itself, so later changes by the sender show through.
        this.cleanedPaths = cleanedPaths;
    }
}
