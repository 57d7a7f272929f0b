/*
 * Immutable pair of a long time value and an enabled flag, both set only by the constructor.
 */
package com.cylerix.android.keepbooster.command;

public class TrashSizeEvent {
    private long timeMillis;
    private boolean enabled = false;

    public TrashSizeEvent(long timeMillis, boolean enabled) {
        this.timeMillis = timeMillis;
        this.enabled = enabled;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
