/*
 * Passes each Permission emitted by an RxPermissions request to the listener given at
 * construction, and does nothing when that listener is null.
 */
package com.cylerix.android.keepbooster.util;

import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.functions.Consumer;

public final class PermissionRequestConsumer implements Consumer {
    public final PermissionHelper.PermissionResultListener callback;

    public PermissionRequestConsumer(PermissionHelper.PermissionResultListener permissionResultListener) {
        this.callback = permissionResultListener;
    }

    @Override
    public final void accept(Object obj) {
        PermissionHelper.PermissionResultListener permissionResultListener = this.callback;
        // The stream must emit Permission objects, or the cast throws ClassCastException.
        Permission permission = (Permission) obj;
        if (permissionResultListener != null) {
            permissionResultListener.onPermissionResult(permission);
        }
    }
}
