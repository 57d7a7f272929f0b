/*
 * Holds name tables for numeric launch sources and feature actions and resolves them in report.
 * report does its work at most once per second. The names are looked up only when the country
 * config has launched_app_static equal to "1". The throttle timestamp is updated either way.
 */
package com.cylerix.android.keepbooster.util

import android.os.SystemClock
import java.util.HashMap

object StatisticsReporter {

    /**
     * Holds milliseconds from SystemClock.elapsedRealtime, which counts from boot and ignores
     * wall-clock changes. The initial 0 lets the first call through once the device has been up
     * for more than a second.
     */
    private var lastReportTime = 0L;
    private var actionNames = HashMap<Int, String>()
    private var sourceNames = HashMap<Int, String>()

    init {
        sourceNames[-1] = "Icon"
        sourceNames[1] = "Resident"
        sourceNames[3] = "Push"
        sourceNames[4] = "Popup"
        sourceNames[5] = "Widget"
        sourceNames[6] = "Shortcut"
        sourceNames[7] = "QuickMenu"
        sourceNames[8] = "DeskFloatBall"
        actionNames[-2] = "unknown"
        actionNames[-1] = "HOME"
        actionNames[2] = "ACCELERATE"
        // Several codes share a name: 2 and 102 map to ACCELERATE, 4, 17 and 117 to TRASH_CLEAN,
        // and 15 and 22 to SPECIAL_CLEAN.
        actionNames[102] = "ACCELERATE"
        actionNames[3] = "SECURITY"
        actionNames[4] = "TRASH_CLEAN"
        actionNames[5] = "APP_MANAGE"
        actionNames[6] = "NOTIFICATION_CONTROLL"
        actionNames[7] = "CPU"
        actionNames[8] = "BATTERY"
        actionNames[9] = "USEREPORT"
        actionNames[10] = "IMAGECLEAN"
        actionNames[11] = "LARGEFILE"
        actionNames[12] = "WIFI"
        actionNames[121] = "WIFI_NO_NAME"
        actionNames[13] = "FLOW"
        actionNames[14] = "SENSITIVE_PERMISSION"
        actionNames[15] = "SPECIAL_CLEAN"
        actionNames[16] = "ACCELERATE_NO_TIME"
        actionNames[17] = "TRASH_CLEAN"
        actionNames[117] = "TRASH_CLEAN"
        actionNames[22] = "SPECIAL_CLEAN"
        actionNames[23] = "GAME_ACCELERATE"
        actionNames[233] = "GAME_ACCELERATE_PERMISSION"
        actionNames[24] = "FEEDBACK"
        actionNames[25] = "DEPTH_CLEAN"
        actionNames[26] = "H5_GAME"
        actionNames[27] = "NOTIFICATION_LIST"
        actionNames[28] = "INFORMATION_PROTECTION"
        actionNames[29] = "BROWSER"
        actionNames[30] = "WIFI_FROM_REC"
        actionNames[31] = "PHOTO_ZIP"
        actionNames[32] = "BACKUP"
        actionNames[33] = "APP_CLEAN"
        actionNames[34] = "NOTIFICATION_CLEAN"
        actionNames[36] = "UNSAFE_CONTROLL"
        actionNames[37] = "RECOMMEND"
        actionNames[38] = "FUNCTION_USE_REPORT"
        actionNames[39] = "FUNCTION_USE_WhatsAppArrange"
        actionNames[40] = "FUNCTION_USE_SAFEBOX"
        actionNames[41] = "FUNCTION_USE_PHOTOCLEAN"
        actionNames[42] = "FUNCTION_USE_PHOTORECY"
    }

    fun report(source: Int, action: Int) {
        // Calls within 1000 ms of the last accepted one do nothing. For example, with
        // lastReportTime at 5000, a call at 5800 is dropped and one at 6001 proceeds.
        if (SystemClock.elapsedRealtime() - lastReportTime > 1000) {
            var configByCountry = getConfigByCountry()
            if (configByCountry != null && configByCountry.launched_app_static != null && "1".equals(configByCountry.launched_app_static)) {
                // HashMap lookup gives null for codes missing from the tables, such as source 2.
                var sourceName = this.sourceNames[source]
                var actionName = this.actionNames[action]
            }
            lastReportTime = SystemClock.elapsedRealtime()
        }
    }
}
