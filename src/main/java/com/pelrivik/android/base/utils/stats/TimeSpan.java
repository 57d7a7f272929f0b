/*
 * Holds a start and end time in milliseconds plus a count, as public fields.
 */
package com.pelrivik.android.base.utils.stats;

public class TimeSpan {
    public long startMs;
    public long endMs;
    public long count;

    public TimeSpan() {
    }
}
