/*
 * Pairs an optional package name with an optional time value.
 */
package com.cylerix.android.keepbooster.util

data class AppAccelerateInfo (val packageName: String?,val time:Long?)
