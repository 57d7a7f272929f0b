/*
 * Immutable value wrapping one changeType string, compared by that string.
 */
package com.cylerix.android.keepbooster.data

data class AutoTimeChangeEvent(val changeType: String)
