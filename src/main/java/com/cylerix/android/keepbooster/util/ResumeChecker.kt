package com.cylerix.android.keepbooster.util

import android.os.SystemClock

/**
 * Drops a repeated resume of the home screen: a resume within a second of the last handled one is
 * skipped.
 */
object ResumeChecker {
    private var lastResumeTime = 0L

    @JvmStatic
    fun shouldSkip(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastResumeTime != 0L && now - lastResumeTime < 1000L) {
            return true
        }
        lastResumeTime = now
        return false
    }
}
