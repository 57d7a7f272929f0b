/*
 * Immutable carrier of one int count, set once by the constructor.
 */
package com.cylerix.android.keepbooster.command;

public class CountCommand {
    private int count;

    public CountCommand(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
