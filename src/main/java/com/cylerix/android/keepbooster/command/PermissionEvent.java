/*
 * Carries one boolean; isGranted returns the enabled value given at construction.
 */
package com.cylerix.android.keepbooster.command;

public class PermissionEvent {
    boolean enabled;

    public PermissionEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isGranted() {
        return enabled;
    }
}
