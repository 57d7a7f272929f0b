/*
 * Orders files newest first: a larger lastModified sorts earlier, equal times compare as 0, and
 * missing files (time 0) sort last.
 */
package com.cylerix.android.keepbooster.widget

import java.io.File

object FileTimeComparator: Comparator<File> {
    override fun compare(first: File?, second: File?): Int {
        return if (first!!.lastModified() > second!!.lastModified()) {
            -1
        } else if (first.lastModified() < second.lastModified()) {
            1
        } else {
            0
        }
    }
}
