/*
 * Converts the single allowed flag from Storage11PermissionCheck into one Permission built from a
 * read-storage entry and a write-storage entry. Both entries carry that flag, and the result goes
 * to an optional listener.
 */
package com.cylerix.android.keepbooster.util;

import android.Manifest;

import com.pelrivik.android.base.utils.permission.Storage11PermissionCheck;
import com.tbruyelle.rxpermissions2.Permission;

import java.util.ArrayList;
import java.util.List;

class StoragePermissionCallback implements Storage11PermissionCheck.ResultListener {

    final PermissionHelper.PermissionResultListener listener;

    StoragePermissionCallback(PermissionHelper.PermissionResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(boolean allowed) {
        // Both entries share the one flag, so listeners see read and write granted or denied
        // together.
        List<Permission> clickActions = new ArrayList<>();
        if (allowed) {
            clickActions.add(new Permission(Manifest.permission.READ_EXTERNAL_STORAGE, true));
            clickActions.add(new Permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, true));
        } else {
            clickActions.add(new Permission(Manifest.permission.READ_EXTERNAL_STORAGE, false));
            clickActions.add(new Permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, false));
        }
        final PermissionHelper.PermissionResultListener listener = this.listener;
        // With a null listener the result is built and then dropped.
        if (listener != null) {
            listener.onPermissionResult(new Permission(clickActions));
        }
    }

}
