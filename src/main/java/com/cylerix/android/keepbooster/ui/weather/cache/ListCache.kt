/*
 * Persists a list into preferences as one JSON string per element, under key+0, key+1 and so on,
 * with the count stored under key + "_array_index"; any exception, including one from a null list,
 * is printed and swallowed.
 */
@file:JvmName("ListCache")

package com.cylerix.android.keepbooster.ui.weather.cache

import com.syvitia.libs.statistics.GsonHolder
import com.pelrivik.android.base.utils.PreferenceHelper

fun <T> saveList(key: String, list: List<T>?) {
    try {
        if (list!!.isEmpty()) {
            val oldIndex = PreferenceHelper.getInstance().getInt(key + "_array_index")
            for (i in 0 until oldIndex) {
                PreferenceHelper.getInstance().remove(key + i)
            }
            PreferenceHelper.getInstance().putInt(key + "_array_index", 0)
        } else {
            val index = PreferenceHelper.getInstance().getInt(key + "_array_index")
            // Removing the old entries first means shrinking from 5 elements to 3 leaves no stale
            // key3 or key4 behind.
            for (i in 0 until index) {
                PreferenceHelper.getInstance().remove(key + i)
            }
            for (i in 0 until list.size) {
                PreferenceHelper.getInstance().putString(key + i, GsonHolder.getGson().toJson(list[i]))
            }
            PreferenceHelper.getInstance().putInt(key + "_array_index", list.size)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

}
