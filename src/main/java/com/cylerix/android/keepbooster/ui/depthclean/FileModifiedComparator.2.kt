package com.cylerix.android.keepbooster.ui.depthclean

import java.io.File

/**
 * Orders files newest first.
 */
internal object FileModifiedComparator : Comparator<File> {

    /**
     * Newest first. Equal timestamps return 0, which keeps the ordering consistent for sorting.
     */
    override fun compare(o1: File, o2: File): Int {
        return if (o1.lastModified() > o2.lastModified()) {
            -1
        } else if (o1.lastModified() < o2.lastModified()) {
            1
        } else {
            0
        }
    }
}
