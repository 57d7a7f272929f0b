/*
 * Walks a directory tree depth-first and returns every non-hidden non-directory entry as one flat
 * list, recursing into each subdirectory and merging its results in listing order.
 */
package com.cylerix.android.keepbooster.ui.filerecovery.util

import java.io.File
import java.util.ArrayList

object FileListUtil {

    // Hidden files (names starting with ".") are skipped; errors yield the files collected so far.
    @JvmStatic
    fun listFilesRecursively(path: String): ArrayList<File> {
        val fileList: ArrayList<File> = ArrayList()
        try {
            // listFiles returns null when the path is not a readable directory, which leaves the
            // result empty.
            val files = File(path).listFiles()
            if (files != null) {
                val removeFiles = ArrayList(files.asList())
                for (file in removeFiles) {
                    // Directories are descended into even when their own name starts with a dot;
                    // only non-directory names are checked.
                    if (file.isDirectory) {
                        val listItem = listFilesRecursively(file.absolutePath)
                        fileList.addAll(listItem)
                    } else if (!file.name.startsWith(".")) {
                        fileList.add(file)
                    }
                }
            }
        } catch (e: Throwable) {

        }
        return fileList
    }
}
