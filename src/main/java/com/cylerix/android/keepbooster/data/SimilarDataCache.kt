/*
 * Keeps shared in-memory file lists and a group-key-to-paths map, and prunes paths of deleted
 * files from such a map.
 */
package com.cylerix.android.keepbooster.data

import java.io.File
import java.util.ArrayList
import java.util.HashMap

object SimilarDataCache {
    var files: ArrayList<File> = ArrayList()
    var screenshots: ArrayList<File> = ArrayList()
    var cacheImages: ArrayList<File> = ArrayList()
    var thumbnailFiles: ArrayList<File> = ArrayList()
    var similarGroups: HashMap<String, ArrayList<String>> = HashMap()

    /**
     * Finds missing paths in one pass and removes them in a second, so no list changes while it is
     * being iterated. mapData is changed in place. A path found in two groups is removed only from
     * the last group seen, because formatsTmp keeps one key per path.
     */
    fun removeMissingFiles(mapData: HashMap<String, ArrayList<String>>) {
        val formatsTmp = HashMap<String, String>() // path, group key
        for (eachMap in mapData) {
            for (path in eachMap.value) {
                val file = File(path)
                if (!file.exists()) {
                    formatsTmp[path] = eachMap.key
                }
            }
        }
        for (item in formatsTmp) {
            val list = mapData[item.value]
            list?.remove(item.key)
        }
    }
}
