/*
 * Orders files newest first by modification time; java.io.File reports 0 for a missing file, so
 * such files sort last.
 */
package com.cylerix.android.keepbooster.util

import java.io.File
import java.util.Comparator

internal object NewestFirstComparator : Comparator<File> {
    override fun compare(f1: File, f2: File): Int {
        val lastModifiedFirst = f1.lastModified()
        val lastModifiedSecond = f2.lastModified()
        if (lastModifiedFirst == lastModifiedSecond) return 0
        return if (lastModifiedFirst > lastModifiedSecond) -1 else 1
    }
}
