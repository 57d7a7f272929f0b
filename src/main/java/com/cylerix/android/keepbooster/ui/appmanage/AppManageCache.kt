/*
 * Process-wide holder that keeps the app list, last-used map and total size between presenter
 * instances through saveData and restoreFromCache, along with trash groups, the APK trash and two
 * counts; clear resets every field to null or zero.
 */
package com.cylerix.android.keepbooster.ui.appmanage

import com.cylerix.android.keepbooster.data.model.ApkTrash
import com.cylerix.android.keepbooster.data.model.AppInfo
import com.cylerix.android.keepbooster.data.model.TrashGroup

object AppManageCache {
    var appList: MutableList<AppInfo>? = null
    var usageMap: MutableMap<String, Long>? = null
    var totalSize: Long = 0
    @JvmStatic
    var groupList: List<TrashGroup>? = null
    @JvmStatic
    var apkTrash: ApkTrash? = null
    @JvmStatic
    var appCount: Int = 0
    @JvmStatic
    var selectedCount: Int = 0

    fun hasGroupList() = groupList != null

    fun hasAppList() = appList != null

    fun clear() {
        appList = null
        usageMap = null
        totalSize = 0
        groupList = null
        apkTrash = null
        appCount = 0
        selectedCount = 0
    }
}
