/*
 * Orders files newest first: a larger lastModified value sorts earlier.
 */
package com.cylerix.android.keepbooster.ui.imageclean

import java.io.File

/**
 * 最后一次修改 比较器
 *
 */
internal object LastModifiedComparator : Comparator<File> {
    override fun compare(file1: File, file2: File): Int {
        val fileData1 = file1.lastModified()
        val fileData2 = file2.lastModified()
        // Example: times 200 and 100 return -1, so the file at 200 comes first. Equal times return
        // 0.
        return if (fileData1 == fileData2) {
            0
        } else if (fileData1 > fileData2) {
            -1
        } else {
            1
        }
    }
}
