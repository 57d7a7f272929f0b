/*
 * Holds one scan's results: file lists, string lists indexed by name or path, and ScanItem
 * entries, all mutable and starting empty.
 */
package com.cylerix.android.keepbooster.data.scan

import java.io.File

class ScanCache {
   var cacheFiles: ArrayList<File> = arrayListOf()
   var residualFiles: ArrayList<File> = arrayListOf()
   var nameIndex: HashMap<String, ArrayList<String>> = hashMapOf()
   var emptyDirs: ArrayList<File> = arrayListOf()
   var pathIndex: HashMap<String, ArrayList<String>> = hashMapOf()
   var tempFiles: ArrayList<File> = arrayListOf()
   var entries: ArrayList<ScanItem> = arrayListOf()

   // 缓存是否为空
   fun isEmpty(): Boolean {
      // True only when all seven collections are empty, so any single file, index key or entry
      // makes the cache count as non-empty.
      return cacheFiles.size == 0
              && residualFiles.size == 0
              && nameIndex.size == 0
              && emptyDirs.size == 0
              && pathIndex.size == 0
              && tempFiles.size == 0
              && entries.size == 0
   }
}
