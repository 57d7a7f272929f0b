/*
 * Assigning groups adds each of its paths to the private allPaths set, which is never cleared, so
 * paths accumulate across assignments.
 */
package com.cylerix.android.keepbooster.data

import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

class SimilarGroups {
    private val allPaths = HashSet<String>()
    var groups: HashMap<String, ArrayList<String>> = HashMap()
        set(value) {
            field = value
            value.forEach {
                it.value.forEach {
                    allPaths.add(it)
                }
            }
        }
}
