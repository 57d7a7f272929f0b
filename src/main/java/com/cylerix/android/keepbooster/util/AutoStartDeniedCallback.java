package com.cylerix.android.keepbooster.util;

import com.pelrivik.android.base.common.callback.NegativeCallback;
import com.pelrivik.android.base.common.dialog.CommonDialog;
import com.pelrivik.android.base.utils.PreferenceHelper;

/**
 * The "not opened" answer of the auto-start prompt: the allowed flag is cleared and the callback
 * gets a denied result.
 */
public final class AutoStartDeniedCallback implements NegativeCallback, CommonDialog.CancelListener {
    public final PermissionHelper.PermissionCallback callback;

    public AutoStartDeniedCallback(PermissionHelper.PermissionCallback permissionCallback) {
        this.callback = permissionCallback;
    }

    @Override
    public void onCallback(Object data) {
        // The flag is cleared before the callback runs, so the callback already sees auto-start as
        // not allowed.
        PreferenceHelper.getInstance().putBoolean("background_auto_start_is_allowed", false);
        if (callback != null) {
            callback.onResult(false);
        }
    }

    @Override
    public void onCancel(Integer id) {
        // Cancelling the dialog counts as a denial and runs the same path.
        onCallback(null);
    }
}
