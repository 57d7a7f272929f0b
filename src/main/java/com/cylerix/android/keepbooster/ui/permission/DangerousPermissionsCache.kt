/*
 * Keeps app lists in a process-wide map keyed by string, so the fragment can carry its list across
 * state saves without putting it in a Bundle. Entries last until clear is called or the process
 * ends.
 */
package com.cylerix.android.keepbooster.ui.permission

import com.cylerix.android.keepbooster.data.DangerousPermissionsApp

import java.util.ArrayList
import java.util.HashMap

object DangerousPermissionsCache {
    private val cache = HashMap<String, ArrayList<DangerousPermissionsApp>>()

    operator fun get(key: String): ArrayList<DangerousPermissionsApp>? {
        return cache[key]
    }

    fun put(key: String, value: ArrayList<DangerousPermissionsApp>) {
        cache[key] = value
    }

    /**
     * Each stored list is emptied before the map is cleared, so any holder of the same list
     * reference sees it empty too.
     */
    fun clear() {
        for (value in cache.values) {
            value.clear()
        }
        cache.clear()
    }
}
