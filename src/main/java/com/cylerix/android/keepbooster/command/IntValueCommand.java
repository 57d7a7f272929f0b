/*
 * Carries one public int, which stays zero when built with the no-argument constructor.
 */
package com.cylerix.android.keepbooster.command;

public class IntValueCommand {
    public int value = 0;

    public IntValueCommand() {
    }

    public IntValueCommand(int value) {
        this.value = value;
    }
}
