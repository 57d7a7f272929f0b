/*
 * Holds the last scan result for each of the five trash categories in top-level variables,
 * together with preference flags that decide whether those results may be reused. hasCachedTrash
 * needs the again_tag preference, set through setAgainTag, and at least one category.
 * isResultAvailable needs all five categories and a recent timestamp. clearCache drops every
 * category.
 */
package com.cylerix.android.keepbooster.ui.clean

import com.cylerix.android.keepbooster.data.model.AdTotalTrash
import com.cylerix.android.keepbooster.data.model.AppCache
import com.cylerix.android.keepbooster.data.model.DCIMThumbnails
import com.cylerix.android.keepbooster.data.model.UninstallResidual
import com.cylerix.android.keepbooster.data.model.UselessApk
import com.cylerix.android.keepbooster.util.getConfig
import com.cylerix.android.keepbooster.util.parseLongOrDefault
import com.pelrivik.android.base.utils.PreferenceHelper

var appCache: AppCache? = null
var uninstallResidual: UninstallResidual? = null
var adTotalTrash: AdTotalTrash? = null
var uselessApk: UselessApk? = null
var dcimThumbnails: DCIMThumbnails? = null

fun hasCachedTrash(): Boolean {
    val hasTag = PreferenceHelper.getInstance().getBoolean("again_tag", false)
    return hasTag && (appCache != null ||
            uninstallResidual != null ||
            adTotalTrash != null ||
            uselessApk != null ||
            dcimThumbnails != null)
}

fun isResultAvailable(): Boolean {
    // When no timestamp is stored the current time is used, so the age check passes.
    val resultAvaliableTimestamp = PreferenceHelper.getInstance().getLong("trash_result_avaliabe_timestamp", System.currentTimeMillis())
    // The config value is in minutes, and 1 is used when there is no config; for example, 5 gives
    // 300000 ms, and a value of 0 or less makes results unavailable.
    val resultAvaliable = (getConfig()?.let { parseLongOrDefault(it.trash_result_avaliable_time, 1L) } ?: 1L) * 60 * 1000L
    return resultAvaliable > 0
            && System.currentTimeMillis() - resultAvaliableTimestamp <= resultAvaliable
            && appCache != null
            && uninstallResidual != null
            && adTotalTrash != null
            && uselessApk != null
            && dcimThumbnails != null
}

fun setAgainTag(b: Boolean) {
    PreferenceHelper.getInstance().putBoolean("again_tag", b)
}

fun clearCache() {
    appCache = null
    uninstallResidual = null
    adTotalTrash = null
    uselessApk = null
    dcimThumbnails = null
}
