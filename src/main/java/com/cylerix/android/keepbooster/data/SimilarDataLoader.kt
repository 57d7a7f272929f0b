/*
 * Loads the similar-file groups saved as JSON under "similar_data" and drops paths whose files are
 * gone. Groups left with exactly one path are then dropped, and the map is returned, or an empty
 * one when nothing parses.
 */
package com.cylerix.android.keepbooster.data

import com.cylerix.android.keepbooster.util.JsonUtils
import com.pelrivik.android.base.utils.PreferenceHelper

import java.io.File
import java.util.ArrayList
import java.util.HashMap

object SimilarDataLoader {
    fun loadSimilarGroups(): HashMap<String, ArrayList<String>> {
        val similarDataStr = PreferenceHelper.getInstance().getString("similar_data", "")
        val similarGroups = JsonUtils.fromJson(SimilarGroups::class.java, similarDataStr)?.apply {
            val formatsTmp = HashMap<String, String>() // path, group key
            // Only the map entries are copied, so duplicate's lists are the same objects as in
            // groups; iterating duplicate lets keys be removed from groups afterwards.
            val duplicate = HashMap<String, ArrayList<String>>()
            duplicate.putAll(groups)
            for (eachMap in duplicate) {
                for (path in eachMap.value) {
                    val file = File(path)
                    if (!file.exists()) {
                        formatsTmp[path] = eachMap.key
                    }
                }
            }
            for (item in formatsTmp) {
                groups[item.value]?.remove(item.key)
                duplicate[item.value]?.remove(item.key)
            }
            // Only a size of exactly one drops a group: three paths with two missing leave one and
            // it goes, but two paths both missing leave an empty list that stays.
            val dup = ArrayList<String>()
            for (item in duplicate) {
                if (item.value.size == 1) {
                    dup.add(item.key)
                }
            }
            for (item in dup) {
                groups.remove(item)
            }
        }
        return similarGroups?.groups ?: HashMap()
    }
}
