/*
 * Persists daily usage statistics in preferences. A UseReport is kept under "use_report_content",
 * and a per-day list of per-package cache sizes is kept under a date-based key. getTodayReport
 * loads the report and swaps in a fresh one when it belongs to another calendar day. Each record
 * method calls it first, adds to one size total and one count, then writes the report back as JSON
 * with underscore field naming, while reads go through JsonUtils.
 */
package com.cylerix.android.keepbooster.data

import com.cylerix.android.keepbooster.data.model.AppCache
import com.cylerix.android.keepbooster.util.JsonUtils
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import com.pelrivik.android.base.utils.TimeUtils

import java.util.Calendar
import java.util.HashMap

object UseReportManager {

    /**
     * Compares year and day-of-year in the default time zone. A missing or unparsable value gives
     * lastReportTime 0, the epoch, so it is reset and saved at once. A report stamped yesterday is
     * replaced by an empty one stamped now, while same-day reports are returned without a write.
     */
    fun getTodayReport(): UseReport {
        val reportContentStr = PreferenceHelper.getInstance().getString("use_report_content", "")
        var reportContent = JsonUtils.fromJson(UseReport::class.java, reportContentStr)
        if (reportContent == null) {
            reportContent = UseReport()
        }
        val lastTime = reportContent.lastReportTime
        val lastCalendar = Calendar.getInstance()
        val nowCalendar = Calendar.getInstance()
        lastCalendar.timeInMillis = lastTime
        nowCalendar.timeInMillis = System.currentTimeMillis()
        if (!(
                lastCalendar[Calendar.YEAR] == nowCalendar[Calendar.YEAR]
                    && lastCalendar[Calendar.DAY_OF_YEAR] == nowCalendar[Calendar.DAY_OF_YEAR]
                )
        ) {
            reportContent = UseReport().apply {
                lastReportTime = System.currentTimeMillis()
            }
            PreferenceHelper.getInstance().putString(
                "use_report_content",
                JsonUtils.toJson(reportContent)
            )
        }
        return reportContent
    }

    /**
     * For each non-null app whose type is not 0, the size is cacheSize if its package is in
     * cleanPackageNameMap, else 0. Any size already stored today for that package is then added,
     * kept in TimedLabel's timestampMillis. Example: stored 300 plus cacheSize 200 when cleaned
     * gives 500, and 300 when not cleaned.
     */
    fun recordDailyCache(
        appCacheModel: AppCache,
        cleanPackageNameMap: HashMap<String, String?>
    ) {
        val newLabels = mutableListOf<TimedLabel>()
        // The formatted date prefixes the key, so each day's list is stored separately.
        val dailyDataKey = String.format(
            "%s_usereport_daily_data",
            TimeUtils.formatDate(System.currentTimeMillis())
        )
        val dataStr = PreferenceHelper.getInstance().getString(dailyDataKey, "")
        val oldLabels = JsonUtils.fromJsonList(TimedLabel::class.java, dataStr)
        // Packages matched by this scan are removed from this map below, leaving those recorded
        // earlier today but absent now.
        val oldLabelsByPackage = HashMap<String, TimedLabel>()
        oldLabels?.forEachIndexed { index, timedLabel ->
            oldLabelsByPackage[timedLabel.label] = timedLabel
        }
        appCacheModel.cacheApps.forEach {
            // A null item is skipped here, before it.packageName is read.
            if (it != null && it.type != 0) {
                var cleanedSize = 0L
                if (cleanPackageNameMap.containsKey(it.packageName)) {
                    cleanedSize = it.cacheSize
                }
                // Every stored entry for the package is summed, so a package listed twice adds
                // both sizes.
                if (oldLabels != null) {
                    for (oldLabel in oldLabels) {
                        if (oldLabel.label == it.packageName) {
                            cleanedSize += oldLabel.timestampMillis
                        }
                    }
                }
                // Apps with a null package name are not saved.
                if (it.packageName != null) {
                    newLabels.add(
                        TimedLabel().apply {
                            timestampMillis = cleanedSize
                            label = it.packageName
                            name = it.name
                        }
                    )
                    if (oldLabelsByPackage.containsKey(it.packageName)) {
                        oldLabelsByPackage.remove(it.packageName)
                    }
                }
            }
        }
        // 保留今日已记录且仍安装的应用
        val context = BaseApp.getInstance().context
        // Leftover entries are kept only for packages still installed, so uninstalled apps drop
        // out of today's list.
        val installedMap = DeviceUtils.getInstalledAppsMap(context)
        for (entry in oldLabelsByPackage) {
            if (installedMap.containsKey(entry.key)) {
                newLabels.add(entry.value)
            }
        }
        // If serialization fails, null is passed to putString; the outer catch only prints
        // failures from the write itself.
        try {
            PreferenceHelper.getInstance().putString(
                dailyDataKey,
                try {
                    GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                        .toJson(newLabels)
                } catch (e: Throwable) {
                    null
                }
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // The totals use appCacheModel.totalSize rather than the per-app sizes above, and each
        // call counts as one cache clean.
        val todayReport = getTodayReport()
        todayReport.totalCacheSize += appCacheModel.totalSize
        todayReport.cacheCleanCount += 1
        PreferenceHelper.getInstance().putString(
            "use_report_content",
            try {
                GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                    .toJson(todayReport)
            } catch (e: Throwable) {
                null
            })
    }

    /**
     * Adds usedSize to totalBoostSize and one to boostCount; two boosts of 100 and 50 today give
     * 150 and 2.
     */
    fun recordBoost(usedSize: Long) {
        val todayReport = UseReportManager.getTodayReport()

        todayReport.totalBoostSize += usedSize

        todayReport.boostCount += 1
        PreferenceHelper.getInstance().putString(
            "use_report_content",
            try {
                GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                    .toJson(todayReport)
            } catch (e: Throwable) {
                null
            })
    }

    /**
     * Same read-add-write order as recordBoost, applied to totalOtherSize and junkCleanCount.
     */
    fun recordJunkClean(size: Long) {
        val todayReport = UseReportManager.getTodayReport()

        todayReport.totalOtherSize += size

        todayReport.junkCleanCount += 1
        PreferenceHelper.getInstance().putString(
            "use_report_content",
            try {
                GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                    .toJson(todayReport)
            } catch (e: Throwable) {
                null
            })
    }


}
