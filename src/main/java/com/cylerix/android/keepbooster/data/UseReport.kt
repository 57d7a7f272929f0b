/*
 * Holds one day's cleaning, boost and scan counters and size totals; UseReportManager saves it as
 * JSON and replaces it when lastReportTime falls on another day.
 */
package com.cylerix.android.keepbooster.data

class UseReport {
    var cleanedSize: Long = 0L

    var lastCleanTime: Long = 0L

    // 本报告所属当天的时间戳
    var lastReportTime: Long = 0L

    var scanCount: Int = 0

    var junkCleanCount: Int = 0 // 今日垃圾清理次数

    // 今日缓存清理总大小 每次清理取清理大小相加
    var totalCacheSize: Long = 0

    // 今日垃圾清理总大小
    var totalOtherSize: Long = 0

    // 今日加速清理总大小
    var totalBoostSize: Long = 0

    // 今日缓存清理次数 次数进1
    var cacheCleanCount: Int = 0

    // 今日加速清理次数
    var boostCount: Int = 0

    var secondaryCount: Int = 0

    var tertiaryCount: Int = 0

    var extraCount: Int = 0
}
