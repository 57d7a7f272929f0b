/*
 * Asks for the exact-alarm permission through the activity it was built with when invoked as a
 * Kotlin no-argument function, then reports success to an optional permission callback.
 */
package com.cylerix.android.keepbooster.util;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;

public final class AlarmPermissionCallback implements Function0<Object> {
    public final FragmentActivity activity;

    public final PermissionHelper.PermissionCallback callback;

    public AlarmPermissionCallback(FragmentActivity fragmentActivity, PermissionHelper.PermissionCallback permissionCallback) {
        this.activity = fragmentActivity;
        this.callback = permissionCallback;
    }

    @Override
    public final Object invoke() {
        FragmentActivity fragmentActivity = this.activity;
        PermissionHelper.PermissionCallback permissionCallback = this.callback;
        // The callback is told true as soon as the request call returns, whatever the permission's
        // state. A null callback just skips the report, and invoke returns null.
        AppUtilsKt.requestExactAlarmPermission(fragmentActivity);
        if (permissionCallback != null) {
            permissionCallback.onResult(true);
        }
        return null;
    }
}
