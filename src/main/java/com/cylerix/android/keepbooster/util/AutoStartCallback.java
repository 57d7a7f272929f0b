package com.cylerix.android.keepbooster.util;

import com.pelrivik.android.base.common.callback.PositiveCallback;
import com.pelrivik.android.base.utils.PreferenceHelper;

public final class AutoStartCallback implements PositiveCallback {
    public final PermissionHelper.PermissionCallback callback;

    public AutoStartCallback(PermissionHelper.PermissionCallback permissionCallback) {
        this.callback = permissionCallback;
    }

    @Override
    public final void onCallback(Object data) {
        PermissionHelper.PermissionCallback permissionCallback = this.callback;
        // The allowed flag is stored on every "opened" answer. "open_autostart" is set and reported
        // only when a callback exists.
        PreferenceHelper.getInstance().putBoolean("background_auto_start_is_allowed", true);
        if (permissionCallback != null) {
            PreferenceHelper.getInstance().putBoolean("open_autostart", true);
            permissionCallback.onResult(true);
        }
    }
}
