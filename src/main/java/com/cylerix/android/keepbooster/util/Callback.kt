/*
 * Single-method callback interface: implementers receive onDone once the caller's work finishes.
 */
package com.cylerix.android.keepbooster.util

interface Callback {
    fun onDone()
}
