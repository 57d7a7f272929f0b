/*
 * Carries one public int value, which starts at zero unless one is given.
 */
package com.cylerix.android.keepbooster.command;

public class SwitchOffCommand {
    public int value = 0;

    public SwitchOffCommand() {
    }

    public SwitchOffCommand(int value) {
        this.value = value;
    }
}
