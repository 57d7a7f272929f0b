/*
 * Holds a file-private boolean flag that starts false and is changed only through setEnabled.
 */
@file:JvmName("FlagHolder")

package com.cylerix.android.keepbooster.util

private var enabled: Boolean = false

fun setEnabled(value: Boolean) {
    enabled = value
}
