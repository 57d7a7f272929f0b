/*
 * Handles the same two Storage11PermissionCheck stages as GuideUsageCallback: it starts the usage
 * guide when settings open and resets the shared permission views before the result.
 * requestStoragePermission installs it, alongside a StoragePermissionCallback that carries the
 * outcome.
 */
package com.cylerix.android.keepbooster.util;

import androidx.appcompat.app.AppCompatActivity;

import com.cylerix.android.keepbooster.ui.permission.GuideUsageActivity;
import com.cylerix.android.keepbooster.widget.PermissionViewManager;
import com.pelrivik.android.base.utils.permission.Storage11PermissionCheck;

class GuideUsageRetryCallback implements Storage11PermissionCheck.FlowCallbacks {
    final AppCompatActivity parent;

    GuideUsageRetryCallback(AppCompatActivity parent) {
        this.parent = parent;
    }

    @Override
    public void onSettingsOpened() {
        GuideUsageActivity.Companion.startGuide(parent, 0);
    }

    @Override
    public void onBeforeResult() {
        PermissionViewManager.INSTANCE.resetPermissionViews();
    }
}
