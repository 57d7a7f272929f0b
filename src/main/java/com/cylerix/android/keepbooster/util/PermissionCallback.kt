/*
 * Single-method listener; implementers receive onRefresh whenever a caller requests one.
 */
package com.cylerix.android.keepbooster.util

interface PermissionCallback {
    fun onRefresh()
}
