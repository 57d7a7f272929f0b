/*
 * Callback interface that delivers one Int, which may be null.
 */
package com.cylerix.android.keepbooster.util

interface IntegerCallback {
    fun onValue(value: Int?)
}
