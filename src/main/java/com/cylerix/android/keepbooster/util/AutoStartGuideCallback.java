package com.cylerix.android.keepbooster.util;

import com.pelrivik.android.base.common.dialog.CommonDialog;

/**
 * Holds the permission callback for the auto-start prompt; closing the prompt with the back key
 * reports a cancel to it.
 */
public final class AutoStartGuideCallback implements CommonDialog.DialogKeyListener {
    public final PermissionHelper.PermissionCallback callback;

    public AutoStartGuideCallback(PermissionHelper.PermissionCallback permissionCallback) {
        this.callback = permissionCallback;
    }

    @Override
    public void onKeyDown() {
        if (callback != null) {
            callback.onCancel();
        }
    }
}
