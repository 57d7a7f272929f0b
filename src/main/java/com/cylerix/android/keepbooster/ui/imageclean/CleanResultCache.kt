/*
 * Holds one shared scan result and removes a single path from it. removePath does nothing while
 * the result is null or empty. Otherwise it drops every File whose path equals the string from the
 * four file lists, strips the string from every list in both index maps, and removes matching
 * files from each entry's file list. Removal goes through iterators, because removing from an
 * ArrayList inside a for-each loop throws ConcurrentModificationException.
 */
package com.cylerix.android.keepbooster.ui.imageclean

import com.cylerix.android.keepbooster.data.scan.ScanCache
import com.cylerix.android.keepbooster.data.scan.ScanItem
import java.io.File

object CleanResultCache {
    var result: ScanCache? = null

    fun clear() {
        result = null
    }

    /**
     * The match is on the exact path string, so the same file written in another form stays. Every
     * match is removed, not just the first.
     */
    fun removeFileByPath(list: ArrayList<File>, path: String) {
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val file = iterator.next()
            if (path == file.path) {
                iterator.remove()
            }
        }
    }

    fun removePathFromMap(map: HashMap<String, ArrayList<String>>, path: String) {
        map.entries.forEach {
            val iterator = it.value.iterator()
            while (iterator.hasNext()) {
                val itemPath = iterator.next()
                if (path == itemPath) {
                    iterator.remove()
                }
            }
        }
    }

    fun removePath(path: String) {
        val cache = result ?: return
        if (cache.isEmpty()) {
            return
        }
        removeFileByPath(cache.cacheFiles, path)
        removeFileByPath(cache.residualFiles, path)
        removeFileByPath(cache.emptyDirs, path)
        removeFileByPath(cache.tempFiles, path)
        // Keys whose lists become empty stay in the map.
        removePathFromMap(cache.nameIndex, path)
        removePathFromMap(cache.pathIndex, path)

        // ScanItem entries are kept even when their file lists end up empty.
        val list: ArrayList<ScanItem> = cache.entries
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val galleryItem = iterator.next()
            val tempIterator = galleryItem.files.iterator()
            while (tempIterator.hasNext()) {
                val file = tempIterator.next()
                if (path == file.path) {
                    tempIterator.remove()
                }
            }
        }
    }
}
