/*
 * Orders scan items newest first by the lastModified time of the file named by each item's
 * packageName; missing paths read as 0 and sort last.
 */
package com.cylerix.android.keepbooster.widget

import com.cylerix.android.keepbooster.data.scan.ScanItem

import java.io.File

object GalleryTimeComparator : Comparator<ScanItem> {
    override fun compare(first: ScanItem?, second: ScanItem?): Int {
        val time0 = File(first!!.packageName).lastModified()
        val time1 = File(second!!.packageName).lastModified()
        return if (time0 > time1) {
            -1
        } else if (time0 < time1) {
            1
        } else {
            0
        }
    }
}
