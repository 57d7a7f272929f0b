/*
 * Carries one boolean, set at construction and read back through isEnabled.
 */
package com.cylerix.android.keepbooster.command;

public class PermissionChangedEvent {
    boolean enabled;

    public PermissionChangedEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
