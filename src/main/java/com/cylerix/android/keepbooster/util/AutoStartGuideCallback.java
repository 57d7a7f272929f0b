package com.cylerix.android.keepbooster.util;

/**
 * Only holds a permission callback. It has no behavior of its own.
 */
public final class AutoStartGuideCallback {
    public final PermissionHelper.PermissionCallback callback;

    public AutoStartGuideCallback(PermissionHelper.PermissionCallback permissionCallback) {
        this.callback = permissionCallback;
    }
}
