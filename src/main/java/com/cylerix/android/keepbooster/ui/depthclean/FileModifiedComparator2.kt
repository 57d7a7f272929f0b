/*
 * Orders map entries holding path lists by the last-modified time of each list's first path,
 * newest first.
 */
package com.cylerix.android.keepbooster.ui.depthclean

import android.text.TextUtils
import java.io.File
import java.util.Comparator

class FileModifiedComparator2<T> : Comparator<Map.Entry<String, ArrayList<String>>> {
    override fun compare(a: Map.Entry<String, ArrayList<String>>, b: Map.Entry<String, ArrayList<String>>): Int {
        // Negating puts newer files first: times 2000 and 1000 give -2000 and -1000. An empty
        // list, or an empty or missing first path, scores 0 and sorts after real files.
        val d1 = if (a.value.size > 0 && !TextUtils.isEmpty(a.value[0]) && File(a.value[0]).exists()) -File(a.value[0]).lastModified() else 0L
        val d2 = if (b.value.size > 0 && !TextUtils.isEmpty(b.value[0]) && File(b.value[0]).exists()) -File(b.value[0]).lastModified() else 0L
        return d1.compareTo(d2)
    }
}
