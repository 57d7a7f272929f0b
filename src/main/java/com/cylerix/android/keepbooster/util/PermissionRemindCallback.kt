package com.cylerix.android.keepbooster.util

/**
 * Answer of checkPermissionRemind: onGranted when the permissions are held or today's remind was
 * already shown, onRemind with the remind code otherwise.
 */
interface PermissionRemindCallback {
    /**
     * This also answers once today's remind has been shown, even when the permissions are missing.
     */
    fun onGranted()
    fun onRemind(code: Int)
}
