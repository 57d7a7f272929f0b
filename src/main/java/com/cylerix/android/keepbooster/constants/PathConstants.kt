/*
 * Holds storage paths and a retention count as companion fields, most built by string
 * concatenation on BaseConstants.STORAGE_ROOT once when the companion initializes.
 */
package com.cylerix.android.keepbooster.constants

import android.os.Environment
import com.pelrivik.android.base.common.BaseConstants

class PathConstants {
    companion object {
        private var rootDir = "${BaseConstants.STORAGE_ROOT}/KeepBooster"
        @JvmStatic
        var trashRootDir = "$rootDir/Trash"
        @JvmStatic
        var retainCount = 7
        @JvmStatic
        val dcimDir = "${BaseConstants.STORAGE_ROOT}/DCIM"
        @JvmStatic
        val cameraDir = "${BaseConstants.STORAGE_ROOT}/DCIM/Camera"
        @JvmStatic
        val backupDir = "${BaseConstants.STORAGE_ROOT}/backup"
        @JvmStatic
        var bluetoothDir = "${rootDir}/Bluetooth"
        // null when the public downloads directory cannot be resolved
        @JvmStatic
        val downloadDir: String? =
            try {
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path
            } catch (e: Throwable) {
                null
            }
    }
}
